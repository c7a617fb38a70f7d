/*
 * Centered progress dialog in the CustomProgressDialog1 theme that closes itself whenever its
 * window loses focus.
 */
package com.renbevan.onebaby.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.renbevan.onebaby.R;

/**
 * 自定义弹出的圆圈Dialog
 */
public class UpProgressDialog extends Dialog {

	public UpProgressDialog(Context context) {
		this(context, R.style.CustomProgressDialog1);
	}

	public UpProgressDialog(Context context, int theme) {
		super(context, theme);
		this.setContentView(R.layout.upprogressdialog);
		this.getWindow().getAttributes().gravity = Gravity.CENTER;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus loss, such as another window coming to the front, dismisses the dialog.
		if (!hasFocus) {
			dismiss();
		}
	}
}
