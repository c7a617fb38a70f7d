/*
 * Fills the six package-private @Bind fields of HomeGuidanceSelectBabyListActivity from its layout
 * and clears them again on unbind.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.SideBar;

public class HomeGuidanceSelectBabyListActivity$$ViewBinder<T extends HomeGuidanceSelectBabyListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All six ids are searched in the same source object, so every view must come from one inflated
   * layout. findRequiredView fails with the quoted field text if an id is missing. castView then
   * converts each view to its field's type, such as SideBar for the letter index.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    target.mGbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    view = finder.findRequiredView(source, R.id.tv_r, "field 'mTvR'");
    target.mTvR = finder.castView(view, R.id.tv_r, "field 'mTvR'");
    view = finder.findRequiredView(source, R.id.city_list, "field 'mCityList'");
    target.mCityList = finder.castView(view, R.id.city_list, "field 'mCityList'");
    view = finder.findRequiredView(source, R.id.cityLetterListView, "field 'mCityLetterListView'");
    target.mCityLetterListView = finder.castView(view, R.id.cityLetterListView, "field 'mCityLetterListView'");
    view = finder.findRequiredView(source, R.id.city_layout, "field 'mCityLayout'");
    target.mCityLayout = finder.castView(view, R.id.city_layout, "field 'mCityLayout'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverlay'");
    target.mOverlay = finder.castView(view, R.id.overlay, "field 'mOverlay'");
  }

  /**
   * Clearing all six fields drops the activity's hold on the layout's views after unbind.
   */
  @Override public void unbind(T target) {
    target.mGbcontBackImg = null;
    target.mTvR = null;
    target.mCityList = null;
    target.mCityLetterListView = null;
    target.mCityLayout = null;
    target.mOverlay = null;
  }
}
