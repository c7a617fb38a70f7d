/*
 * Copies eleven views of HomeSelectGuidanceActivity out of its inflated layout into the activity's
 * @Bind fields, and clears them again later. bind looks up each id with findRequiredView and casts
 * the view with castView to the field's declared type. unbind nulls the same eleven fields, so the
 * activity no longer holds those views.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

/**
 * Generic over T so that it also serves subclasses of the activity. It writes the target's fields
 * directly, which needs those fields to be non-private.
 */
public class HomeSelectGuidanceActivity$$ViewBinder<T extends HomeSelectGuidanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this) in the activity's onCreate, after setContentView, so source
   * is the activity and every id must already be in the inflated layout. The quoted field text is
   * what ButterKnife puts in its error when a view is missing or has the wrong type. A layout that
   * drops one of these ids therefore fails here at bind time, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_guidance_view_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.home_guidance_view_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.home_guidance_orderselect_icon, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.home_guidance_orderselect_icon, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_orderselect_name, "field 'selectNameView'");
    target.selectNameView = finder.castView(view, R.id.home_guidance_view_orderselect_name, "field 'selectNameView'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_orderselect_age, "field 'guidanceSelectViewAge'");
    target.guidanceSelectViewAge = finder.castView(view, R.id.home_guidance_view_orderselect_age, "field 'guidanceSelectViewAge'");
    view = finder.findRequiredView(source, R.id.home_guidance_orderselect_sex, "field 'imgOrderselectSex'");
    target.imgOrderselectSex = finder.castView(view, R.id.home_guidance_orderselect_sex, "field 'imgOrderselectSex'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_orderselect_num, "field 'guidanceSelectViewNum'");
    target.guidanceSelectViewNum = finder.castView(view, R.id.home_guidance_view_orderselect_num, "field 'guidanceSelectViewNum'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_orderselect_zdyname, "field 'guidanceSelectViewZdyname'");
    target.guidanceSelectViewZdyname = finder.castView(view, R.id.home_guidance_view_orderselect_zdyname, "field 'guidanceSelectViewZdyname'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_orderselect_cont, "field 'guidanceSelectViewCont'");
    target.guidanceSelectViewCont = finder.castView(view, R.id.home_guidance_view_orderselect_cont, "field 'guidanceSelectViewCont'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_orderselect_time, "field 'guidanceSelectViewTime'");
    target.guidanceSelectViewTime = finder.castView(view, R.id.home_guidance_view_orderselect_time, "field 'guidanceSelectViewTime'");
    view = finder.findRequiredView(source, R.id.home_guidance_select_sure_btn, "field 'selectSureBtn'");
    target.selectSureBtn = finder.castView(view, R.id.home_guidance_select_sure_btn, "field 'selectSureBtn'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_orderselect_zdymc, "field 'guidanceSelectViewZdymc'");
    target.guidanceSelectViewZdymc = finder.castView(view, R.id.home_guidance_view_orderselect_zdymc, "field 'guidanceSelectViewZdymc'");
  }

  /**
   * Clears exactly the fields that bind assigns, in the same order. rightLayout is not touched
   * because the activity finds it itself with findViewById.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.headImg = null;
    target.selectNameView = null;
    target.guidanceSelectViewAge = null;
    target.imgOrderselectSex = null;
    target.guidanceSelectViewNum = null;
    target.guidanceSelectViewZdyname = null;
    target.guidanceSelectViewCont = null;
    target.guidanceSelectViewTime = null;
    target.selectSureBtn = null;
    target.guidanceSelectViewZdymc = null;
  }
}
