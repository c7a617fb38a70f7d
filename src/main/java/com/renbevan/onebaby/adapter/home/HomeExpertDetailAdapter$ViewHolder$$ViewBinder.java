/*
 * Fills the image and two text fields of a HomeExpertDetailAdapter row holder from a row view.
 * bind finds each view by id and casts it to the field's type. unbind nulls all three fields.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.RoundAngleImageView;

public class HomeExpertDetailAdapter$ViewHolder$$ViewBinder<T extends HomeExpertDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // imgIcon is a RoundAngleImageView, so a view of another class under home_head_img makes the
    // cast fail.
    view = finder.findRequiredView(source, R.id.home_head_img, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.home_head_img, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.home_title_view, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.home_title_view, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.home_content_view, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.home_content_view, "field 'tvContent'");
  }

  /**
   * Clears only the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
