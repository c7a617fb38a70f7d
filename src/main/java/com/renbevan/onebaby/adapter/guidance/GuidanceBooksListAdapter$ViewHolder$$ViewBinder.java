/*
 * Binds GuidanceBooksListAdapter.ViewHolder's image, title and content fields to the row's
 * home_head_img, home_title_view and home_content_view views, failing with the quoted field name
 * if one is missing. unbind nulls the same three fields.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.RoundAngleImageView;

public class GuidanceBooksListAdapter$ViewHolder$$ViewBinder<T extends GuidanceBooksListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_head_img, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.home_head_img, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.home_title_view, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.home_title_view, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.home_content_view, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.home_content_view, "field 'tvContent'");
  }

  /**
   * Drops the references to the row's views once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
