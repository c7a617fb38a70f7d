// Stand-in for Jake Wharton's salvage com.jakewharton.salvage.RecyclingPagerAdapter: a PagerAdapter that
// builds pages with getView(position, convertView, container) and hands pages that left the pager back
// as convertView.
package com.jakewharton.salvage;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
	private final List<View> scrap = new ArrayList<View>();

	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
		View view = getView(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		scrap.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
