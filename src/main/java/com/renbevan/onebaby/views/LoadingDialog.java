/*
 * Builds an untitled dialog that shows a spinner beside a loading text and does not close on a
 * touch outside.
 */
package com.renbevan.onebaby.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求进行中的等待框(A 版本)
 */
public class LoadingDialog extends Dialog {

	private LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.CENTER_VERTICAL);
		// Padding is in raw pixels, not dp.
		root.setPadding(30, 30, 30, 30);
		root.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		root.addView(text);
		setContentView(root);
	}

	/**
	 * Each call makes a new dialog, and getInstance does the same, so callers never share an
	 * instance.
	 */
	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public static LoadingDialog getInstance(Context context) {
		return create(context);
	}
}
