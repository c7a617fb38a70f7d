/*
 * ButterKnife view binder for MyMessageAdapter.ViewHolder. bind looks up four required views by id
 * in the source, casts each one, including the head image to RoundAngleImageView, and assigns it
 * to the holder. unbind nulls all four fields. Each id must exist in the message row layout, or
 * findRequiredView fails, naming the field.
 */
package com.renbevan.onebaby.adapter.my_mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.RoundAngleImageView;

public class MyMessageAdapter$ViewHolder$$ViewBinder<T extends MyMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_head, "field 'itemHead'");
    target.itemHead = (RoundAngleImageView) finder.castView(view, R.id.item_head, "field 'itemHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    // Releasing the four view references lets the holder outlive the row without keeping its
    // views.
    target.itemHead = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
