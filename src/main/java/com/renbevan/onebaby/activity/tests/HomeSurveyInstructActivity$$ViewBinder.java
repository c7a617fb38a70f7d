/*
 * Connects the survey intro screen's five view fields to views looked up by id in a layout source,
 * and clears them again. bind finds each id with findRequiredView and casts it to the field's
 * widget type; unbind sets the same five fields back to null.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeSurveyInstructActivity$$ViewBinder<T extends HomeSurveyInstructActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing, and castView fails if the view has the wrong type;
   * the quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = (View) finder.findRequiredView(source, R.id.home_surery_view_name, "field 'SurveyNameView'");
    target.SurveyNameView = (TextView) finder.castView(view, R.id.home_surery_view_name, "field 'SurveyNameView'");
    view = (View) finder.findRequiredView(source, R.id.home_surery_view_code, "field 'SurveyCodeView'");
    target.SurveyCodeView = (TextView) finder.castView(view, R.id.home_surery_view_code, "field 'SurveyCodeView'");
    view = (View) finder.findRequiredView(source, R.id.home_surery_view_content, "field 'SurveyContentView'");
    target.SurveyContentView = (TextView) finder.castView(view, R.id.home_surery_view_content, "field 'SurveyContentView'");
    view = (View) finder.findRequiredView(source, R.id.home_surery_view_start, "field 'SurveyStart'");
    target.SurveyStart = (TextView) finder.castView(view, R.id.home_surery_view_start, "field 'SurveyStart'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so any later use of them sees
   * null.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.SurveyNameView = null;
    target.SurveyCodeView = null;
    target.SurveyContentView = null;
    target.SurveyStart = null;
  }
}
