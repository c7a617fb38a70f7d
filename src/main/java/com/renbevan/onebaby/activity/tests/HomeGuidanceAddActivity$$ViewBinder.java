/*
 * Fills and clears the ten view fields of HomeGuidanceAddActivity for ButterKnife. bind looks up
 * each view by resource ID from the given source and casts it to the type of the field it fills.
 * unbind sets the same ten fields back to null. The two methods cover the same fields one for one,
 * so a field added to one must be added to the other.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeGuidanceAddActivity$$ViewBinder<T extends HomeGuidanceAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first requires the view to exist, then casts it to the target field's type. The
   * quoted field name is the text ButterKnife puts in the error it raises when the view is
   * missing. The pairs do not depend on each other, so their order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_name, "field 'parentNameView'");
    target.parentNameView = finder.castView(view, R.id.home_guidance_order_name, "field 'parentNameView'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_time, "field 'guidanceTimeView'");
    target.guidanceTimeView = finder.castView(view, R.id.home_guidance_order_time, "field 'guidanceTimeView'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_timelong, "field 'guidanceTimeLongView'");
    target.guidanceTimeLongView = finder.castView(view, R.id.home_guidance_order_timelong, "field 'guidanceTimeLongView'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_title, "field 'guidanceTitleView'");
    target.guidanceTitleView = finder.castView(view, R.id.home_guidance_order_title, "field 'guidanceTitleView'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_cont1, "field 'guidanceContentView1'");
    target.guidanceContentView1 = finder.castView(view, R.id.home_guidance_order_cont1, "field 'guidanceContentView1'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_cont2, "field 'guidanceContentView2'");
    target.guidanceContentView2 = finder.castView(view, R.id.home_guidance_order_cont2, "field 'guidanceContentView2'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_cont3, "field 'guidanceContentView3'");
    target.guidanceContentView3 = finder.castView(view, R.id.home_guidance_order_cont3, "field 'guidanceContentView3'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_cont4, "field 'guidanceContentView4'");
    target.guidanceContentView4 = finder.castView(view, R.id.home_guidance_order_cont4, "field 'guidanceContentView4'");
    view = finder.findRequiredView(source, R.id.home_guidance_order_sure_view, "field 'submitView'");
    target.submitView = finder.castView(view, R.id.home_guidance_order_sure_view, "field 'submitView'");
  }

  /**
   * Drops every reference that bind stored, so the target holds no views after unbinding. The
   * views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.parentNameView = null;
    target.guidanceTimeView = null;
    target.guidanceTimeLongView = null;
    target.guidanceTitleView = null;
    target.guidanceContentView1 = null;
    target.guidanceContentView2 = null;
    target.guidanceContentView3 = null;
    target.guidanceContentView4 = null;
    target.submitView = null;
  }
}
