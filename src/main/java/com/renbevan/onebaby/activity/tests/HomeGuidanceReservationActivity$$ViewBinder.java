/*
 * Binder that fills the five @Bind fields of HomeGuidanceReservationActivity from its inflated
 * layout and clears them again. It sits in the same package because those fields are
 * package-private.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CustomListView;

public class HomeGuidanceReservationActivity$$ViewBinder<T extends HomeGuidanceReservationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps. findRequiredView looks the id up in source and fails with
   * the quoted field text if the id is absent. castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_resvation_title_view, "field 'homeGuidanceResNameView'");
    target.homeGuidanceResNameView = finder.castView(view, R.id.home_guidance_resvation_title_view, "field 'homeGuidanceResNameView'");
    view = finder.findRequiredView(source, R.id.guidance_resvation_listview, "field 'guiListView'");
    target.guiListView = finder.castView(view, R.id.guidance_resvation_listview, "field 'guiListView'");
    view = finder.findRequiredView(source, R.id.home_guidance_add_layout, "field 'guidanceLayout'");
    target.guidanceLayout = finder.castView(view, R.id.home_guidance_add_layout, "field 'guidanceLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_add_layout1, "field 'listLayout'");
    target.listLayout = finder.castView(view, R.id.home_guidance_add_layout1, "field 'listLayout'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.homeGuidanceResNameView = null;
    target.guiListView = null;
    target.guidanceLayout = null;
    target.listLayout = null;
  }
}
