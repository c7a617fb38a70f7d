/*
 * Wires the about screen's back icon, four clickable rows and version label into MyAboutActivity's
 * fields when ButterKnife.bind runs, and clears them again in unbind. bind fetches each view by id
 * from source and casts it to the field's declared type; the quoted field text is used only in
 * error messages.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyAboutActivity$$ViewBinder<T extends MyAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so a renamed or removed id
    // fails at bind time instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    view = finder.findRequiredView(source, R.id.ll_show_me, "field 'showMe'");
    target.showMe = finder.castView(view, R.id.ll_show_me, "field 'showMe'");
    view = finder.findRequiredView(source, R.id.ll_opinion, "field 'llOpinion'");
    target.llOpinion = finder.castView(view, R.id.ll_opinion, "field 'llOpinion'");
    view = finder.findRequiredView(source, R.id.ll_call, "field 'll_call'");
    target.ll_call = finder.castView(view, R.id.ll_call, "field 'll_call'");
    view = finder.findRequiredView(source, R.id.ll_fack, "field 'll_fack'");
    target.ll_fack = finder.castView(view, R.id.ll_fack, "field 'll_fack'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  /**
   * Sets the same six fields back to null so the activity stops referencing its views; bind must
   * run again before they are used.
   */
  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
    target.showMe = null;
    target.llOpinion = null;
    target.ll_call = null;
    target.ll_fack = null;
    target.tv_version = null;
  }
}
