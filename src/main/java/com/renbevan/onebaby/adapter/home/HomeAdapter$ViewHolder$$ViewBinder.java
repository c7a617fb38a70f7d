/*
 * Wires the three views of a home list row, the rounded head image, title and content, into
 * HomeAdapter.ViewHolder, and nulls them on unbind. Each id is looked up as required in source
 * through the ButterKnife finder, so findRequiredView throws if the inflated row lacks one. Each
 * view is then cast to its field's type.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.RoundAngleImageView;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_head_img, "field 'headImg'");
    target.headImg = (RoundAngleImageView) finder.castView(view, R.id.home_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.home_title_view, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.home_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.home_content_view, "field 'contentView'");
    target.contentView = (TextView) finder.castView(view, R.id.home_content_view, "field 'contentView'");
  }

  @Override public void unbind(T target) {
    target.headImg = null;
    target.titleView = null;
    target.contentView = null;
  }
}
