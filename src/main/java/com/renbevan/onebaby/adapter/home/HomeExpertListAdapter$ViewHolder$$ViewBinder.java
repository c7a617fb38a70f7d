/*
 * Fills the icon and three text fields of a HomeExpertListAdapter row holder from a row view. bind
 * looks up each id as a required view and casts it to the field's type, which is CircleImageView
 * for the icon and TextView for the rest. unbind sets every field back to null.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeExpertListAdapter$ViewHolder$$ViewBinder<T extends HomeExpertListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Required lookup: a layout without img_expertlist_icon stops binding with an error that names
    // imgExpertlistIcon.
    view = finder.findRequiredView(source, R.id.img_expertlist_icon, "field 'imgExpertlistIcon'");
    target.imgExpertlistIcon = finder.castView(view, R.id.img_expertlist_icon, "field 'imgExpertlistIcon'");
    view = finder.findRequiredView(source, R.id.tv_expertlist_name, "field 'tvExpertlistName'");
    target.tvExpertlistName = finder.castView(view, R.id.tv_expertlist_name, "field 'tvExpertlistName'");
    view = finder.findRequiredView(source, R.id.tv_expertlist_duty, "field 'tvExpertlistDuty'");
    target.tvExpertlistDuty = finder.castView(view, R.id.tv_expertlist_duty, "field 'tvExpertlistDuty'");
    view = finder.findRequiredView(source, R.id.tv_expertlist_cont, "field 'tvExpertlistCont'");
    target.tvExpertlistCont = finder.castView(view, R.id.tv_expertlist_cont, "field 'tvExpertlistCont'");
  }

  /**
   * Only the holder's fields are cleared; the row view is not changed.
   */
  @Override public void unbind(T target) {
    target.imgExpertlistIcon = null;
    target.tvExpertlistName = null;
    target.tvExpertlistDuty = null;
    target.tvExpertlistCont = null;
  }
}
