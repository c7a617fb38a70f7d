/*
 * Wires the relevance-adding screen's views into its fields and routes clicks on the back image,
 * the get-code text and the OK button to the screen's single onClick, which tells them apart by
 * view id. Each click listener is debounced, so rapid repeated taps collapse into one call. The
 * get-code view is both stored in a field and given a listener. unbind clears the three stored
 * fields so the screen no longer holds its views.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;

public class MyRecordRelevancesBabyActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.my_mine.MyRecordRelevancesBabyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.ed_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'TvCode' and method 'onClick'");
    target.TvCode = finder.castView(view, R.id.tv_getcode, "field 'TvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editPhone = null;
    target.edCode = null;
    target.TvCode = null;
  }
}
