/*
 * Connects the five annotated view fields of the add-record form to views found by resource id in
 * the given source, then clears them on unbind. findRequiredView fails binding with the quoted
 * field name when an id is absent. castView converts each view to the field's declared type: here
 * one ImageView, two EditTexts and two TextViews.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogRecordAddActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.tests.HomeLogRecordAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_log_record_width_edit, "field 'widthEdit'");
    target.widthEdit = finder.castView(view, R.id.home_log_record_width_edit, "field 'widthEdit'");
    view = finder.findRequiredView(source, R.id.home_log_record_height_edit, "field 'heightEdit'");
    target.heightEdit = finder.castView(view, R.id.home_log_record_height_edit, "field 'heightEdit'");
    view = finder.findRequiredView(source, R.id.home_log_record_time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.home_log_record_time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.home_log_record_sure_view, "field 'sureView'");
    target.sureView = finder.castView(view, R.id.home_log_record_sure_view, "field 'sureView'");
  }

  /**
   * Nulls each field that bind set, leaving the form with no view references.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.widthEdit = null;
    target.heightEdit = null;
    target.timeView = null;
    target.sureView = null;
  }
}
