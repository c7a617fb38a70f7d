/*
 * Lists circles the user has not joined, each row showing an image, a name, member and post
 * counts, and an add image. Recycled rows are reused through a tagged ViewHolder. A tap on the add
 * image reports the row's position to the onClickDeleteLisener set through setDeleteLisener; the
 * adapter changes no data itself.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleMainBean;

import java.util.ArrayList;

/**
 * 编辑列表
 * 
 */
public class CircleMainNotJoinAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Must be set before any add image is tapped, because the click handler calls it without a
	 * check.
	 */
	private onClickDeleteLisener lisener;
	private ArrayList<CircleMainBean> circleMainBeans;
	public CircleMainNotJoinAdapter(Context context, ArrayList<CircleMainBean> circleMainBeans) {
		this.context = context;
		this.circleMainBeans = circleMainBeans;
	}
	@Override
	public int getCount() {
		// A null list yields zero rows instead of an exception.
		if (circleMainBeans!=null && circleMainBeans.size()>0) {
			return circleMainBeans.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return circleMainBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_circle_nojoin_item, null);
			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (ViewHolder) convertView.getTag();
			
		}
		CircleMainBean circleMainBean = circleMainBeans.get(position);
		// These lookups run again on every call, so a reused holder points at the current row's
		// widgets.
		mViewHolder.addImg = (ImageView) convertView.findViewById(R.id.circle_parental_add_img);
		mViewHolder.picpathImg = (ImageView) convertView.findViewById(R.id.circle_picpath_img);
		mViewHolder.contentView = (TextView) convertView.findViewById(R.id.circle_content_view);
		mViewHolder.numView = (TextView) convertView.findViewById(R.id.circle_num_view);
		mViewHolder.postnumView = (TextView) convertView.findViewById(R.id.circle_postnum_view);
		
		ImageLoader.getInstance().displayImage(circleMainBean.getPicpath(), mViewHolder.picpathImg, ThisApplication.itemoptions);
		mViewHolder.contentView.setText(circleMainBean.getClassname());
		mViewHolder.numView.setText("人数:" + circleMainBean.getNum());
		mViewHolder.postnumView.setText("帖子数:" + circleMainBean.getPostnum());
		// A new listener replaces the old one each time a row is bound, so a recycled row reports
		// its current position rather than the one it was first built for.
		mViewHolder.addImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lisener.setDeleteEnd(position);
			}
		});
		return convertView;
	}
	
	private void setViewHolder(View view,ViewHolder holder) {
		holder.addImg = (ImageView) view.findViewById(R.id.circle_parental_add_img);
		view.setTag(holder);
	}
	class ViewHolder{
		TextView contentView,numView,postnumView;
		ImageView picpathImg,addImg;
	}
	/**
	 * 点击监听
	 *
	 */
	public interface onClickDeleteLisener {
		void setDeleteStart();//开始删除调用
		/**
		 * Receives the tapped row's position from the add image's click handler in getView.
		 */
		void setDeleteEnd(int position);//结束删除调用
	}
	
	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void setDeleteLisener(onClickDeleteLisener lisener) {
		this.lisener = lisener;
	} 

}
