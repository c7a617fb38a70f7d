/*
 * Shows at most the first two HomeHotBean items as rows with a head image, a title and
 * HTML-rendered content. getCount caps the row count, and getView reads items straight from mSize,
 * the list passed to the constructor. getView reuses each row's ButterKnife-bound ViewHolder
 * through the view tag. The image goes to the shared ImageLoader singleton with the application's
 * item display options.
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
import com.renbevan.onebaby.bean.home.HomeHotBean;
import com.renbevan.onebaby.views.RoundAngleImageView;

import java.util.ArrayList;

public class HomeAdapter extends BaseViewAdapter {
    private ArrayList<HomeHotBean> mSize;
    ViewHolder mViewHolder = null;

    public HomeAdapter(Context context,
                       ArrayList<HomeHotBean> datas) {
        super(context, datas);
        mSize = datas;

    }

    @Override
    public int getCount() {
        // Caps the count at two: five items give 2, one item gives 1, an empty list gives 0.
        int i;
        if (mSize.size()>2){
            i = 2;
        }else {
            i = mSize.size();
        }
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_home_expert_detail_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        HomeHotBean bean = mSize.get(position);
        // getContent is parsed as HTML, so its markup shows as styled text rather than raw tags.
        mViewHolder.contentView.setText(Html.fromHtml(bean.getContent()));
        mViewHolder.titleView.setText(bean.getTitle());
        //异步加载图片
        ImageLoader.getInstance().displayImage(bean.getThumb(), mViewHolder.headImg, ThisApplication.itemoptions);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.home_head_img)
        RoundAngleImageView headImg;
        @Bind(R.id.home_title_view)
        TextView titleView;
        @Bind(R.id.home_content_view)
        TextView contentView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
