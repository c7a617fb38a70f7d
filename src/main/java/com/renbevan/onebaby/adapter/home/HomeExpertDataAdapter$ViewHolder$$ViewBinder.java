/*
 * Fills the three TextView fields of a HomeExpertDataAdapter row holder from a row view. bind
 * finds each view by id as a required view and casts it to TextView. unbind sets all three fields
 * back to null.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeExpertDataAdapter$ViewHolder$$ViewBinder<T extends HomeExpertDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_item_tabwhat_title, "field 'tvItemTabwhatTitle'");
    target.tvItemTabwhatTitle = finder.castView(view, R.id.tv_item_tabwhat_title, "field 'tvItemTabwhatTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_tabwhat_state, "field 'tvItemTabwhatState'");
    target.tvItemTabwhatState = finder.castView(view, R.id.tv_item_tabwhat_state, "field 'tvItemTabwhatState'");
    view = finder.findRequiredView(source, R.id.tv_item_tabwhat_time, "field 'tvItemTabwhatTime'");
    target.tvItemTabwhatTime = finder.castView(view, R.id.tv_item_tabwhat_time, "field 'tvItemTabwhatTime'");
  }

  /**
   * Drops only the holder's references; the row views are left as they are.
   */
  @Override public void unbind(T target) {
    target.tvItemTabwhatTitle = null;
    target.tvItemTabwhatState = null;
    target.tvItemTabwhatTime = null;
  }
}
