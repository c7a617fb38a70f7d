/*
 * Full-width popup offering two sex options and a cancel entry, all wired to one click listener
 * supplied by the caller.
 */
package com.renbevan.onebaby.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbevan.onebaby.R;

/**选择性别
 */
public class PopupWindowSexflag extends PopupWindow {
 private View mMenuView;
 	public PopupWindowSexflag(Activity context,View.OnClickListener itemsOnClick) {
 		super(context);
 		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 		mMenuView =inflater.inflate(R.layout.popupwindow_muen, null);
 		TextView man=(TextView) mMenuView.findViewById(R.id.tv_man);
 		TextView woman=(TextView) mMenuView.findViewById(R.id.tv_woman);
 		TextView cancle=(TextView) mMenuView.findViewById(R.id.tv_cancel);
 		// One listener receives all three clicks, so it must tell them apart by view id and
 		// dismiss the popup itself, since nothing here closes it.
 		man.setOnClickListener(itemsOnClick);
 		woman.setOnClickListener(itemsOnClick);
 		cancle.setOnClickListener(itemsOnClick);
 		this.setContentView(mMenuView);
 		this.setWidth(LayoutParams.MATCH_PARENT);
 		this.setHeight(LayoutParams.WRAP_CONTENT);
 		this.setFocusable(true);
 		// Semi-transparent background, which also lets outside touches close the focusable popup.
 		ColorDrawable dw = new ColorDrawable(0xb0000000);
 		this.setBackgroundDrawable(dw);
 	}
}
