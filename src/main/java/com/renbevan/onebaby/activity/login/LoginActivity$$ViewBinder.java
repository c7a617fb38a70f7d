/*
 * Binds LoginActivity's two clear icons by id and casts them into its fields; findRequiredView
 * fails when either view is absent from the layout. unbind sets both fields back to null.
 */
package com.renbevan.onebaby.activity.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_delete_img, "field 'deleteImg'");
    target.deleteImg = finder.castView(view, R.id.login_delete_img, "field 'deleteImg'");
    view = finder.findRequiredView(source, R.id.login_pass_delete_img, "field 'passDeleteImg'");
    target.passDeleteImg = finder.castView(view, R.id.login_pass_delete_img, "field 'passDeleteImg'");
  }

  @Override public void unbind(T target) {
    target.deleteImg = null;
    target.passDeleteImg = null;
  }
}
