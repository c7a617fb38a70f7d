/*
 * Builds a confirm dialog in code: a title, a message that stays hidden until setMessage is
 * called, and a row of Cancel and OK buttons. Cancel always dismisses the dialog. OK does nothing
 * until setPositiveButton supplies its text and listener.
 */
package com.renbevan.onebaby.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框: 标题、说明、取消与确定按钮(确定交给调用者的监听)
 */
public class ConfirmDialog extends Dialog {
	private final TextView titleView, messageView;
	private final Button positiveButton;

	public ConfirmDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// These are raw pixel values, since setPadding takes no dp units.
		root.setPadding(40, 30, 40, 20);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		messageView = new TextView(context);
		messageView.setVisibility(View.GONE);
		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		positiveButton = new Button(context);
		positiveButton.setText("确定");
		// Zero width with weight 1 makes the two buttons split the row equally.
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(titleView);
		root.addView(messageView);
		root.addView(buttons);
		setContentView(root);
	}

	/**
	 * Writes into the in-layout title view, because the window title bar was turned off in the
	 * constructor.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}

	/**
	 * The listener replaces any earlier one and does not dismiss the dialog by itself, so it must
	 * call dismiss() if the dialog should close.
	 */
	public void setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		positiveButton.setOnClickListener(listener);
	}
}
