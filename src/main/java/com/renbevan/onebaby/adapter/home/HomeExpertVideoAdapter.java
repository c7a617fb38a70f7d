/*
 * Lists expert videos as tiles. Each tile shows a cover image, the expert's name, a number and a
 * theme. The tile size is worked out once in the constructor, from a stored width value, and
 * getView applies it to every row. Holders are reused through the view tag, and the content is
 * filled inside a try block, so a failing call leaves the rest of the row unchanged.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeVideoBean;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;

public class HomeExpertVideoAdapter extends BaseViewAdapter {
	private ArrayList<HomeVideoBean> mSize;
	/**
	 * Tile width and height in pixels. They are set in the constructor and then only read.
	 */
	int wi = 0;
	int hi = 0;

	public HomeExpertVideoAdapter(Context mContext, ArrayList<HomeVideoBean> videoList) {
		super(mContext, videoList);
		this.mSize = videoList;
		// The stored "p_width" value, minus 30dp converted to pixels, is halved with integer
		// division. For example, 1080 minus 90 pixels (30dp at 3x density) gives 990, and 990 / 2
		// = 495.
		wi = (PerfHelper.getIntData("p_width") - MyUtil.dp2px(mContext, 30.0F)) / 2; // 宽
		// Keeps a 61:43 width-to-height ratio with integer math. For example, 495 * 43 = 21285,
		// and 21285 / 61 = 348, with the remainder dropped.
		hi = wi * 43 / 61;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_home_expert_video_item, parent, false);
			mViewHolder = new ViewHolder(view);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}

		HomeVideoBean videoBean = mSize.get(position);
		// The layout params are replaced on every call, recycled or not, so each tile's box is wi
		// by hi pixels whatever size the row layout declares.
		mViewHolder.realVideoexpertRela.setLayoutParams(new LinearLayout.LayoutParams(wi, hi));
		// Fields set before a failure keep their new values, and fields after it keep whatever the
		// recycled row last showed.
		try {

			// This adapter uses ThisApplication.titleoptions, not the itemoptions used by the
			// other home adapters.
			ImageLoader.getInstance().displayImage(videoBean.getPicname(), mViewHolder.imgVideoexpertIcon, ThisApplication.titleoptions);
			mViewHolder.tvVideoexpertName.setText(videoBean.getExpertname());
			// Appending "" turns the value into a string before it is set as text.
			mViewHolder.tvVideoexpertNumber.setText(videoBean.getExpertlivenum() + "");
			mViewHolder.tvVideoexpertTitle.setText(videoBean.getTheme());

		} catch (Exception e) {
		}

		return view;
	}

	class ViewHolder {
		@Bind(R.id.img_videoexpert_icon)
		ImageView imgVideoexpertIcon;
		@Bind(R.id.real_videoexpert_rela)
		RelativeLayout realVideoexpertRela;
		@Bind(R.id.tv_videoexpert_name)
		TextView tvVideoexpertName;
		@Bind(R.id.tv_videoexpert_number)
		TextView tvVideoexpertNumber;
		@Bind(R.id.tv_videoexpert_title)
		TextView tvVideoexpertTitle;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Shared field that holds the holder of the row currently being filled.
	 */
	ViewHolder mViewHolder = null;
}
