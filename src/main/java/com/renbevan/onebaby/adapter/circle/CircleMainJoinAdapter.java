/*
 * Shows the joined circles as list rows, each with an image, a name, a member count and a post
 * count. Recycled row views are reused through a ViewHolder stored as the view tag. Some rows stay
 * in the layout but have their content hidden, depending on the circle's state.
 */
package com.renbevan.onebaby.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.circle.CircleMainBean;

import java.util.ArrayList;

/**
 * 我的圈子
 * 
 */
public class CircleMainJoinAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<CircleMainBean> circleMainBeans;
	public CircleMainJoinAdapter(Context context, ArrayList<CircleMainBean> circleMainBeans) {
		this.context = context;
		this.circleMainBeans = circleMainBeans;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing here.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_circle_join_item, null);
			convertView.setTag(mViewHolder);
		}else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		CircleMainBean circleMainBean = circleMainBeans.get(position);
		// These lookups run on every call, whether the row is recycled or new, so the holder's
		// fields always point at the current convertView's widgets.
		mViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.circle_paremtal_layout);
		mViewHolder.picpathImg = (ImageView) convertView.findViewById(R.id.circle_picpath_img);
		mViewHolder.contentView = (TextView) convertView.findViewById(R.id.circle_content_view);
		mViewHolder.numView = (TextView) convertView.findViewById(R.id.circle_num_view);
		mViewHolder.postnumView = (TextView) convertView.findViewById(R.id.circle_postnum_view);
		
		ImageLoader.getInstance().displayImage(circleMainBean.getPicpath(), mViewHolder.picpathImg, ThisApplication.itemoptions);
		mViewHolder.contentView.setText(circleMainBean.getClassname());
		mViewHolder.numView.setText("人数:" + circleMainBean.getNum());
		mViewHolder.postnumView.setText("帖子数:" + circleMainBean.getPostnum());
		// State "2" hides the content on any row, and "-99" hides it only on the final row. With
		// three rows, "-99" hides position 2 but not 0 or 1. INVISIBLE rather than GONE keeps the
		// space the layout takes.
		if ("2".equals(circleMainBeans.get(position).getState())) {
			mViewHolder.layout.setVisibility(View.INVISIBLE);
		}else if(position == (circleMainBeans.size()-1) && "-99".equals(circleMainBeans.get(position).getState())){
			mViewHolder.layout.setVisibility(View.INVISIBLE);
		}else {
			mViewHolder.layout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Holds the widget references for one row; getView fills them, not a constructor.
	 */
	class ViewHolder{
		TextView contentView,numView,postnumView;
		ImageView picpathImg;
		LinearLayout layout;
	}

}
