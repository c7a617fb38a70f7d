package com.ixrorel.appframe;

import com.renbevan.onebaby.R;

/** The own library's drawable ids, as R names them. */
public final class Drawables {
	public static final int abs_titlebar_bg = R.drawable.abs_titlebar_bg;
}
