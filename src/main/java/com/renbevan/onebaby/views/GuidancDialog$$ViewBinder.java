/*
 * Links GuidancDialog's two TextView fields to views found by id in its layout, and clears them
 * again on unbind.
 */
package com.renbevan.onebaby.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class GuidancDialog$$ViewBinder<T extends GuidancDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain both tv_dllete and tv_ok.
    view = finder.findRequiredView(source, R.id.tv_dllete, "field 'tvDllete'");
    target.tvDllete = finder.castView(view, R.id.tv_dllete, "field 'tvDllete'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  @Override public void unbind(T target) {
    target.tvDllete = null;
    target.tvOk = null;
  }
}
