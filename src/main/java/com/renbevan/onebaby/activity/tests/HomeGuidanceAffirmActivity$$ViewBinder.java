/*
 * Binds the three views of the guidance-confirm screen to the activity's fields when
 * ButterKnife.bind is called, and clears them on unbind. Each lookup is required, so a layout
 * missing one of these ids fails during binding rather than later with a null field.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeGuidanceAffirmActivity$$ViewBinder<T extends HomeGuidanceAffirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_affirm_appraise_btn, "field 'affirmBtn'");
    target.affirmBtn = finder.castView(view, R.id.home_guidance_affirm_appraise_btn, "field 'affirmBtn'");
    view = finder.findRequiredView(source, R.id.home_guidance_affirm_back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.home_guidance_affirm_back_btn, "field 'backBtn'");
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.affirmBtn = null;
    target.backBtn = null;
  }
}
