/*
 * Lists expert detail items. Each row shows a thumbnail, a title and content given as HTML. Rows
 * come from listview_home_expert_detail_item, and each holder is stored in the view tag and reused
 * when the view is recycled. Images load through ImageLoader with the shared item display options
 * from ThisApplication.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeExpertDetailBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

public class HomeExpertDetailAdapter extends BaseViewAdapter {

	/**
	 * The same list given to the superclass; rows are read from it by position.
	 */
	private ArrayList<HomeExpertDetailBean> expertLsit;

	public HomeExpertDetailAdapter(Context context, ArrayList<HomeExpertDetailBean> expertLsit) {
		super(context, expertLsit);
		this.expertLsit = expertLsit;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.listview_home_expert_detail_item, parent, false);
			mViewHolder = new ViewHolder(view);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}

		HomeExpertDetailBean homeExpertDetailBean = expertLsit.get(position);
		// The thumb value goes to ImageLoader unchanged, without the base-path prefix that
		// HomeChildAdapter adds to bare names.
		ImageLoader.getInstance().displayImage(homeExpertDetailBean.getThumb(), mViewHolder.imgIcon, ThisApplication.itemoptions);
		mViewHolder.tvTitle.setText(homeExpertDetailBean.getTitle());
		// The content is parsed as HTML, so its tags become styled text instead of showing as raw
		// markup.
		mViewHolder.tvContent.setText(Html.fromHtml(homeExpertDetailBean.getContent()));
		return view;
	}

	/**
	 * Shared field that holds the holder of the row currently being filled.
	 */
	ViewHolder mViewHolder = null;

	/**
	 * Being a static nested class, the holder keeps no reference to the adapter instance.
	 */
	static class ViewHolder {
		@Bind(R.id.home_head_img)
		RoundAngleImageView imgIcon;
		@Bind(R.id.home_title_view)
		TextView tvTitle;
		@Bind(R.id.home_content_view)
		TextView tvContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
