/*
 * Connects the five view fields of HomeGuidanceAdapter.ViewHolder to views in a row layout, and
 * clears them again. bind finds each view in source by resource id, casts it to the field's type
 * and assigns it, and unbind nulls the same five fields. The holder's constructor reaches this
 * code through ButterKnife.bind.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeGuidanceAdapter$ViewHolder$$ViewBinder<T extends HomeGuidanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name in its message, so the
    // row layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.home_guidance_item_icon_img, "field 'guidanceIconImg'");
    target.guidanceIconImg = finder.castView(view, R.id.home_guidance_item_icon_img, "field 'guidanceIconImg'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_name_name, "field 'guidanceNameView'");
    target.guidanceNameView = finder.castView(view, R.id.home_guidance_item_name_name, "field 'guidanceNameView'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_num_view, "field 'guidanceNumView'");
    target.guidanceNumView = finder.castView(view, R.id.home_guidance_item_num_view, "field 'guidanceNumView'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_time_view, "field 'guidanceTimeView'");
    target.guidanceTimeView = finder.castView(view, R.id.home_guidance_item_time_view, "field 'guidanceTimeView'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_state_view, "field 'guidanceStateView'");
    target.guidanceStateView = finder.castView(view, R.id.home_guidance_item_state_view, "field 'guidanceStateView'");
  }

  @Override public void unbind(T target) {
    target.guidanceIconImg = null;
    target.guidanceNameView = null;
    target.guidanceNumView = null;
    target.guidanceTimeView = null;
    target.guidanceStateView = null;
  }
}
