/*
 * Copies HomeSurveyActivity's back icon and its two tab labels from the layout into the @Bind
 * fields, using findRequiredView and castView. unbind sets those three fields back to null.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeSurveyActivity$$ViewBinder<T extends HomeSurveyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails at bind time if any of the three ids is missing from the layout, and the error message
   * names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.gbcont_back_img, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_survey_sure_view, "field 'sureView'");
    target.sureView = finder.castView(view, R.id.home_survey_sure_view, "field 'sureView'");
    view = finder.findRequiredView(source, R.id.home_survey_cancle_view, "field 'cancaleView'");
    target.cancaleView = finder.castView(view, R.id.home_survey_cancle_view, "field 'cancaleView'");
  }

  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.sureView = null;
    target.cancaleView = null;
  }
}
