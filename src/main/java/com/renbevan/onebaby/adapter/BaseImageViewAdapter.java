/*
 * Adds a SundryUtils helper, built from the context the BaseViewAdapter constructor keeps, to list
 * adapters over rows of string maps.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;

import com.renbevan.onebaby.utils.SundryUtils;

import java.util.List;
import java.util.Map;

public class BaseImageViewAdapter extends BaseViewAdapter {

	protected SundryUtils mSundryUtils = null;
	
	public BaseImageViewAdapter(Context context, List<Map<String, String>> list) {
		super(context, list);
		
		mSundryUtils = new SundryUtils(mContext);
	}
	
	

}
