/*
 * Shared UI helpers: paired slide transitions for opening and closing screens, a connectivity
 * check, a short toast, and a confirm dialog built in code. The dialog being shown is kept in the
 * static field dialog, where the cancel handler and callers can reach it. Each showDeleteDialog
 * call replaces that reference.
 */
package com.ellavel.libary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavel_libary.R;

/**
 * 常用工具:界面切换动画、网络判断、提示、确认对话框
 */
public class Util {
	/** 当前的确认对话框,确定按钮的监听中由调用者关闭 */
	public static Dialog dialog;

	/**
	 * 打开界面的动画(startActivity 之后调用)
	 */
	public static void activity_In(Activity activity) {
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 关闭界面的动画(finish 之后调用)
	 */
	public static void activity_Out(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	public static boolean isNetworkAvailable(Context context) {
		// getSystemService may return null here, and that case is reported as no network.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Requires an active network that is actually connected; with no active network, info is
		// null and the result is false.
		return info != null && info.isConnected();
	}

	public static void Toasts(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 确认对话框:标题、内容(可空)、取消与确定按钮。
	 * 取消按钮关闭对话框后再调用 cancelListener(可为 null);确定按钮只调用 okListener。
	 */
	public static void showDeleteDialog(Context context, String title, String msg, String cancelText, String okText,
			View.OnClickListener okListener, final View.OnClickListener cancelListener) {
		float density = context.getResources().getDisplayMetrics().density;
		// Fixed dp sizes are scaled by density. At density 2.0, 16 dp of padding becomes 32 px,
		// and the 260 dp minimum width becomes 520 px.
		int padding = (int) (16 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth((int) (260 * density));

		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(17);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(padding, padding, padding, padding);
		root.addView(titleView);

		// A null or empty message leaves out the body row entirely, so only the title and the
		// buttons show.
		if (!TextUtils.isEmpty(msg)) {
			TextView msgView = new TextView(context);
			msgView.setText(msg);
			msgView.setTextSize(15);
			msgView.setGravity(Gravity.CENTER);
			msgView.setPadding(padding, 0, padding, padding);
			root.addView(msgView);
		}

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cancelButton = new Button(context);
		cancelButton.setText(cancelText);
		// The cancel handler reads the static dialog at click time, not this call's instance. It
		// dismisses the dialog first and only then runs the caller's cancelListener.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (cancelListener != null) {
					cancelListener.onClick(v);
				}
			}
		});
		Button okButton = new Button(context);
		okButton.setText(okText);
		// The OK button gets the caller's listener unchanged, so the dialog stays open unless that
		// listener dismisses Util.dialog.
		okButton.setOnClickListener(okListener);
		// A width of zero with weight 1 on both buttons splits the row into two equal halves.
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);

		// The dialog is assigned to the static field before show, so both button handlers can
		// reach this instance.
		dialog = new Dialog(context);
		// requestWindowFeature has to come before setContentView, otherwise the window feature
		// cannot be set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.show();
	}
}
