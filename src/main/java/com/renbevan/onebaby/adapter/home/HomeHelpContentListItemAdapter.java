/*
 * Shows each MessageInfoItem reply as a username followed by its message. The line view and second
 * name are hidden on every bind, so every row shows the one-name form. Rows are recycled through a
 * tagged ViewHolder.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.MessageInfoItem;

import java.util.ArrayList;

public class HomeHelpContentListItemAdapter extends BaseViewAdapter {

	ViewHolder mViewHolder = null;
	private ArrayList<MessageInfoItem> msgList;
	
	public HomeHelpContentListItemAdapter(Context context, ArrayList<MessageInfoItem> msgList) {
		super(context, msgList);
		this.msgList = msgList;

	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_homehelpcont_litstitem_layout,parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		MessageInfoItem infoItem = msgList.get(position);
		mViewHolder.nameView.setText(infoItem.getUsername());
		// The message is prefixed with a colon, so a message "ok" shows as ":ok" after the name.
		mViewHolder.contentView.setText(":"+infoItem.getMessage());
		// Set on every bind, not just at inflation, so a recycled row ends up in the same one-name
		// form.
		mViewHolder.lineView.setVisibility(View.GONE);
		mViewHolder.nameView2.setVisibility(View.GONE);
		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.help_detail_item_view_p1)
		TextView nameView;
		@Bind(R.id.help_detail_item_view_p2)
		TextView nameView2;
		@Bind(R.id.help_detail_item_view_h)
		TextView lineView;
		@Bind(R.id.help_detail_item_view_cont)
		TextView contentView;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
