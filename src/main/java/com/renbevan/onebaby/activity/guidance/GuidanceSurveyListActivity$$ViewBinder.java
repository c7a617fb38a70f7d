/*
 * Wires the survey list screen's views into the activity. bind looks up the right-hand icon and
 * the pull-to-refresh list by id and casts each into its field, and unbind sets both fields back
 * to null. Both lookups are required, so a layout missing either view fails when bind runs.
 */
package com.renbevan.onebaby.activity.guidance;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.R;

public class GuidanceSurveyListActivity$$ViewBinder<T extends GuidanceSurveyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.pullToRefreshListView = null;
  }
}
