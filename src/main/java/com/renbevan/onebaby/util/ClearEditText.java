/*
 * A plain EditText subclass whose two constructors only pass through to EditText, adding no
 * behaviour.
 */
package com.renbevan.onebaby.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearEditText extends EditText {
	public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
