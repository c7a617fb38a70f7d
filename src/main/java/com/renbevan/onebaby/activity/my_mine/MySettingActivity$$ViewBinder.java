/*
 * Copies the settings screen's views into the activity's fields. Bind looks up each of eight
 * layout ids in the source and casts each view to the type of its matching field. Unbind sets the
 * same eight fields back to null so the activity stops holding the views.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses the required lookup, so a layout missing one of these ids makes binding fail with a
   * message naming the field instead of leaving it null; the quoted names only feed that message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    view = finder.findRequiredView(source, R.id.ll_safety, "field 'llSafety'");
    target.llSafety = finder.castView(view, R.id.ll_safety, "field 'llSafety'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view = finder.findRequiredView(source, R.id.ll_aboyt, "field 'llAboyt'");
    target.llAboyt = finder.castView(view, R.id.ll_aboyt, "field 'llAboyt'");
    view = finder.findRequiredView(source, R.id.ll_updata, "field 'llUpdata'");
    target.llUpdata = finder.castView(view, R.id.ll_updata, "field 'llUpdata'");
    view = finder.findRequiredView(source, R.id.ll_clean, "field 'llClean'");
    target.llClean = finder.castView(view, R.id.ll_clean, "field 'llClean'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
  }

  @Override
  public void unbind(T target) {
    target.gbcontBackImg = null;
    target.llSafety = null;
    target.llMessage = null;
    target.llAboyt = null;
    target.llUpdata = null;
    target.llClean = null;
    target.btnOk = null;
    target.mTvSize = null;
  }
}
