/*
 * Binds the six annotated view fields of SpeciallistAskActivity to views in its layout and clears
 * them again. bind looks up each view by resource id as a required view, casts it to the field's
 * type and assigns it to the target. unbind sets the same six fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate reaches this binder, so the fields are filled
 * before initViews uses them.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class SpeciallistAskActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the field, and ButterKnife puts it in the exception message
   * when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.expert_special_ask_title, "field 'specialListViewTitle'");
    target.specialListViewTitle = finder.castView(view, R.id.expert_special_ask_title, "field 'specialListViewTitle'");
    view = finder.findRequiredView(source, R.id.expert_special_ask_send, "field 'specialListViewSend'");
    target.specialListViewSend = finder.castView(view, R.id.expert_special_ask_send, "field 'specialListViewSend'");
    view = finder.findRequiredView(source, R.id.expert_special_ask_edit_name, "field 'specialListEditName'");
    target.specialListEditName = finder.castView(view, R.id.expert_special_ask_edit_name, "field 'specialListEditName'");
    view = finder.findRequiredView(source, R.id.expert_special_ask_edit_cont, "field 'specialListEditCont'");
    target.specialListEditCont = finder.castView(view, R.id.expert_special_ask_edit_cont, "field 'specialListEditCont'");
    view = finder.findRequiredView(source, R.id.horizontalListView1, "field 'listView'");
    target.listView = finder.castView(view, R.id.horizontalListView1, "field 'listView'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds its views; a later bind
   * fills them again.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.specialListViewTitle = null;
    target.specialListViewSend = null;
    target.specialListEditName = null;
    target.specialListEditCont = null;
    target.listView = null;
  }
}
