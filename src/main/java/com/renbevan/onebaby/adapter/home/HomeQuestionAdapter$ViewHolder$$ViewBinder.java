/*
 * Connects the four TextViews of a question row to HomeQuestionAdapter.ViewHolder and releases
 * them again. bind looks up each id in the source view, requires it to exist, casts it to the
 * field's type and stores it. unbind nulls the same four fields so the holder stops referencing
 * the row's views.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeQuestionAdapter$ViewHolder$$ViewBinder<T extends HomeQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field when its id is absent from source, so the row
   * layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_tabwhat_title, "field 'tvItemTabwhatTitle'");
    target.tvItemTabwhatTitle = finder.castView(view, R.id.tv_item_tabwhat_title, "field 'tvItemTabwhatTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_tabwhat_state, "field 'tvItemTabwhatState'");
    target.tvItemTabwhatState = finder.castView(view, R.id.tv_item_tabwhat_state, "field 'tvItemTabwhatState'");
    view = finder.findRequiredView(source, R.id.tv_item_tabwhat_time, "field 'tvItemTabwhatTime'");
    target.tvItemTabwhatTime = finder.castView(view, R.id.tv_item_tabwhat_time, "field 'tvItemTabwhatTime'");
    view = finder.findRequiredView(source, R.id.question_status, "field 'question_status'");
    target.question_status = finder.castView(view, R.id.question_status, "field 'question_status'");
  }

  @Override public void unbind(T target) {
    target.tvItemTabwhatTitle = null;
    target.tvItemTabwhatState = null;
    target.tvItemTabwhatTime = null;
    target.question_status = null;
  }
}
