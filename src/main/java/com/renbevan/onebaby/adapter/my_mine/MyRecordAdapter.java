/*
 * Feeds a list view with MyRecordBean records: each row shows the child's photo, name, sex
 * styling, birthday, two flag labels and a link badge. getCount, getItem and getView all read the
 * list passed to the constructor, which is kept by reference, so changes the caller makes to that
 * list are seen on the next refresh. The badge depends on HomeActivity.studentBean, a static value
 * shared with that activity.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.my_mine.MyRecordBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class MyRecordAdapter extends BaseAdapter {


    private ArrayList<MyRecordBean> myList;
    protected Context mContext = null;
    protected LayoutInflater mInflater = null;
    
    
    public MyRecordAdapter(Context context,ArrayList<MyRecordBean> list) {
        this.myList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        
        // Returns 0 for a null list as well as for an empty one, so a null list shows no rows
        // instead of failing.
        return myList!=null&&myList.size()>0?myList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids follow list order and do not stay with a
        // record when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder mViewHolder;
        // Inflates only when no recycled row is offered. The ViewHolder stored as the tag caches
        // the eight child views, so later calls skip findViewById.
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the row layout's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.activity_myrecord_items, null);
            mViewHolder = new ViewHolder();
            mViewHolder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            mViewHolder.imgSex = (ImageView)convertView.findViewById(R.id.img_sex);
            mViewHolder.tvIsleftBehind = (TextView)convertView.findViewById(R.id.tv_left_behind);
            mViewHolder.tvOnly = (TextView)convertView.findViewById(R.id.tv_only);
            mViewHolder.tvTime = (TextView)convertView.findViewById(R.id.tv_time);
            mViewHolder.isOk = (TextView)convertView.findViewById(R.id.tv_ok);
            mViewHolder.llItem = (LinearLayout)convertView.findViewById(R.id.ll_item);
            convertView.setTag(mViewHolder);
        }else{
        	mViewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Any exception while binding a record is printed, and the row is returned with whatever
        // was set before the failure.
        try {
            MyRecordBean bean = myList.get(position);
            if (bean != null){
            	 ImageLoader.getInstance().displayImage(bean.getPicname(), mViewHolder.imgHead, ThisApplication.itemoptions);
            	mViewHolder.tvName.setText(bean.getChildname());
            	// The 'no' drawable is used only when a current student is set and its child code
            	// differs from this record's. With no current student, every row gets the 'yes'
            	// drawable.
            	if (HomeActivity.studentBean!=null&&(!bean.getChildcode().equals(HomeActivity.studentBean.getChildcode()))){
            		mViewHolder.isOk.setBackgroundResource(R.drawable.guanlianbb_no);
           		}else{
           			mViewHolder.isOk.setBackgroundResource(R.drawable.guanlianbb_yes);

            	}
            	// A null sex flag and "m" both get the b_ background and icon. Any other value,
            	// including an empty string, gets the g_ pair.
            	if (bean.getSexflag()==null){
            		mViewHolder.llItem.setBackgroundResource(R.drawable.b_bj);
             		mViewHolder.imgSex.setImageResource(R.drawable.b_icon);
				}else {
					if ("m".equals(bean.getSexflag())) {
						mViewHolder.llItem.setBackgroundResource(R.drawable.b_bj);
						mViewHolder.imgSex.setImageResource(R.drawable.b_icon);
					} else {
						mViewHolder.llItem.setBackgroundResource(R.drawable.g_bj);
						mViewHolder.imgSex.setImageResource(R.drawable.g_icon);
					}
				}
            		// Each label is shown only when its flag is exactly "0"; null or any other
            		// value hides it. Both branches set visibility so a recycled row does not keep
            		// an old state.
            		if (bean.getSingleflag()!=null&&"0".equals(bean.getSingleflag())){
            			mViewHolder.tvOnly.setVisibility(View.VISIBLE);
            		}else{
            			mViewHolder.tvOnly.setVisibility(View.GONE);
            		}
            		if (bean.getStayflag()!=null&&"0".equals(bean.getStayflag())){
            			mViewHolder.tvIsleftBehind.setVisibility(View.VISIBLE);
            		}else{
            			mViewHolder.tvIsleftBehind.setVisibility(View.GONE);
            		}
            	// The birthday text is cleared when it is null or empty, so a recycled row does
            	// not show the previous child's date.
            	if (!TextUtils.isEmpty(bean.getBirthday())){
            		mViewHolder.tvTime.setText(bean.getBirthday());
            	}else{
            		mViewHolder.tvTime.setText("");
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return convertView;
    }
    
    /**
     * Holds the row's child views, found once per inflated row and reused through the view tag.
     */
    class ViewHolder{
    	CircleImageView imgHead;
    	TextView tvName;
    	ImageView imgSex;
    	TextView tvIsleftBehind;
    	TextView tvOnly;
    	TextView tvTime;
    	TextView isOk;
        LinearLayout llItem;

    }

}
