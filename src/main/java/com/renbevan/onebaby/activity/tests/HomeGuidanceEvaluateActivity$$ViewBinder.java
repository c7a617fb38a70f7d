/*
 * Binds the eight views of the evaluation screen to the activity's fields: the close image, the
 * round head image, the child name text, three rating bars, the comment field and the submit text.
 * Each lookup is required and each cast is checked against the field's type, so a layout missing
 * one of these ids, or using a different view type, fails while binding.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeGuidanceEvaluateActivity$$ViewBinder<T extends HomeGuidanceEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.home_guidance_evaluate_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_name_view, "field 'guidanceNameView'");
    target.guidanceNameView = finder.castView(view, R.id.home_guidance_evaluate_name_view, "field 'guidanceNameView'");
    // The service rating bar fills the field named ratingBar; specialtyBar and timeBar follow, and
    // the activity reads all three when submitting.
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_ser_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.home_guidance_evaluate_ser_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_specialty_bar, "field 'specialtyBar'");
    target.specialtyBar = finder.castView(view, R.id.home_guidance_evaluate_specialty_bar, "field 'specialtyBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_time_bar, "field 'timeBar'");
    target.timeBar = finder.castView(view, R.id.home_guidance_evaluate_time_bar, "field 'timeBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_content_edit, "field 'inputEdit'");
    target.inputEdit = finder.castView(view, R.id.home_guidance_evaluate_content_edit, "field 'inputEdit'");
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_sure_view, "field 'submitView'");
    target.submitView = finder.castView(view, R.id.home_guidance_evaluate_sure_view, "field 'submitView'");
  }

  /**
   * Nulls every bound field so the activity stops holding views after unbinding; a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.headImg = null;
    target.guidanceNameView = null;
    target.ratingBar = null;
    target.specialtyBar = null;
    target.timeBar = null;
    target.inputEdit = null;
    target.submitView = null;
  }
}
