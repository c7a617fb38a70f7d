/*
 * Binds the five view fields of GuidanceSurveyParentListAdapter.ViewHolder to the row's
 * img_picpath, tv_name, tv_icon, tv_phone and child_pingyin views by id. unbind sets all five back
 * to null.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class GuidanceSurveyParentListAdapter$ViewHolder$$ViewBinder<T extends GuidanceSurveyParentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_picpath, "field 'mImgPicpath'");
    target.mImgPicpath = finder.castView(view, R.id.img_picpath, "field 'mImgPicpath'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // Despite its name, the tv_icon field is an ImageView, so the layout view with this id must be
    // an ImageView for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'");
    target.mTvIcon = finder.castView(view, R.id.tv_icon, "field 'mTvIcon'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.child_pingyin, "field 'childPingYinView'");
    target.childPingYinView = finder.castView(view, R.id.child_pingyin, "field 'childPingYinView'");
  }

  @Override public void unbind(T target) {
    target.mImgPicpath = null;
    target.mTvName = null;
    target.mTvIcon = null;
    target.mTvPhone = null;
    target.childPingYinView = null;
  }
}
