/*
 * Receives the decoded data of a request as one list of string maps; subclasses handle success,
 * and a failure by default shows the server message as a short toast.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

/**
 * 不分页的请求回调函数
 * 
 */
public abstract class UnpagedReqCallback {
	public abstract void onSuccess(Context context, int code, List<Map<String, String>> dataList);

	public void onFailure(Context context, int code, String msg) {
		CommonUtils.showToast(context, msg, Toast.LENGTH_SHORT);
	}
}
