/*
 * Renders survey number cells, each a TextView holding the text at its position in the Size list.
 * getView reuses the cell's ViewHolder from its tag. It styles the cell from two inputs fixed at
 * construction: the numList flag at the same position and the selector index.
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

import java.util.ArrayList;

public class HomeSurverAdapter  extends BaseViewAdapter{
	private ArrayList<String> mSize;
	ViewHolder mViewHolder=null;
	private int selector;
	private ArrayList<String> numList;
	/**
	 * numList is read at the same index as Size, so it must be at least as long. selector is a
	 * position, and a value such as -1 marks no cell as selected because positions start at 0.
	 */
	public HomeSurverAdapter(Context Context, ArrayList<String> Size,int selector,ArrayList<String> numList) {
		super(Context, Size);
		this.mSize = Size;
		this.selector=selector;
		this.numList=numList;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.survey_item, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		String text = mSize.get(position);
		mViewHolder.mImgNum.setText(text);
		// Only "1" entries take selection styling: white text on the circle when selected,
		// otherwise bar color with no background. Other entries take color_13 text with no background.
		if(numList.get(position).equals("1")){
			if(selector==position){
				mViewHolder.mImgNum.setTextColor(mContext.getResources().getColor(R.color.white));
				mViewHolder.mImgNum.setBackgroundResource(R.drawable.survey_circle);
			}else{
				mViewHolder.mImgNum.setTextColor(mContext.getResources().getColor(R.color.bar));
				mViewHolder.mImgNum.setBackgroundResource(R.color.no_color);
			}
		}else{
			mViewHolder.mImgNum.setTextColor(mContext.getResources().getColor(R.color.color_13));
			mViewHolder.mImgNum.setBackgroundResource(R.color.no_color);
		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.img_num)
		TextView mImgNum;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
