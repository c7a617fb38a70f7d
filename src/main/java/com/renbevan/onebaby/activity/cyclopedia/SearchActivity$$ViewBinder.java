/*
 * Butter Knife view binder for SearchActivity: bind looks up the required gallery_flow and
 * specicl_search_img views in the source and casts them into the activity's galleryFlow and
 * searchImg fields, failing if either is absent, and unbind clears both fields again.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.gallery.GalleryFlow;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gallery_flow, "field 'galleryFlow'");
    target.galleryFlow = (GalleryFlow) finder.castView(view, R.id.gallery_flow, "field 'galleryFlow'");
    view = (View) finder.findRequiredView(source, R.id.specicl_search_img, "field 'searchImg'");
    target.searchImg = (ImageView) finder.castView(view, R.id.specicl_search_img, "field 'searchImg'");
  }

  @Override
  public void unbind(T target) {
    target.galleryFlow = null;
    target.searchImg = null;
  }
}
