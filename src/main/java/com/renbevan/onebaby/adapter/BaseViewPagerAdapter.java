/*
 * Base pager adapter that keeps the list, context, inflater and a SundryUtils helper for
 * subclasses. The page count is the list's size, and getView returns null, so a subclass must
 * override getView for pages to show anything.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.renbevan.onebaby.utils.SundryUtils;

import java.util.List;

public class BaseViewPagerAdapter extends RecyclingPagerAdapter {

	protected List<? extends Object> mList = null;
	protected Context mContext = null;
	protected LayoutInflater mInflater = null;
	protected SundryUtils mSundryUtils = null;
	
	public BaseViewPagerAdapter(Context context, List<? extends Object> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
		mSundryUtils = new SundryUtils(mContext);
	}
	
	@Override
	public int getCount() {
		// mList is the caller's own list, so later changes to it change the page count once the
		// pager is notified.
		return mList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		return null;
	}
	
	
	
}
