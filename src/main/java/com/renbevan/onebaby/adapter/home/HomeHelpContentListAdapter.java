/*
 * Shows one row per MessageInfo with avatar, name, address, time, message and a nested list of its
 * MessageInfoItem replies. Rows are recycled through a ViewHolder kept as the view's tag. The
 * delete and back buttons pass the row position to the DeBacklisener, which must be set through
 * setDeBacklisener before either is tapped.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.MessageInfo;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;

public class HomeHelpContentListAdapter extends BaseViewAdapter{

	ViewHolder mViewHolder = null;
	private ArrayList<MessageInfo> mSize;
    private DeBacklisener lisener;
    /**
     * Only the nested adapter from the latest bind is kept here; each bind replaces it.
     */
    HomeHelpContentListItemAdapter adapter;

    public void setDeBacklisener(DeBacklisener lisener) {
        this.lisener = lisener;
    }

	public HomeHelpContentListAdapter(Context context,ArrayList<MessageInfo> infoList) {
		super(context, infoList);
		mSize = infoList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_home_help_content_item, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// A new nested adapter is built on every bind, so a recycled row always shows the replies
		// of its current message.
		MessageInfo bean = mSize.get(position);
		ImageLoader.getInstance().displayImage(bean.getPicname(), mViewHolder.headImg, ThisApplication.itemoptions);
		mViewHolder.helpDetailViewName.setText(bean.getUsername());
		mViewHolder.helpDetailViewAddress.setText(bean.getAddress());
		mViewHolder.helpDetailViewTime.setText(bean.getInfotime());
		mViewHolder.helpDetailViewCont.setText(bean.getMessage());
		adapter = new HomeHelpContentListItemAdapter(mContext, bean.getMessageinfos());
		mViewHolder.listView.setAdapter(adapter);

		// Listeners are replaced on every bind, so each captures the position the row shows now.
		mViewHolder.helpDetailViewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lisener.DeleateItem(position);
			}
		});

		mViewHolder.helpDetailViewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lisener.BackItem(position);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's views so recycled rows skip the lookups; ButterKnife fills the annotated
	 * fields.
	 */
	class ViewHolder {

		@Bind(R.id.help_detail_content_head_img)
		CircleImageView headImg;
		@Bind(R.id.help_detail_content_view_name)
		TextView helpDetailViewName;
		@Bind(R.id.help_detail_content_view_address)
		TextView helpDetailViewAddress;
		@Bind(R.id.help_detail_content_view_time)
		TextView helpDetailViewTime;
		@Bind(R.id.help_detail_content_view_cont)
		TextView helpDetailViewCont;
		@Bind(R.id.list_item_hhcont)
		CustomListView listView;
		@Bind(R.id.help_detail_content_view_delete)
		TextView helpDetailViewDelete;
		@Bind(R.id.help_detail_content_view_back)
		TextView helpDetailViewBack;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
    /**
     * Receives the row position of a tapped delete or back button.
     */
    public interface DeBacklisener{
        void DeleateItem(int pos);
        void BackItem(int pos);
    }
}
