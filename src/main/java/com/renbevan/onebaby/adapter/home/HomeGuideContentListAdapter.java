/*
 * Lists HomeContentBean names with at most one row marked as chosen. setSelection stores the
 * chosen index and asks the list to redraw; getView then shows the check drawable only on that
 * index. Rows are recycled through a tagged ViewHolder.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.home.HomeContentBean;

import java.util.ArrayList;

public class HomeGuideContentListAdapter extends BaseViewAdapter {

	ViewHolder mViewHolder = null;
	private ArrayList<HomeContentBean> contentList;
	/**
	 * The selected position; -1 means no row is marked, because no position equals it.
	 */
	int clickTemp = -1;
	
	public HomeGuideContentListAdapter(Context context, ArrayList<HomeContentBean> size) {
		super(context, size);
		contentList = size;

	}

	/**
	 * Any value is accepted; a position outside the list simply marks nothing.
	 */
	public void setSelection(int position) {
		clickTemp = position;
		notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_home_guidance_data_content_item,parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		mViewHolder.nameView.setText(contentList.get(position).getName());
		// Both branches set the image because a recycled row may still show the check from a
		// position it held before.
		if(clickTemp == position){
			mViewHolder.checkImg.setImageResource(R.drawable.guanlianbb_yes);
		}else{
			mViewHolder.checkImg.setImageResource(Integer.MIN_VALUE);
		}
		
		return convertView;
	}

	class ViewHolder {
		
		@Bind(R.id.home_guidance_name_view)
		TextView nameView;
		@Bind(R.id.home_guidance_check_img)
		ImageView checkImg;
		

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
