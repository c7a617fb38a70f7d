/*
 * Wires one survey row's seven views into a GuideSurveyListAdapter.ViewHolder and releases them
 * again. bind looks each view up in source by its id through the ButterKnife finder and casts it
 * to the field's declared type, and unbind nulls the same seven fields. The caller is
 * ButterKnife.bind in the holder's constructor, so every id listed here must exist in the row
 * layout the adapter inflates.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class GuideSurveyListAdapter$ViewHolder$$ViewBinder<T extends GuideSurveyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from source, findRequiredView throws rather than
   * leaving the field null, and the quoted field name goes into that error message. The edit
   * control is cast to TextView, so the view with that id must be a TextView or a subclass of it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_survey_postTime, "field 'mTvItemSurveyPostTime'");
    target.mTvItemSurveyPostTime = (TextView) finder.castView(view, R.id.tv_item_survey_postTime, "field 'mTvItemSurveyPostTime'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_endTime, "field 'mTvItemSurveyEndTime'");
    target.mTvItemSurveyEndTime = (TextView) finder.castView(view, R.id.tv_item_survey_endTime, "field 'mTvItemSurveyEndTime'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_content, "field 'mTvItemSurveyContent'");
    target.mTvItemSurveyContent = (TextView) finder.castView(view, R.id.tv_item_survey_content, "field 'mTvItemSurveyContent'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_topic, "field 'mTvItemSurveyTopic'");
    target.mTvItemSurveyTopic = (TextView) finder.castView(view, R.id.tv_item_survey_topic, "field 'mTvItemSurveyTopic'");
    view = finder.findRequiredView(source, R.id.btn_item_survey_edit, "field 'mBtnItemSurveyEdit'");
    target.mBtnItemSurveyEdit = (TextView) finder.castView(view, R.id.btn_item_survey_edit, "field 'mBtnItemSurveyEdit'");
    view = finder.findRequiredView(source, R.id.lay_item_survey_main, "field 'mLayItemSurveyMain'");
    target.mLayItemSurveyMain = (LinearLayout) finder.castView(view, R.id.lay_item_survey_main, "field 'mLayItemSurveyMain'");
    view = finder.findRequiredView(source, R.id.tv_item_survey_endDay, "field 'mTvItemSurveyEndDay'");
    target.mTvItemSurveyEndDay = (TextView) finder.castView(view, R.id.tv_item_survey_endDay, "field 'mTvItemSurveyEndDay'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no view references afterwards.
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
