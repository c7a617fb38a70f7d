/*
 * Binds the single TextView img_num of a survey cell to HomeSurverAdapter.ViewHolder.mImgNum and
 * nulls it on unbind; a layout without that id makes bind fail with an error naming the field.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeSurverAdapter$ViewHolder$$ViewBinder<T extends HomeSurverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_num, "field 'mImgNum'");
    target.mImgNum = finder.castView(view, R.id.img_num, "field 'mImgNum'");
  }

  @Override public void unbind(T target) {
    target.mImgNum = null;
  }
}
