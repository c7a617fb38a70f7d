/*
 * Binds the seven view fields of HomeChildrenhelpActivity to their layout ids and clears them
 * again: bind looks up each id in the source and casts the view to the field's declared type, and
 * unbind sets every field back to null.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeChildrenhelpActivity$$ViewBinder<T extends HomeChildrenhelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a layout that lacks one of these ids makes bind
   * fail at that lookup instead of leaving the field null; the quoted text names the field in that
   * failure. minePublishLayout is bound to home_help_listview.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_childred_help_search_img, "field 'serachImg'");
    target.serachImg = finder.castView(view, R.id.home_childred_help_search_img, "field 'serachImg'");
    view = finder.findRequiredView(source, R.id.home_help_publish_layout, "field 'publishLayout'");
    target.publishLayout = finder.castView(view, R.id.home_help_publish_layout, "field 'publishLayout'");
    view = finder.findRequiredView(source, R.id.home_help_listview, "field 'minePublishLayout'");
    target.minePublishLayout = finder.castView(view, R.id.home_help_listview, "field 'minePublishLayout'");
    view = finder.findRequiredView(source, R.id.home_help_all_publish_layout, "field 'allPublishLayout'");
    target.allPublishLayout = finder.castView(view, R.id.home_help_all_publish_layout, "field 'allPublishLayout'");
    view = finder.findRequiredView(source, R.id.home_help_all_publish_listview, "field 'allPublishList'");
    target.allPublishList = finder.castView(view, R.id.home_help_all_publish_listview, "field 'allPublishList'");
    view = finder.findRequiredView(source, R.id.home_help_publish_img_layout, "field 'newPublishLayout'");
    target.newPublishLayout = finder.castView(view, R.id.home_help_publish_img_layout, "field 'newPublishLayout'");
  }

  /**
   * Clears the same seven fields that bind sets, so the target no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.serachImg = null;
    target.publishLayout = null;
    target.minePublishLayout = null;
    target.allPublishLayout = null;
    target.allPublishList = null;
    target.newPublishLayout = null;
  }
}
