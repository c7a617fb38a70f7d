/*
 * Fills the four view fields of a HomeChildAdapter row holder from an inflated row view, and
 * clears them again. bind looks up each view by its resource id, then casts it into the field's
 * declared type. unbind sets every field back to null, so the holder no longer refers to the row's
 * views.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeChildAdapter$ViewHolder$$ViewBinder<T extends HomeChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // This is a required lookup. If the row layout has no view with this id, the finder raises an
    // error whose message names the field, so ids and layout must stay in step.
    view = finder.findRequiredView(source, R.id.home_listview_item_child_img, "field 'childImg'");
    // castView assigns the found view to the CircleImageView field. A view of another class under
    // this id makes the cast fail.
    target.childImg = finder.castView(view, R.id.home_listview_item_child_img, "field 'childImg'");
    view = finder.findRequiredView(source, R.id.home_listview_item_child_name_view, "field 'childName'");
    target.childName = finder.castView(view, R.id.home_listview_item_child_name_view, "field 'childName'");
    view = finder.findRequiredView(source, R.id.home_listview_item_child_time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.home_listview_item_child_time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.home_listview_item_child_state_view, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.home_listview_item_child_state_view, "field 'stateView'");
  }

  /**
   * Only the holder's references are dropped here; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.childImg = null;
    target.childName = null;
    target.timeView = null;
    target.stateView = null;
  }
}
