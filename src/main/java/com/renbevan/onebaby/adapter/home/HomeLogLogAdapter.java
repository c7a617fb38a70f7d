/*
 * Shows one HomeLogListBeans per row in item_home_log_log_item: ages, time, height, weight and
 * summary text. Rows are recycled through the convertView tag, which holds a ViewHolder whose
 * fields ButterKnife fills on construction. The same list is passed to BaseViewAdapter's
 * constructor and read here by getView.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.home.HomeLogListBeans;

import java.util.ArrayList;

/**
 * 成长日志
 * <p>
 */
public class HomeLogLogAdapter extends BaseViewAdapter {

    /**
     * Only the holder for the current getView call. It is overwritten every time.
     */
    ViewHolder mViewHolder = null;
    private ArrayList<HomeLogListBeans> mSize;

    public HomeLogLogAdapter(Context context, ArrayList<HomeLogListBeans> mSize) {
        super(context, mSize);
        this.mSize = mSize;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags only when nothing is recycled. A recycled row must carry the
        // ViewHolder tag set in this branch, or the cast below fails.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_log_log_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        HomeLogListBeans listBean = mSize.get(position);
        mViewHolder.tvAges.setText(listBean.getAges());
        mViewHolder.tvTiem.setText(listBean.getInfotime());
        // Units are added around the raw value: a height of 75 gives "身高75cm". Weight follows the
        // same pattern on the next line with "体重" and "kg".
        mViewHolder.tvHeight.setText("身高" + listBean.getHeight() + "cm");
        mViewHolder.tvWight.setText("体重" + listBean.getWeight() + "kg");
        mViewHolder.tvSummary.setText(listBean.getSummary());
        return convertView;
    }



    static class ViewHolder {
        @Bind(R.id.tv_ages)
        TextView tvAges;
        @Bind(R.id.tv_tiem)
        TextView tvTiem;
        @Bind(R.id.tv_height)
        TextView tvHeight;
        @Bind(R.id.tv_wight)
        TextView tvWight;
        @Bind(R.id.tv_summary)
        TextView tvSummary;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
