/*
 * Shows answer options as a multi-choice list. setSelection queues one tapped position. When
 * getView reaches that position, it toggles the bean's flag, clears the queue and redraws the
 * list. On every call, the checkbox mirrors the bean's flag.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.SurveyStartTopListBean;

import java.util.ArrayList;

public class HomeSurveyStartListMultiAdapter extends BaseViewAdapter {

    ViewHolder mViewHolder = null;

    public HomeSurveyStartListMultiAdapter(Context appContext, ArrayList<SurveyStartTopListBean> list) {
        super(appContext, list);
    }
    /**
     * -1 means no tap is waiting to be applied, so no flag is toggled.
     */
    int clickTemp = -1;

    /**
     * A second call before the row is rebound replaces the first position, so the earlier tap is
     * not applied.
     */
    public void setSelection(int position) {
        clickTemp = position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_survey_startlist_item_layout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        SurveyStartTopListBean bean = (SurveyStartTopListBean) mList.get(position);
        // The answer text is shown as given, without the blank-marker replacement done by the
        // single-choice list.
        mViewHolder.mTvContent.setText(bean.getAnswernum()+" "+bean.getAnswercont());

        // Resetting clickTemp first keeps the redraw from toggling again, so a null flag becomes
        // "1" once and a "1" becomes null once.
        if (clickTemp == position) {
          clickTemp = -1;
          // 多选控制
          if (bean.getChecked() != null) {
            bean.setChecked(null);
            notifyDataSetChanged();
          } else {
            bean.setChecked("1");
            notifyDataSetChanged();
          }

        }
        if (bean.getChecked() != null) {
            mViewHolder.mImgChecked.setChecked(true);
        } else {
            mViewHolder.mImgChecked.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.img_Checked)
        CheckBox mImgChecked;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
