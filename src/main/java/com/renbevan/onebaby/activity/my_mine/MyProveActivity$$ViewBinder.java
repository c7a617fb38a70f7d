/*
 * Binds the back image, web view and title of MyProveActivity from the given source. The back
 * control is found by the circle_right_layout id and is stored in gbcontBackImg. A tap on it calls
 * the activity's onClick through a debounced listener. Every id must exist in the layout, or
 * findRequiredView fails. unbind clears the three fields.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;

public class MyProveActivity$$ViewBinder<T extends MyProveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field and the click listener share one view, so the click target is the same image
    // stored in gbcontBackImg.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'gbcontBackImg' and method 'onClick'");
    target.gbcontBackImg = finder.castView(view, R.id.circle_right_layout, "field 'gbcontBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.enroll_webView, "field 'webShow'");
    target.webShow = finder.castView(view, R.id.enroll_webView, "field 'webShow'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears the fields only; the listener stays attached to the back view.
   */
  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
    target.webShow = null;
    target.tvTitle = null;
  }
}
