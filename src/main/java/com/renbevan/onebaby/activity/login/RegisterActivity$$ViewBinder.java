/*
 * Looks up the agreement TextView by id in the inflated layout, casts it and stores it in
 * registerView; unbind sets that field back to null.
 */
package com.renbevan.onebaby.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class RegisterActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_html_view, "field 'registerView'");
    target.registerView = finder.castView(view, R.id.register_html_view, "field 'registerView'");
  }

  @Override public void unbind(T target) {
    target.registerView = null;
  }
}
