/*
 * Copies three views of the inflated layout into the target activity's fields, looking each up by
 * id and casting it to the field's type; findRequiredView throws when an id is missing, with the
 * quoted field name in its message.
 */
package com.renbevan.onebaby.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class LoginChoseRoleActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.login.LoginChoseRoleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.role_parent_layout, "field 'parentLayout'");
    target.parentLayout = finder.castView(view, R.id.role_parent_layout, "field 'parentLayout'");
    view = finder.findRequiredView(source, R.id.role_teacher_layout, "field 'teacherLayout'");
    target.teacherLayout = finder.castView(view, R.id.role_teacher_layout, "field 'teacherLayout'");
  }

  /**
   * Clearing the same three fields drops the activity's references to the views, so they can be
   * released after unbinding.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.parentLayout = null;
    target.teacherLayout = null;
  }
}
