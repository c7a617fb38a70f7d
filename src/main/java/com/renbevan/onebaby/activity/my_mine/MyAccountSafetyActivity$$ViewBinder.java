/*
 * Binds the back icon and the password and phone rows of the account security screen into
 * MyAccountSafetyActivity's fields, throwing at bind time if any id is missing. unbind nulls all
 * three.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyAccountSafetyActivity$$ViewBinder<T extends MyAccountSafetyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    view = finder.findRequiredView(source, R.id.ll_password_change, "field 'llPsd'");
    target.llPsd = finder.castView(view, R.id.ll_password_change, "field 'llPsd'");
    view = finder.findRequiredView(source, R.id.ll_phone_change, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone_change, "field 'llPhone'");
  }

  /**
   * After this the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
    target.llPsd = null;
    target.llPhone = null;
  }
}
