/*
 * Gives the two earlier TextWatcher callbacks empty bodies, so subclasses only implement
 * afterTextChanged.
 */
package com.renbevan.onebaby.util;

import android.text.TextWatcher;

/** A TextWatcher that only needs afterTextChanged. */
public abstract class AfterTextWatcher implements TextWatcher {
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
