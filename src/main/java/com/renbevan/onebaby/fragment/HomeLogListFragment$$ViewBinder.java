/*
 * Binds the list fragment's required views. bind looks up the list and the pull-to-refresh scroll
 * view in the source and assigns them to the target, failing with the quoted field name if either
 * is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.renbevan.onebaby.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CustomListView;

public class HomeLogListFragment$$ViewBinder<T extends HomeLogListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.log_listview, "field 'listView'");
    target.listView = (CustomListView) finder.castView(view, R.id.log_listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.pullToRefreshScrollView = null;
  }
}
