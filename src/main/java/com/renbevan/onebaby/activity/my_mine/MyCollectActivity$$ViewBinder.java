/*
 * Binds and releases MyCollectActivity's back-arrow view for ButterKnife: bind looks up the
 * required view by its id and casts it into the target's field, and unbind sets that field back to
 * null.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyCollectActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.my_mine.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
  }

  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
  }
}
