/*
 * Connects HomeSurveyOkListFragment to its layout: bind looks up the required lv_list view in
 * source, casts it to the field's type and stores it, and unbind clears the field again.
 */
package com.renbevan.onebaby.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.R;

public class HomeSurveyOkListFragment$$ViewBinder<T extends HomeSurveyOkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
