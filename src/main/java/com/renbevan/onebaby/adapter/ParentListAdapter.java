/*
 * Lists parents with name and phone number, and hands phone taps to the caller's listener. The
 * list is held as passed, not copied.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.response.ParentResponse;

import java.util.List;

/**
 * 填写或未填写问卷的家长: 姓名与电话, 点电话交给 onPhoneClick(带着这位家长)
 */
public class ParentListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ParentResponse> parents;
	private final View.OnClickListener onPhoneClick;

	public ParentListAdapter(Context context, List<ParentResponse> parents, View.OnClickListener onPhoneClick) {
		this.context = context;
		this.parents = parents;
		this.onPhoneClick = onPhoneClick;
	}

	@Override
	public int getCount() {
		return parents.size();
	}

	@Override
	public Object getItem(int position) {
		return parents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_fill, parent, false);
		}
		ParentResponse row = parents.get(position);
		((TextView) convertView.findViewById(R.id.tv_parent_name)).setText(row.getUserName());
		TextView phone = (TextView) convertView.findViewById(R.id.tv_phone1);
		phone.setText(row.getMobile());
		// The listener receives the phone TextView, whose tag holds this row's ParentResponse. The
		// tag is reset on every bind, so a recycled view always points to the row it now shows.
		phone.setTag(row);
		phone.setOnClickListener(onPhoneClick);
		return convertView;
	}
}
