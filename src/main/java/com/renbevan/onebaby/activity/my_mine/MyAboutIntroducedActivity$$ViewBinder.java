/*
 * Binds the back icon, a container layout and the WebView of the introduction screen into
 * MyAboutIntroducedActivity's fields, and nulls the same three fields in unbind. Each lookup fails
 * at bind time if its id is absent from the layout, with the quoted field name in the error.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyAboutIntroducedActivity$$ViewBinder<T extends MyAboutIntroducedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    target.mGbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    view = finder.findRequiredView(source, R.id.ll_all_about, "field 'll_all_about'");
    target.ll_all_about = finder.castView(view, R.id.ll_all_about, "field 'll_all_about'");
    view = finder.findRequiredView(source, R.id.about_web_view, "field 'about_web_view'");
    target.about_web_view = finder.castView(view, R.id.about_web_view, "field 'about_web_view'");
  }

  /**
   * Nulls the three fields so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mGbcontBackImg = null;
    target.ll_all_about = null;
    target.about_web_view = null;
  }
}
