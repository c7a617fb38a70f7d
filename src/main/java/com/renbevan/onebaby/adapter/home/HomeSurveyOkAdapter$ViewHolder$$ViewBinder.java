/*
 * Fills the two text fields of a submitted-survey row holder by view id and clears them again on
 * unbind.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeSurveyOkAdapter$ViewHolder$$ViewBinder<T extends HomeSurveyOkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a row layout lacking either id makes bind throw.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_survey_content, "field 'mTvItemSurveyContent'");
    target.mTvItemSurveyContent = finder.castView(view, R.id.tv_item_survey_content, "field 'mTvItemSurveyContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mTvItemSurveyContent = null;
    target.mTvTime = null;
  }
}
