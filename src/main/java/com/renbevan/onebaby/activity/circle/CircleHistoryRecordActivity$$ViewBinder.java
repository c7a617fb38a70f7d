/*
 * Binds CircleHistoryRecordActivity's two view fields by resource id, casting each found view to
 * the field's type, and unbind nulls the same two fields. A required lookup reports a missing id
 * as an error rather than leaving a field null.
 */
package com.renbevan.onebaby.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class CircleHistoryRecordActivity$$ViewBinder<T extends CircleHistoryRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.listView = null;
  }
}
