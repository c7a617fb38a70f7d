/*
 * Shows a list of HomeHotBean items in listview_home_parental_item, each row with a title, content
 * text and an icon loaded from a path. A ViewHolder tagged on each row keeps its three views, so
 * recycled rows skip the lookups. Each getView call overwrites all three views from the bean at
 * that position.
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
import com.renbevan.onebaby.bean.home.HomeHotBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

public class HomeParentalAdapter extends BaseViewAdapter {
    /**
     * Reassigned on each getView call; it holds no per-row state.
     */
    ViewHolder mViewHolder = null;
    private ArrayList<HomeHotBean> mSize;


    public HomeParentalAdapter(Context context, ArrayList<HomeHotBean> mSize) {
        super(context, mSize);
        this.mSize = mSize;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags only for a new row. A recycled row returns the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_home_parental_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        HomeHotBean hotBean = mSize.get(position);
        mViewHolder.tvContent.setText(hotBean.getContent());
        mViewHolder.tvTitle.setText(hotBean.getTitle());
        // The icon path from getPicpath loads asynchronously through the shared ImageLoader with
        // ThisApplication.itemoptions, so the image changes after getView returns.
        ImageLoader.getInstance().displayImage(hotBean.getPicpath(), mViewHolder.imgIcon, ThisApplication.itemoptions);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_icon)
        RoundAngleImageView imgIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
