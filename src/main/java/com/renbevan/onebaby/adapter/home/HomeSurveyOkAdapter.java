/*
 * Shows one row per SurveyListOkBean with the question name and the submission time after a fixed
 * label, and recycles rows through the view tag.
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
import com.renbevan.onebaby.bean.SurveyListOkBean;

import java.util.ArrayList;

public class HomeSurveyOkAdapter extends BaseViewAdapter {

    ViewHolder mViewHolder = null;
    private ArrayList<SurveyListOkBean> mSize;
    public HomeSurveyOkAdapter(Context appContext, ArrayList<SurveyListOkBean> list) {
        super(appContext, list);
        mSize = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row and holder are made only when no recycled row is offered; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_survey_ok_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final SurveyListOkBean bean = (SurveyListOkBean) mList.get(position);
        mViewHolder.mTvItemSurveyContent.setText(bean.getQuestionname());
        // The label and the time are joined with no separator, and string concatenation renders a
        // null time as "null".
        mViewHolder.mTvTime.setText("提交时间"+bean.getTesttime());

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.tv_item_survey_content)
        TextView mTvItemSurveyContent;
        @Bind(R.id.tv_time)
        TextView mTvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
