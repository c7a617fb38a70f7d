/*
 * Renders a list of HomeHelpBean records as rows with a head image, child name, age, sex icon and
 * posting time, using the same row layout as the other help adapter. getView reuses a recycled row
 * and reads its ViewHolder back from the row's tag. When no row is given, it inflates a new one
 * and binds a fresh holder. The holder's fields are then set from the bean at that position. The
 * list is also passed to BaseViewAdapter in the constructor.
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

public class HomehelpAllAdapter extends BaseViewAdapter {

    private ArrayList<HomeHelpBean> homeList;

    /**
     * Refers only to the holder of the most recently handled row. Every getView call reassigns it,
     * so nothing carries over between rows.
     */
    ViewHolder mViewHolder = null;

    public HomehelpAllAdapter(Context context, ArrayList<HomeHelpBean> homeList) {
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
        // A null age is shown as zero months. An empty string is shown unchanged.
        if (null != helpBean.getAge()) {
            mViewHolder.timeView.setText(helpBean.getAge());
        } else {
            mViewHolder.timeView.setText("0个月");
        }
        mViewHolder.helpTimeView.setText("发布时间:" + helpBean.getInfotime());
        // Only the flag "m" selects the b icon. Every other value, including null, selects the g
        // icon.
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
