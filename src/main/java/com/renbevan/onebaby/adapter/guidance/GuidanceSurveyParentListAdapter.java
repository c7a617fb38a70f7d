/*
 * Shows parent entries from SurveyParentListBean as rows grouped under letter headers. getView
 * fills the picture, name and mobile number and picks the boy or girl background from the sex
 * flag. It shows the child_pingyin header only where a row's first letter differs from the
 * previous row's in mList. The list must therefore already be ordered by that letter for each
 * letter to get a single header.
 */
package com.renbevan.onebaby.adapter.guidance;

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
import com.renbevan.onebaby.bean.SurveyParentListBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;

public class GuidanceSurveyParentListAdapter extends BaseViewAdapter {
    /**
     * Shared across getView calls; it only refers to the holder of the row currently being filled.
     */
    ViewHolder mViewHolder = null;
    public GuidanceSurveyParentListAdapter(Context context, ArrayList<SurveyParentListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_guide_parent_layout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        SurveyParentListBean bean = (SurveyParentListBean) mList.get(position);
        ImageLoader.getInstance().displayImage(bean.getPicname(), mViewHolder.mImgPicpath, ThisApplication.itemoptions);
        mViewHolder.mTvName.setText(bean.getParentname());
        // Only the exact flag "m" gets the boy background; any other value, null included, gets
        // the girl background.
        if ("m".equals(bean.getSexflag())) {
            mViewHolder.mTvIcon.setBackgroundResource(R.drawable.boy_bg);
        } else {
            mViewHolder.mTvIcon.setBackgroundResource(R.drawable.girl_bg);
        }
        mViewHolder.mTvPhone.setText(bean.getMobile());
        //显示拼音首字母
        if (position == 0) {
            mViewHolder.childPingYinView.setVisibility(View.VISIBLE);
            mViewHolder.childPingYinView.setText("" + bean.getFirstPingYin());
        } else {
            SurveyParentListBean previousMessageBean = (SurveyParentListBean) mList.get(position - 1);
            if (bean.getFirstPingYin() == previousMessageBean.getFirstPingYin()) {
                mViewHolder.childPingYinView.setVisibility(View.GONE);
            } else {
                mViewHolder.childPingYinView.setVisibility(View.VISIBLE);
                mViewHolder.childPingYinView.setText("" + bean.getFirstPingYin());
            }
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img_picpath)
        CircleImageView mImgPicpath;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_icon)
        ImageView mTvIcon;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.child_pingyin)
        TextView childPingYinView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
