/*
 * Looks up the seven views of a survey row by id and stores each one in the matching field of
 * HomeSurveyNoAdapter.ViewHolder, then clears them again on unbind. bind and unbind touch the same
 * seven fields, so a field added to the holder needs a line in both.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeSurveyNoAdapter$ViewHolder$$ViewBinder<T extends HomeSurveyNoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is absent from source, naming the quoted field;
   * castView then converts the view to the field's declared type, which gives six TextViews and
   * one LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_survey_postTime, "field 'mTvItemSurveyPostTime'");
    target.mTvItemSurveyPostTime = finder.castView(view, R.id.tv_item_survey_postTime, "field 'mTvItemSurveyPostTime'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_endTime, "field 'mTvItemSurveyEndTime'");
    target.mTvItemSurveyEndTime = finder.castView(view, R.id.tv_item_survey_endTime, "field 'mTvItemSurveyEndTime'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_content, "field 'mTvItemSurveyContent'");
    target.mTvItemSurveyContent = finder.castView(view, R.id.tv_item_survey_content, "field 'mTvItemSurveyContent'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_topic, "field 'mTvItemSurveyTopic'");
    target.mTvItemSurveyTopic = finder.castView(view, R.id.tv_item_survey_topic, "field 'mTvItemSurveyTopic'");
    view = finder.findRequiredView(source, R.id.btn_item_survey_edit, "field 'mBtnItemSurveyEdit'");
    target.mBtnItemSurveyEdit = finder.castView(view, R.id.btn_item_survey_edit, "field 'mBtnItemSurveyEdit'");
    view = finder.findRequiredView(source, R.id.lay_item_survey_main, "field 'mLayItemSurveyMain'");
    target.mLayItemSurveyMain = finder.castView(view, R.id.lay_item_survey_main, "field 'mLayItemSurveyMain'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_endDay, "field 'mTvItemSurveyEndDay'");
    target.mTvItemSurveyEndDay = finder.castView(view, R.id.tv_item_survey_endDay, "field 'mTvItemSurveyEndDay'");
  }

  /**
   * Nulling every field drops the holder's references to the row views once the binding is
   * released.
   */
  @Override public void unbind(T target) {
    target.mTvItemSurveyPostTime = null;
    target.mTvItemSurveyEndTime = null;
    target.mTvItemSurveyContent = null;
    target.mTvItemSurveyTopic = null;
    target.mBtnItemSurveyEdit = null;
    target.mLayItemSurveyMain = null;
    target.mTvItemSurveyEndDay = null;
  }
}
