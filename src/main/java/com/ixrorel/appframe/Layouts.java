package com.ixrorel.appframe;

import com.renbevan.onebaby.R;

/** The own library's layout ids, as R names them. */
public final class Layouts {
	public static final int my_titlebar_layout = R.layout.my_titlebar_layout;
	public static final int netconnection_worn = R.layout.netconnection_worn;
	public static final int abs_titlebar = R.layout.abs_titlebar;
}
