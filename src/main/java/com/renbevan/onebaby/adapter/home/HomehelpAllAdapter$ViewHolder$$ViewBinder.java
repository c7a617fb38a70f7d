/*
 * Fills the five widget fields of a HomehelpAllAdapter.ViewHolder from a row's views and clears
 * them again. bind runs when the holder is created, and unbind reverses it by nulling the same
 * fields.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomehelpAllAdapter$ViewHolder$$ViewBinder<T extends HomehelpAllAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget is found by id in source and cast to its field type. The quoted field label
   * appears in the error raised when a view is missing or has the wrong type. The year-view id
   * goes to timeView, and the time-view id goes to helpTimeView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.home_help_head_img, "field 'heaImg'");
    target.heaImg = (CircleImageView) finder.castView(view, R.id.home_help_head_img, "field 'heaImg'");
    view = (View) finder.findRequiredView(source, R.id.home_help_name_view, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.home_help_name_view, "field 'nameView'");
    view = (View) finder.findRequiredView(source, R.id.home_help_sex_img, "field 'sexImg'");
    target.sexImg = (ImageView) finder.castView(view, R.id.home_help_sex_img, "field 'sexImg'");
    view = (View) finder.findRequiredView(source, R.id.home_help_year_view, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.home_help_year_view, "field 'timeView'");
    view = (View) finder.findRequiredView(source, R.id.home_help_time_view, "field 'helpTimeView'");
    target.helpTimeView = (TextView) finder.castView(view, R.id.home_help_time_view, "field 'helpTimeView'");
  }

  /**
   * Releases the holder's references to the row views, so the fields need binding again before
   * further use.
   */
  @Override public void unbind(T target) {
    target.heaImg = null;
    target.nameView = null;
    target.sexImg = null;
    target.timeView = null;
    target.helpTimeView = null;
  }
}
