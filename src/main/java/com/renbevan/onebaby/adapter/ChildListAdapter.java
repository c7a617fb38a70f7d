/*
 * Shows children grouped by the first letter of their name, with a filter and a section lookup.
 * The constructor copies and sorts the full list into all. filter rebuilds shown from all, and
 * every position-based method, including removal, works on shown.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 幼儿档案列表(A 版本): 按姓名拼音首字母排序, 可按姓名或首字母过滤
 */
public class ChildListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ChildListResponse> all;
	private final List<ChildListResponse> shown = new ArrayList<ChildListResponse>();

	public ChildListAdapter(Context context, List<ChildListResponse> children) {
		this.context = context;
		all = new ArrayList<ChildListResponse>(children);
		// Orders by the first-letter char: 'A' comes before 'C' since 'A' minus 'C' is -2, and '#'
		// goes after any letter. Equal letters compare as 0, so the stable sort keeps the input
		// order within a group.
		Collections.sort(all, new Comparator<ChildListResponse>() {
			@Override
			public int compare(ChildListResponse a, ChildListResponse b) {
				return a.getFirstPingYin() == b.getFirstPingYin() ? 0 : a.getFirstPingYin() == '#' ? 1
						: b.getFirstPingYin() == '#' ? -1 : a.getFirstPingYin() - b.getFirstPingYin();
			}
		});
		shown.addAll(all);
	}

	/** 名字含 key 或首字母为 key 的幼儿; 空 key 为全部 */
	public void filter(String key) {
		shown.clear();
		for (ChildListResponse child : all) {
			// A key matches a substring of the name, or the first letter ignoring case: "w" keeps
			// a child whose letter is 'W'.
			if (key == null || key.isEmpty() || child.getChildName().contains(key)
					|| key.equalsIgnoreCase(String.valueOf(child.getFirstPingYin()))) {
				shown.add(child);
			}
		}
		notifyDataSetChanged();
	}

	/** 首字母为 section 的第一行, 没有为 -1 */
	public int getPositionForSection(char section) {
		// Since shown stays in sorted order, the first match is the top of that letter's group.
		for (int i = 0; i < shown.size(); i++) {
			if (shown.get(i).getFirstPingYin() == section) {
				return i;
			}
		}
		return -1;
	}

	public void removeChild(int position) {
		// The child removed from shown is removed from all too, so a later filter does not bring
		// it back.
		all.remove(shown.remove(position));
		notifyDataSetChanged();
	}

	public ChildListResponse getChild(int position) {
		return shown.get(position);
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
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
		ChildListResponse child = shown.get(position);
		// Only the first row of each letter group gets the letter prefix, such as "W  " before the
		// name. This relies on shown keeping the sorted order.
		boolean first = position == 0 || shown.get(position - 1).getFirstPingYin() != child.getFirstPingYin();
		((TextView) convertView.findViewById(android.R.id.text1)).setText((first ? child.getFirstPingYin() + "  " : "") + child.getChildName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(child.getSexFlag() == 0 ? "男" : "女");
		return convertView;
	}
}
