/*
 * Callback for clicks on a title bar's back, menu and spare buttons.
 */
package com.ixrorel.appframe.view.titlebar;

/** Titlebar's button clicks. */
public interface TitleBarListener {
	void onBackClick();

	void onMenuClick();

	void onSpareClick();
}
