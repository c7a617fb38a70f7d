package com.ixrorel.appframe;

import com.renbevan.onebaby.R;

/** The own library's string ids, as R names them. */
public final class Strings {
	public static final int app_name = R.string.app_name;
}
