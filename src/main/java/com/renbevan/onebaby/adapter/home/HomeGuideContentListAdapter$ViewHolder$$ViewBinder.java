/*
 * Binds a HomeGuideContentListAdapter row holder's check image and name view by id in bind, and
 * nulls both fields in unbind.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeGuideContentListAdapter$ViewHolder$$ViewBinder<T extends HomeGuideContentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the row layout lacks either id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_guidance_check_img, "field 'checkImg'");
    target.checkImg = finder.castView(view, R.id.home_guidance_check_img, "field 'checkImg'");
    view = finder.findRequiredView(source, R.id.home_guidance_name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.home_guidance_name_view, "field 'nameView'");
  }

  @Override public void unbind(T target) {
    target.checkImg = null;
    target.nameView = null;
  }
}
