/*
 * Fills the rows of a survey list, one SurveyListBean per row. getView reuses a row's ViewHolder
 * through the view tag. It then writes the post date, the question text, the getPartakenum value
 * and a deadline block whose text, colours and button depend on whether the survey is still open.
 * The ButterKnife-bound holder also keeps the edit control's first background. The mViewHolder and
 * status fields are overwritten on each getView call and are only used while that row is drawn.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.guidance.SurveyListBean;

import java.util.ArrayList;

public class GuideSurveyListAdapter extends BaseViewAdapter {

    ViewHolder mViewHolder = null;
    private ArrayList<SurveyListBean> surveyList;
    /**
     * Open-or-expired flag for the row being drawn, recomputed from getInvalidday when that value
     * parses.
     */
    private boolean status = true;

    public GuideSurveyListAdapter(Context mContext,
                                  ArrayList<SurveyListBean> data) {
        super(mContext, data);

        surveyList = data;
    }

    @Override
    public ArrayList<SurveyListBean> getData() {
        return surveyList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_guide_survey_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        SurveyListBean bean = (SurveyListBean) mList.get(position);
        // With a null post time the recycled row's time text is cleared.
        if (bean.getIsdtime() != null)
            mViewHolder.mTvItemSurveyPostTime.setText(changeDays(bean.getIsdtime()));
        else
            mViewHolder.mTvItemSurveyPostTime.setText("");
        mViewHolder.mTvItemSurveyContent.setText(bean.getQuestionname());
        mViewHolder.mTvItemSurveyTopic.setText(bean.getPartakenum());
        //时间
        String str = bean.getInvalidday().replace("-", "");
        try {
            // A non-numeric value throws here. The empty catch then leaves the deadline texts,
            // colours and button of a recycled row as they were.
            int index = Integer.valueOf(bean.getInvalidday());
            if (index > 0) {
                status = true;
            } else {
                status = false;
            }
            // Example: an open survey 20 days out with a non-empty getInvdate passes 20 > 15 and
            // shows the date, while 3 days out shows "3天后". The test uses the stripped value, so
            // -20 also picks the date, but the expired branch below ignores str.
            if (Integer.parseInt(str) > 15 && !TextUtils.isEmpty(bean.getInvdate())) {
                str = bean.getInvdate();
            } else {
                str = str + "天后";
            }
            if (status) {
                mViewHolder.mTvItemSurveyEndDay.setText("截止");
                mViewHolder.mTvItemSurveyEndTime.setText(str);
                mViewHolder.mLayItemSurveyMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                mViewHolder.mTvItemSurveyEndTime.setTextColor(mContext.getResources().getColor(R.color.bar));
                mViewHolder.mTvItemSurveyContent.setTextColor(mContext.getResources().getColor(R.color.bar));
                mViewHolder.mTvItemSurveyTopic.setTextColor(mContext.getResources().getColor(R.color.green_title_color));
                mViewHolder.mBtnItemSurveyEdit.setTextColor(mContext.getResources().getColor(R.color.bar));
                mViewHolder.mBtnItemSurveyEdit.setBackgroundDrawable(mViewHolder.mBtnEditBackground);
                mViewHolder.mBtnItemSurveyEdit.setText("进行中");
            } else {
                mViewHolder.mTvItemSurveyEndDay.setText("截止");
                mViewHolder.mTvItemSurveyEndTime.setText(bean.getInvdate());
                mViewHolder.mLayItemSurveyMain.setBackgroundColor(mContext.getResources().getColor(R.color.LightGrey));
                mViewHolder.mTvItemSurveyEndTime.setTextColor(mContext.getResources().getColor(R.color.bar));
                mViewHolder.mTvItemSurveyContent.setTextColor(mContext.getResources().getColor(R.color.bar));
                mViewHolder.mTvItemSurveyTopic.setTextColor(mContext.getResources().getColor(R.color.green_title_color));
                mViewHolder.mBtnItemSurveyEdit.setTextColor(mContext.getResources().getColor(R.color.bar));
                // This branch clears the button background; the running branch restores the original.
                mViewHolder.mBtnItemSurveyEdit.setBackgroundResource(R.color.no_color);
                mViewHolder.mBtnItemSurveyEdit.setText("已过期");
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Keeps the first ten characters of the post time. A shorter string throws
     * StringIndexOutOfBoundsException, which getView does not catch.
     */
    private String changeDays(String isdtime) {
        String s = isdtime.substring(0, 10);
        return s;
    }

    class ViewHolder {
        @Bind(R.id.tv_item_survey_postTime)
        TextView mTvItemSurveyPostTime;
        @Bind(R.id.tv_item_survey_endTime)
        TextView mTvItemSurveyEndTime;
        @Bind(R.id.tv_item_survey_content)
        TextView mTvItemSurveyContent;
        @Bind(R.id.tv_item_survey_topic)
        TextView mTvItemSurveyTopic;
        @Bind(R.id.btn_item_survey_edit)
        TextView mBtnItemSurveyEdit;
        @Bind(R.id.lay_item_survey_main)
        LinearLayout mLayItemSurveyMain;
        @Bind(R.id.tv_item_survey_endDay)
        TextView mTvItemSurveyEndDay;
        Drawable mBtnEditBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must follow bind, since the edit field is null until bind sets it.
            mBtnEditBackground = mBtnItemSurveyEdit.getBackground();
        }
    }
}
