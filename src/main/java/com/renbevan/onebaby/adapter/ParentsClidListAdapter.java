/*
 * Turns a list of CircleDetailBean entries into rows that show a thumbnail, the class name
 * followed by a colon, and the title rendered from HTML. getView inflates pc_list_item_layout only
 * when no recycled row is offered and keeps the bound ViewHolder in the row's tag. On every call
 * it then refills all three views from the bean at the given position.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

/**
 *
 *家长的列表
 *
 */

public class ParentsClidListAdapter extends BaseViewAdapter {
	/**
	 * The same list that is passed to the base class; count and item lookups read it directly, and
	 * a null list gives zero rows.
	 */
	private ArrayList<CircleDetailBean> mSize;
	/**
	 * This is the holder of whichever row getView last built or reused, and it is overwritten on
	 * every call.
	 */
	ViewHolder mViewHolder = null;


	public ParentsClidListAdapter(Context context, ArrayList<CircleDetailBean> list) {
		super(context, list);
		mSize = list;
	}

	@Override
	public int getCount() {
		return mSize == null ? 0 : mSize.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return (mSize != null && position < mSize.size()) ? mSize.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so an entry's id changes when earlier entries are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already carries its bound holder as its tag, so only new rows pay for
		// inflation and binding.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pc_list_item_layout, parent,
					false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		CircleDetailBean bean = mSize.get(position);
		ImageLoader.getInstance().displayImage(bean.getThumb(), mViewHolder.imgIcon, ThisApplication.itemoptions);
		// A classname of "Class 2" is shown as "Class 2:".
		mViewHolder.tvTitle.setText(bean.getClassname() + ":");
		// A null or empty title clears the text, so a reused row never keeps the previous entry's
		// content.
		if (!TextUtils.isEmpty(bean.getTitle()))
			mViewHolder.tvContent.setText(Html.fromHtml(bean.getTitle()));
		else
			mViewHolder.tvContent.setText("");

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.img_icon)
		RoundAngleImageView imgIcon;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_content)
		TextView tvContent;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
