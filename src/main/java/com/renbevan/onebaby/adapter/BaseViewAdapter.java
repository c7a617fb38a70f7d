package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for list adapters, like BaseViewPagerAdapter for pages. It keeps the list, context and
 * inflater for subclasses, which write getView. A null list shows as an empty list.
 */
public class BaseViewAdapter extends BaseAdapter {

	protected List mList = null;
	protected Context mContext = null;
	protected LayoutInflater mInflater = null;

	public BaseViewAdapter(Context context, List<? extends Object> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	/**
	 * The list the rows are read from; callers cast it to the list type they passed in.
	 */
	public ArrayList getData() {
		if (mList == null || mList instanceof ArrayList) {
			return (ArrayList) mList;
		}
		return new ArrayList(mList);
	}

	/**
	 * Replaces the rows. The caller calls notifyDataSetChanged when it wants them redrawn.
	 */
	public void setData(List<? extends Object> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList != null && position < mList.size() ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
