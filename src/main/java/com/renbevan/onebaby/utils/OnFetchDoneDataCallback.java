/*
 * Receives fetched rows as lists of string maps. Subclasses must handle the data, and an empty
 * result shows a stock toast unless overridden.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;

import com.renbevan.onebaby.R;

import java.util.List;
import java.util.Map;

public abstract class OnFetchDoneDataCallback {

	public abstract void onFetchDoneData(List<Map<String, String>> data);

	public void onFetchEmptyData(Context context) {
		CommonUtils.showToast(context, R.string.fetch_done_msg, 0);
	}
}
