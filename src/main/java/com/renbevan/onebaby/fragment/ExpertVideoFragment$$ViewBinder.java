/*
 * Binds the fragment's pullToRefreshGridView field to the view with that id when ButterKnife.bind
 * runs, and clears the field again on unbind.
 */
package com.renbevan.onebaby.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renbevan.onebaby.R;

public class ExpertVideoFragment$$ViewBinder<T extends ExpertVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pullToRefreshGridView, "field 'pullToRefreshGridView'");
    target.pullToRefreshGridView = (PullToRefreshGridView) finder.castView(view, R.id.pullToRefreshGridView, "field 'pullToRefreshGridView'");
  }

  @Override public void unbind(T target) {
    // Nulling the field lets the fragment's handler test it for null once the view is gone.
    target.pullToRefreshGridView = null;
  }
}
