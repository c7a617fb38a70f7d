/*
 * Lists HomeParentBean names with at most one row marked as chosen. setSelection stores the index
 * and redraws; getView shows the yes drawable on that row and the no drawable on every other row.
 * The row layout and holder match HomeGuideContentListAdapter, and only the bean type and name
 * getter differ.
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
import com.renbevan.onebaby.bean.home.HomeParentBean;

import java.util.ArrayList;

public class HomeGuideContentParentListAdapter extends BaseViewAdapter {

	ViewHolder mViewHolder = null;
	private ArrayList<HomeParentBean> parentList;
	/**
	 * The selected position; -1 means every row shows the no drawable.
	 */
	int clickTemp = -1;
	
	public HomeGuideContentParentListAdapter(Context context, ArrayList<HomeParentBean> size) {
		super(context, size);
		parentList = size;
	}

	/**
	 * A position outside the list leaves every row unmarked.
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
		
		mViewHolder.nameView.setText(parentList.get(position).getParentname());
		// Each bind sets one of the two drawables, so a recycled row never keeps the state of its
		// old position.
		if(clickTemp == position){
			mViewHolder.checkImg.setImageResource(R.drawable.guanlianbb_yes);
		}else{
			mViewHolder.checkImg.setImageResource(R.drawable.guanlianbb_no);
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
