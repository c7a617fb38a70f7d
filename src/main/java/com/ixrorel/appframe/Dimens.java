package com.ixrorel.appframe;

import com.renbevan.onebaby.R;

/** The own library's dimen ids, as R names them. */
public final class Dimens {
	public static final int abs_titlebar_button_min_width = R.dimen.abs_titlebar_button_min_width;
}
