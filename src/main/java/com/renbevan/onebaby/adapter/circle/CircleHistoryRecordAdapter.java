/*
 * Builds one list row per post in historyList, showing author details, title, content, counts,
 * circle name, a selection checkbox, a mark for flagged posts and a strip of thumbnails. Checkbox
 * toggles go, with the row position, to an onCheckListener set by the caller. Tapping a thumbnail
 * opens ImgGalleryActivity. The '|'-separated thumb string is split in getView to fill the strip,
 * and split again in onItemClick to build the gallery's comma-separated list.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleHistoryRecordBean;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MultiZoomPicView.activity.ImgGalleryActivity;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;
import com.renbevan.onebaby.views.MyRecyclerView.SpaceItem;
import com.renbevan.onebaby.views.MyRecyclerView.bean.MyRecyclerItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的圈子帖子
 * 
 */
public class CircleHistoryRecordAdapter extends BaseViewAdapter implements  MyRecyclerView.OnItemClickLitener{
	/**
	 * getView and onItemClick read posts from this field. setData
	 * replaces only this field.
	 */
	private ArrayList<CircleHistoryRecordBean> historyList;
	/**
	 * Overwritten by every getView call, so it holds only the last row's holder; each row's own
	 * holder is also kept as its view tag.
	 */
	ViewHolder mViewHolder = null;
	private int temp=0;
	/**
	 * Must be set through setCheckLisener before the user toggles a checkbox, because the checkbox
	 * listener calls it without a check.
	 */
	private onCheckListener checkLisener;
	/**
	 * notifyDataSetChanged makes the list call getView again for the visible rows.
	 */
	public void setTemp(int temp) {
		this.temp = temp;
		this.notifyDataSetChanged();
	}

	public CircleHistoryRecordAdapter(Context context, ArrayList<CircleHistoryRecordBean> list) {
		super(context, list);
		historyList = list;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never read. A new row is inflated on each call, so every row starts with
		// no listener or item decoration left over from another position.
		View v = mInflater.inflate(R.layout.listview_circle_history_item, parent, false);
		mViewHolder = new ViewHolder(v);
		v.setTag(mViewHolder);
		CircleHistoryRecordBean historyBean = historyList.get(position);
		// The checked state is restored before the listener is attached below, so this call does
		// not report a change to checkLisener.
		if (historyBean.isState()) {
			mViewHolder.typeCheck.setChecked(true);
		}else {
			mViewHolder.typeCheck.setChecked(false);
		}
		ImageLoader.getInstance().displayImage(historyBean.getPicname(), mViewHolder.picpathImg, ThisApplication.itemoptions);
		mViewHolder.nameView.setText(historyBean.getUsername());
		mViewHolder.contentView.setText(historyBean.getContent());
		mViewHolder.titleView.setText(historyBean.getTitle());
		mViewHolder.praiseView.setText(historyBean.getPraisenum());
		mViewHolder.commentView.setText(historyBean.getCommentnum());
		mViewHolder.timeView.setText(historyBean.getInfotime());
		mViewHolder.pathView.setText("所在圈子:" + historyBean.getCirclename());
		// position is captured as final, so a toggle reports this row's index. The adapter does
		// not write isChecked back to the bean, and getView reads isState, so a caller that wants
		// the check to survive a redraw must update the bean.
		mViewHolder.typeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checkLisener.setCheck(position, isChecked);
			}
		});
		// Comparing from the literal sends a null flag to the hidden branch; only the exact string
		// "1" shows the mark.
		if ("1".equals(historyBean.getEssenceflag())) {
			mViewHolder.creamImg.setVisibility(View.VISIBLE);
		}else {
			mViewHolder.creamImg.setVisibility(View.GONE);
		}
		mViewHolder.typeRecyclerView.setOnItemClickLitener(this);
		// The row position is kept on the image strip. onItemClick uses its pos argument as an
		// index into historyList.
		mViewHolder.typeRecyclerView.setTag(position);
		mViewHolder.typeRecyclerView.addItemDecoration(new SpaceItem(10, 0));
		//设置图片数据
		if (historyBean.getThumb()!=null && !(historyBean.getThumb().equals(""))) {
			String[] thumblist = historyBean.getThumb().trim().split("\\|");
			List<MyRecyclerItemBean> thumbList = new ArrayList<MyRecyclerItemBean>();
			for (int i = 0; i < thumblist.length; i++) {				
				MyRecyclerItemBean tempBean = new MyRecyclerItemBean();
				tempBean.setImgurl(thumblist[i]);
				thumbList.add(tempBean);
			}
			mViewHolder.typeRecyclerView.setVisibility(View.VISIBLE);
			mViewHolder.typeRecyclerView.setList(thumbList);
		}else {
			mViewHolder.typeRecyclerView.setVisibility(View.GONE);	
		}
		return v;
	}
	
	public void setData(ArrayList<CircleHistoryRecordBean> list) {
		historyList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(View view, int index, int pos) {//图片点击事件
		// Rebuilds the URLs from the post's thumb: "a.jpg|b.jpg" becomes "a.jpg,b.jpg", with no
		// comma after the last one. A null or empty thumb sends an empty string. index is passed
		// under IMG_GALLERY_POSITION.
		CircleHistoryRecordBean CircleBean = historyList.get(pos);
		String urls = "";
		//提取出url,准备跳转到多点缩放 图片 界面
		if (CircleBean.getThumb()!=null && !(CircleBean.getThumb().equals(""))) {
			String[] thumblist = CircleBean.getThumb().trim().split("\\|");
			for (int i = 0; i < thumblist.length; i++) {				
				urls = urls + thumblist[i];
				if (i != thumblist.length - 1) {
					urls = urls + ",";
				}
			}
		}
		// 跳转到图片列表
		Intent intent = new Intent(mContext, ImgGalleryActivity.class);
		intent.putExtra("IMG_GALLERY_URL", urls);
		intent.putExtra("IMG_GALLERY_POSITION", index);
		intent.putExtra("TALK_CONTENT_KEY", "");
		mContext.startActivity(intent);
	}
	/**
	 * ButterKnife.bind fills the annotated fields in the constructor, so they can be used as soon
	 * as new ViewHolder(v) returns.
	 */
	static class ViewHolder{
		@Bind(R.id.circle_history_picpath_img) CircleImageView picpathImg;//头像
		@Bind(R.id.circle_history_name_view) TextView nameView;//名字
		@Bind(R.id.circle_history_time_view) TextView timeView;//时间
		@Bind(R.id.circle_history_grzl_layout) LinearLayout grzlLayout;//个人资料根布局
		
		@Bind(R.id.circle_history_title_view) TextView titleView;//标题
		@Bind(R.id.circle_history_content_view) TextView contentView;//内容
		@Bind(R.id.circle_history_content_layout) LinearLayout contentLayout;//内容布局
		@Bind(R.id.circle_history_path_view)TextView pathView;//所在圈子
		@Bind(R.id.circle_history_comment_view)TextView commentView;//评论数
		@Bind(R.id.circle_history_praise_view) TextView praiseView;//点赞数
		
		@Bind(R.id.circle_history_type_checkbox) CheckBox typeCheck;//类别多选框
		@Bind(R.id.circle_history_type_recyclerview) MyRecyclerView typeRecyclerView;//类别列表
		
		@Bind(R.id.circle_history_cream_img) ImageView creamImg;//精华标示图
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

	/**
	 * 选中监听
	 *
	 */
	public interface onCheckListener {
		/**
		 * Receives the row position and the new checked state for each checkbox toggle made in a
		 * row built by getView.
		 */
		void setCheck(int position,boolean isChecked);//选中状态改变
	}
	
	public void setCheckLisener(onCheckListener lisener) {
		this.checkLisener = lisener;
	} 
}
