/*
 * Binds the activity's view fields to views in its layout, using the ButterKnife library's finder.
 * bind looks up each id, casts the found view to the field's type and stores it on the target;
 * unbind clears the same fields.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.SideBar;

public class HomeGuidanceSelectListActivity$$ViewBinder<T extends HomeGuidanceSelectListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses findRequiredView, so a layout missing one of these ids fails at bind time
   * instead of leaving a field null; the quoted text names that field in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_select_sild_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.home_guidance_select_sild_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_select_search_img, "field 'searchImg'");
    target.searchImg = finder.castView(view, R.id.home_guidance_select_search_img, "field 'searchImg'");
    view = finder.findRequiredView(source, R.id.tv_r, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_r, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.home_guidance_select_sure_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.home_guidance_select_sure_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.home_guidance_search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.home_guidance_search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.select_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.select_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.home_guidance_sure_btn, "field 'sureBtn'");
    target.sureBtn = finder.castView(view, R.id.home_guidance_sure_btn, "field 'sureBtn'");
  }

  /**
   * Nulls every field that bind set, so the target holds no view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.sideBar = null;
    target.searchImg = null;
    target.titleView = null;
    target.searchView = null;
    target.searchEdit = null;
    target.listView = null;
    target.sureBtn = null;
  }
}
