/*
 * Lists experts. Each row shows an icon, a name, an expert type and a profile rendered from HTML.
 * getView reuses holders through the view tag, clears the three text fields, and then fills them
 * inside one try block. A failure there leaves the rest of that row empty instead of breaking the
 * list.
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
import com.renbevan.onebaby.bean.home.HomeExpertListBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class HomeExpertListAdapter extends BaseViewAdapter {
	/**
	 * The same list handed to the superclass; getView reads each expert from it by position.
	 */
	private ArrayList<HomeExpertListBean> mSize;

	public HomeExpertListAdapter(Context mContext, ArrayList<HomeExpertListBean> homeExlist) {
		super(mContext, homeExlist);
		this.mSize = homeExlist;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = mInflater.inflate(R.layout.item_home_expert_list_item, parent, false);
			mViewHolder = new ViewHolder(view);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}

		// The text is cleared after the holder is found, so a recycled row starts without the
		// previous expert's text.
		HomeExpertListBean homeExpertListBan = mSize.get(position);
		// An exception from any call below stops the remaining fields from being set. Those fields
		// stay blank, and the row is still returned.
		mViewHolder.tvExpertlistName.setText("");
		mViewHolder.tvExpertlistDuty.setText("");
		mViewHolder.tvExpertlistCont.setText("");
		try {

			// The picname is passed unchanged, without the base-path prefix HomeChildAdapter adds.
			// The icon is not cleared beforehand, so a recycled row shows its old picture until
			// the new one loads.
			ImageLoader.getInstance().displayImage(homeExpertListBan.getPicname(), mViewHolder.imgExpertlistIcon, ThisApplication.itemoptions);
			mViewHolder.tvExpertlistName.setText(homeExpertListBan.getExpertname());
			mViewHolder.tvExpertlistDuty.setText(homeExpertListBan.getExperttypename());
			// The profile is parsed as HTML, so its tags become styled text.
			mViewHolder.tvExpertlistCont.setText(Html.fromHtml(homeExpertListBan.getProfile()));
			
		} catch (Exception e) {
		}
		return view;
	}

	static class ViewHolder {
		@Bind(R.id.img_expertlist_icon)
		CircleImageView imgExpertlistIcon;
		@Bind(R.id.tv_expertlist_name)
		TextView tvExpertlistName;
		@Bind(R.id.tv_expertlist_duty)
		TextView tvExpertlistDuty;
		@Bind(R.id.tv_expertlist_cont)
		TextView tvExpertlistCont;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Shared field that holds the holder of the row being filled by the current getView call.
	 */
	ViewHolder mViewHolder = null;
}
