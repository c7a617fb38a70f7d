/*
 * Turns a list of HomeHelpBean records into list rows showing a head image, child name, age, sex
 * icon and posting time. getView reuses a recycled row when it is given one, getting back its
 * ViewHolder from the row's tag. Otherwise it inflates a row and binds a new holder, and the
 * holder's fields are then filled from the bean at that position. The same list is also handed to
 * BaseViewAdapter through the constructor.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.home.HomeHelpBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class HomehelpAdapter extends BaseViewAdapter {

    private ArrayList<HomeHelpBean> homeList;

    /**
     * Holds only the holder of the row handled last. getView reassigns it on every call, so it
     * keeps no state between rows.
     */
    ViewHolder mViewHolder = null;

    public HomehelpAdapter(Context context, ArrayList<HomeHelpBean> homeList) {
        super(context, homeList);
        this.homeList = homeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_home_help_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        HomeHelpBean helpBean = homeList.get(position);
        mViewHolder.nameView.setText(helpBean.getChildname());
        // A null age shows as zero months, while an empty string is shown as it is.
        if (null != helpBean.getAge()) {
            mViewHolder.timeView.setText(helpBean.getAge());
        } else {
            mViewHolder.timeView.setText("0个月");
        }
        mViewHolder.helpTimeView.setText("发布时间:" + helpBean.getInfotime());
        // Only the flag "m" picks the b icon. Any other value, null included, picks the g icon.
        if ("m".equals(helpBean.getSexflag())) {
            mViewHolder.sexImg.setImageResource(R.drawable.b_icon);
        } else {
            mViewHolder.sexImg.setImageResource(R.drawable.g_icon);
        }
        ImageLoader.getInstance().displayImage(helpBean.getPicname(), mViewHolder.heaImg, ThisApplication.itemoptions);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.home_help_head_img)
        CircleImageView heaImg;
        @Bind(R.id.home_help_name_view)
        TextView nameView;
        @Bind(R.id.home_help_time_view)
        TextView helpTimeView;
        @Bind(R.id.home_help_year_view)
        TextView timeView;
        @Bind(R.id.home_help_sex_img)
        ImageView sexImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
