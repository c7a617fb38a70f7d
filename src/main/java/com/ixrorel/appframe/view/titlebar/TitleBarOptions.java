package com.ixrorel.appframe.view.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What Titlebar.setOptions shows: the title (text or a custom view) and the text and icon of the
 * back, menu and spare buttons; a button with neither is hidden.
 */
public class TitleBarOptions {
	private final Context context;
	View titleView;
	String titleText, backText, menuText, spareText;
	Drawable backIcon, menuIcon, spareIcon;

	public TitleBarOptions(Context context) {
		this.context = context;
	}

	public TitleBarOptions setTitle(int resId) {
		titleText = context.getString(resId);
		return this;
	}

	public TitleBarOptions setMenuText(String text) {
		menuText = text;
		return this;
	}

	public TitleBarOptions setBackIcon(int resId) {
		backIcon = context.getResources().getDrawable(resId);
		return this;
	}
}
