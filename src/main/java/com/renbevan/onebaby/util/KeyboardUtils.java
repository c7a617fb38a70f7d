/*
 * Hides the soft keyboard for the window holding the given view; hideSoftInput only calls
 * hideKeyboard. Nothing happens when no InputMethodManager is returned.
 */
package com.renbevan.onebaby.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
	public static void hideKeyboard(View view) {
		InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideSoftInput(View view) {
		hideKeyboard(view);
	}
}
