/*
 * ButterKnife view binder for MyIintegralRuleGradeAdapter.ViewHolder. bind finds each required
 * view by id in the source, casts it, and stores it in the matching holder field. unbind nulls the
 * same three fields. findRequiredView fails, naming the field, when an id is absent from the row
 * layout.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyIintegralRuleGradeAdapter$ViewHolder$$ViewBinder<T extends MyIintegralRuleGradeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_nub, "field 'tvNub'");
    target.tvNub = (TextView) finder.castView(view, R.id.tv_nub, "field 'tvNub'");
    view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.tvTime = null;
    target.tvNub = null;
    target.ll = null;
  }
}
