/*
 * Re-exports view ids from the app's generated R class as constants in this package: the title
 * bar, its back, title, spare and menu views, and a network warning view.
 */
package com.ixrorel.appframe;

import com.renbevan.onebaby.R;

/** The own library's id ids, as R names them. */
public final class Ids {
	public static final int title_bar = R.id.title_bar;
	public static final int netconnection_warn = R.id.netconnection_warn;
	public static final int abs_titlebar_back = R.id.abs_titlebar_back;
	public static final int abs_titlebar_title = R.id.abs_titlebar_title;
	public static final int abs_titlebar_spare = R.id.abs_titlebar_spare;
	public static final int abs_titlebar_menu = R.id.abs_titlebar_menu;
}
