/*
 * Binds two views into an ExpertQuestionListActivity. bind looks up each view by id in the source,
 * casts it to its field type and stores it on the target. unbind sets both fields back to null.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.R;

public class ExpertQuestionListActivity$$ViewBinder<T extends ExpertQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in the layout, so
    // both views must be present.
    view = (View) finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = (View) finder.findRequiredView(source, R.id.list_expertlist_view, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.list_expertlist_view, "field 'pullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.pullToRefreshListView = null;
  }
}
