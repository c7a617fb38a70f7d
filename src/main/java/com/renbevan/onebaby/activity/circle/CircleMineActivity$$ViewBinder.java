/*
 * Binds the activity's six view fields: bind looks up each required view by its resource id in the
 * given source and casts it to the field's type, and unbind clears the same fields so the views
 * are released.
 */
package com.renbevan.onebaby.activity.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class CircleMineActivity$$ViewBinder<T extends CircleMineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent, so a layout lacking
    // any of these ids fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.circle_mine_edit_view, "field 'editView'");
    target.editView = finder.castView(view, R.id.circle_mine_edit_view, "field 'editView'");
    view = finder.findRequiredView(source, R.id.circle_mine_delete_view, "field 'deleteView'");
    target.deleteView = finder.castView(view, R.id.circle_mine_delete_view, "field 'deleteView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.circle_mine_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.circle_mine_empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    // Nulls every field set in bind; after this the activity must not touch these views.
    target.rightLayout = null;
    target.editView = null;
    target.deleteView = null;
    target.pullToRefreshScrollView = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
