/*
 * Binds the answer text and checkbox views of a multi-choice option row into
 * HomeSurveyStartListMultiAdapter.ViewHolder and nulls them on unbind.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeSurveyStartListMultiAdapter$ViewHolder$$ViewBinder<T extends HomeSurveyStartListMultiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in the row, and img_Checked is cast to CheckBox.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.img_Checked, "field 'mImgChecked'");
    target.mImgChecked = finder.castView(view, R.id.img_Checked, "field 'mImgChecked'");
  }

  @Override public void unbind(T target) {
    target.mTvContent = null;
    target.mImgChecked = null;
  }
}
