/*
 * Fills five fields of a HomeExpertVideoAdapter row holder from a row view: an image, three text
 * views and a RelativeLayout that wraps the tile. bind finds each id as a required view and casts
 * it to the field's type. unbind nulls every field, so the holder stops referencing the row.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeExpertVideoAdapter$ViewHolder$$ViewBinder<T extends HomeExpertVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Required lookup: if img_videoexpert_icon is missing from the layout, binding stops with an
    // error that names imgVideoexpertIcon.
    view = finder.findRequiredView(source, R.id.img_videoexpert_icon, "field 'imgVideoexpertIcon'");
    target.imgVideoexpertIcon = finder.castView(view, R.id.img_videoexpert_icon, "field 'imgVideoexpertIcon'");
    view = finder.findRequiredView(source, R.id.tv_videoexpert_name, "field 'tvVideoexpertName'");
    target.tvVideoexpertName = finder.castView(view, R.id.tv_videoexpert_name, "field 'tvVideoexpertName'");
    view = finder.findRequiredView(source, R.id.tv_videoexpert_number, "field 'tvVideoexpertNumber'");
    target.tvVideoexpertNumber = finder.castView(view, R.id.tv_videoexpert_number, "field 'tvVideoexpertNumber'");
    // This view is cast to RelativeLayout, so the layout must use that class, or a subclass, under
    // real_videoexpert_rela. HomeExpertVideoAdapter resizes this view for every row.
    view = finder.findRequiredView(source, R.id.real_videoexpert_rela, "field 'realVideoexpertRela'");
    target.realVideoexpertRela = finder.castView(view, R.id.real_videoexpert_rela, "field 'realVideoexpertRela'");
    view = finder.findRequiredView(source, R.id.tv_videoexpert_title, "field 'tvVideoexpertTitle'");
    target.tvVideoexpertTitle = finder.castView(view, R.id.tv_videoexpert_title, "field 'tvVideoexpertTitle'");
  }

  /**
   * Clears the holder's references only; the views and their layout params stay as they are.
   */
  @Override public void unbind(T target) {
    target.imgVideoexpertIcon = null;
    target.tvVideoexpertName = null;
    target.tvVideoexpertNumber = null;
    target.realVideoexpertRela = null;
    target.tvVideoexpertTitle = null;
  }
}
