/*
 * Builds one list row per SurveyListBean, filling the post date, question name, partakenum value
 * and a deadline. The signed day count from getInvalidday decides the row's state. Zero or more
 * gives a white row whose button opens HomeSurveyInstructActivity with the survey id. A negative
 * count gives a grey row marked expired, with no click action. Rows are recycled through the view
 * tag, and mViewHolder and status are fields rewritten on each getView call rather than kept per
 * row.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeSurveyInstructActivity;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.bean.guidance.SurveyListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeSurveyNoAdapter extends BaseViewAdapter {

    /**
     * Holder of the row most recently bound; it is only meaningful inside the getView call that
     * assigned it.
     */
    ViewHolder mViewHolder = null;
    private ArrayList<SurveyListBean> mSize;
    /**
     * Written from the sign of the day count just before it is read for each row, so its initial
     * value never decides a row.
     */
    private boolean status = true;

    public HomeSurveyNoAdapter(Context appContext, ArrayList<SurveyListBean> list) {
        super(appContext, list);
        mSize = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is offered, so a new row is inflated and its
        // holder stored as the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_survey_no_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final SurveyListBean bean = (SurveyListBean) mList.get(position);

        if (bean != null) {
            // Each field is written only when it is non-null; a null value leaves the view with
            // whatever it already showed.
            if (bean.getIsdtime() != null) {
                String content = bean.getIsdtime();
                String time = changeDays(content);
                mViewHolder.mTvItemSurveyPostTime.setText(time);
            }

            if (bean.getQuestionname() != null) {
                mViewHolder.mTvItemSurveyContent.setText(bean.getQuestionname());
            }

            if (bean.getPartakenum() != null) {
                mViewHolder.mTvItemSurveyTopic.setText(bean.getPartakenum());
            }

            if (bean.getInvalidday() != null) {
                // Stripping every minus sign gives the magnitude of the day count, so "-3" becomes
                // "3"; the signed value is parsed separately below.
                String temp = bean.getInvalidday().replace("-","");
                try {
                    // A non-numeric count throws NumberFormatException here, which the catch below
                    // handles; zero and positive counts mark the survey as open.
                    int j = Integer.valueOf(bean.getInvalidday());
                    if (j >= 0) {
                        status = true;
                    } else {
                        status = false;
                    }
                    int i = Integer.parseInt(temp);
                    if (status) {
                        // Counts above 15 show the deadline date itself, or "今天" when it contains
                        // today's date in yyyy-MM-dd form. Counts of 15 or less, or an empty date,
                        // show the count instead: "0" gives "今天", "3" gives "3天后" and "20" with no
                        // date gives "20天后".
                        if (i > 15 && !TextUtils.isEmpty(bean.getInvdate())) {
                            temp = bean.getInvdate();
                            SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd");
                            String nowTime = sfl.format(new Date());
                            if (temp.contains(nowTime)) {
                                temp = "今天";
                            }

                        } else {
                            if (temp.equals("0")){
                                temp = "今天";
                            }else {
                                temp = temp + "天后";
                            }
                        }

                        // Every style is set in both branches so a recycled row never keeps the
                        // colours, background or button text of the other state.
                        mViewHolder.mTvItemSurveyEndDay.setText("截止");
                        mViewHolder.mTvItemSurveyEndTime.setText(temp);

                        mViewHolder.mLayItemSurveyMain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        mViewHolder.mTvItemSurveyEndTime.setTextColor(mContext.getResources().getColor(R.color.red));
                        mViewHolder.mTvItemSurveyContent.setTextColor(mContext.getResources().getColor(R.color.bar));
                        mViewHolder.mTvItemSurveyTopic.setTextColor(mContext.getResources().getColor(R.color.green_title_color));
                        mViewHolder.mBtnItemSurveyEdit.setTextColor(mContext.getResources().getColor(R.color.white));
                        mViewHolder.mBtnItemSurveyEdit.setBackgroundResource(R.drawable.radiu_green_bg);
                        mViewHolder.mBtnItemSurveyEdit.setText("立即填写");
                        // The listener captures this row's final bean, so a tap opens the survey
                        // whose question id that bean carries, passed as the "id" extra.
                        mViewHolder.mBtnItemSurveyEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(mContext, HomeSurveyInstructActivity.class);
                                i.putExtra("id", bean.getQuestionid());
                                mContext.startActivity(i);
                            }
                        });
                    } else {
                        // Expired rows show no day count; the deadline date appears instead, or
                        // "今天" if it contains today's date, followed by two spaces.
                        mViewHolder.mTvItemSurveyEndDay.setText("截止");
                        if (bean.getInvdate() != null) {
                            mViewHolder.mTvItemSurveyEndTime.setTextColor(Color.parseColor("#C0202020"));
                            SimpleDateFormat sfl = new SimpleDateFormat("yyyy-MM-dd");
                            String nowTime = sfl.format(new Date());
                            if (bean.getInvdate().contains(nowTime)) {
                                mViewHolder.mTvItemSurveyEndTime.setText("今天" + "  ");
                            } else {
                                mViewHolder.mTvItemSurveyEndTime.setText(bean.getInvdate() + "  ");
                            }
                        }

                        mViewHolder.mLayItemSurveyMain.setBackgroundColor(mContext.getResources().getColor(R.color.LightGrey));
                        mViewHolder.mTvItemSurveyEndTime.setTextColor(mContext.getResources().getColor(R.color.bar));
                        mViewHolder.mTvItemSurveyContent.setTextColor(mContext.getResources().getColor(R.color.bar));
                        mViewHolder.mTvItemSurveyTopic.setTextColor(mContext.getResources().getColor(R.color.green_title_color));
                        mViewHolder.mBtnItemSurveyEdit.setTextColor(mContext.getResources().getColor(R.color.bar));
                        mViewHolder.mBtnItemSurveyEdit.setBackgroundResource(R.color.no_color);
                        mViewHolder.mBtnItemSurveyEdit.setText("已过期");
                        // a recycled row may still carry the listener of an open survey
                        mViewHolder.mBtnItemSurveyEdit.setOnClickListener(null);

                    }
                } catch (Exception e) {
                    // malformed day count: drop what a recycled row still shows of another survey
                    mViewHolder.mTvItemSurveyEndTime.setText("");
                    mViewHolder.mBtnItemSurveyEdit.setOnClickListener(null);
                }
            }
        }
        return convertView;
    }

    /**
     * Keeps the first ten characters, such as the yyyy-MM-dd part of a value shaped like
     * yyyy-MM-dd HH:mm; s must be at least ten characters long, or substring throws.
     */
    private String changeDays(String s){
        String s1 =  s.substring(0,10);
        return s1;

    }


    /**
     * Non-static, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * fields through HomeSurveyNoAdapter$ViewHolder$$ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.tv_item_survey_postTime)
        TextView mTvItemSurveyPostTime;
        @Bind(R.id.tv_item_survey_endTime)
        TextView mTvItemSurveyEndTime;
        @Bind(R.id.tv_item_survey_content)
        TextView mTvItemSurveyContent;
        @Bind(R.id.tv_item_survey_topic)
        TextView mTvItemSurveyTopic;
        /**
         * A TextView serving as the row's button: its text, colours, background and click listener
         * are set again for each state.
         */
        @Bind(R.id.btn_item_survey_edit)
        TextView mBtnItemSurveyEdit;
        @Bind(R.id.lay_item_survey_main)
        LinearLayout mLayItemSurveyMain;
        @Bind(R.id.tv_item_survey_endDay)
        TextView mTvItemSurveyEndDay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
