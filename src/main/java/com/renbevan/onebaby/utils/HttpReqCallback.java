package com.renbevan.onebaby.utils;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * onStart and onError have default bodies; only success and failure must be implemented.
 */
public abstract class HttpReqCallback {

	/**
	 * 开始
	 * @param context
	 */
	public void onStart(Context context) {

	}

	/**
	 * 成功
	 * @param statusCode
	 * @param data
	 */
	public abstract void onSuccess(Context context, int statusCode,
                                   List<Map<String, String>> data);

	/**
	 * 失败
	 * @param statusCode
	 * @param content
	 */
	public abstract void onFailure(Context context, int statusCode,
                                   String content);

	/**
	 * 异常
	 * @param t
	 * @param strMsg
	 */
	public void onError(Context context, int statusCode, String t,
			Throwable strMsg) {
		// Status 0 toasts the throwable's message, so strMsg must be non-null there; other codes
		// log t and toast only the number.
		switch (statusCode) {
		case 0:
			CommonUtils.showToast(context, strMsg.getMessage(), 0);
			break;

		default:
			Log.d("onError", t);
			CommonUtils.showToast(context, "" + statusCode, 0);
			break;
		}
	}
}
