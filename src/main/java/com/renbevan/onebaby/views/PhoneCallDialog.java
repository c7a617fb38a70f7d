package com.renbevan.onebaby.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Untitled dialog; the caller gives it its content (phone_call_dialog).
 */
public class PhoneCallDialog extends Dialog {

	public PhoneCallDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
