/*
 * Connects the seven annotated view fields of the record screen to views found by resource id in
 * the given source, and empties them again on unbind. Each field takes two steps: findRequiredView
 * looks the id up and fails binding with the quoted field name if it is absent, then castView
 * converts the view to the field's declared type. bind has to run before the activity touches any
 * of these fields.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogRecordActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.tests.HomeLogRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.gbcont_back_img, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'addView'");
    target.addView = finder.castView(view, R.id.tv_add, "field 'addView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.home_log_record_list_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.home_log_record_list_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.home_log_record_height_img, "field 'heightImg'");
    target.heightImg = finder.castView(view, R.id.home_log_record_height_img, "field 'heightImg'");
    view = finder.findRequiredView(source, R.id.home_log_record_weight_img, "field 'weightImg'");
    target.weightImg = finder.castView(view, R.id.home_log_record_weight_img, "field 'weightImg'");
    view = finder.findRequiredView(source, R.id.home_log_record_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.home_log_record_title_view, "field 'titleView'");
  }

  /**
   * Sets every field that bind filled back to null, so the target holds no view references
   * afterwards; any field read after this is null.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.addView = null;
    target.contentLayout = null;
    target.imageView = null;
    target.heightImg = null;
    target.weightImg = null;
    target.titleView = null;
  }
}
