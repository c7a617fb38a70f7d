/*
 * Lists a parent's children with name and sex, plus one extra final row for adding a child. The
 * adapter keeps its own copy, which setChildren refills.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevan.onebaby.net.bean.response.ChildListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长的孩子列表(A 版本), 最后一行是"添加宝宝"
 */
public class ChildAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChildListResponse> children = new ArrayList<ChildListResponse>();

	public ChildAdapter(Context context, List<ChildListResponse> children) {
		this.context = context;
		// Copies into the owned list, so later changes to the caller's list don't show until
		// setChildren is called again.
		setChildren(children);
	}

	public void setChildren(List<ChildListResponse> list) {
		children.clear();
		if (list != null) {
			children.addAll(list);
		}
		notifyDataSetChanged();
	}

	public ChildListResponse getChild(int position) {
		// Valid only for child rows; the add row's position equals children.size() and has no
		// child.
		return children.get(position);
	}

	@Override
	public int getCount() {
		// With 2 children there are 3 rows: positions 0 and 1 are children and 2 is the add row.
		// An empty or null list still shows the add row.
		return children.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < children.size() ? children.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// The add row shows empty second text. For children, a sex flag of 0 shows "男" and any
		// other value "女".
		boolean add = position == children.size();
		((TextView) convertView.findViewById(android.R.id.text1)).setText(add ? "+ 添加宝宝" : children.get(position).getChildName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(add ? "" : children.get(position).getSexFlag() == 0 ? "男" : "女");
		return convertView;
	}
}
