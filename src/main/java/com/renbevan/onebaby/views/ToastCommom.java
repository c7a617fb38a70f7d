package com.renbevan.onebaby.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * One shared toast: a new message replaces the one still showing instead of queueing behind it.
 */
public class ToastCommom {
	private static ToastCommom toastCommom;
	private Toast toast;

	private ToastCommom() {
	}

	public static ToastCommom createToastConfig() {
		if (toastCommom == null) {
			toastCommom = new ToastCommom();
		}
		return toastCommom;
	}

	/**
	 * Shows tvString for a short time. root is the parent a custom toast view would be inflated
	 * into; callers pass null and the platform's toast view is used.
	 */
	public void ToastShow(Context context, ViewGroup root, String tvString) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), tvString, Toast.LENGTH_SHORT);
		toast.show();
	}
}
