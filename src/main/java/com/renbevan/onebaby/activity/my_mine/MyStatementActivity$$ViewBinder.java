/*
 * Fills the statement page's back image and content text fields from two layout ids, failing with
 * the field name if either id is missing, and clears both fields to null on unbind.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyStatementActivity$$ViewBinder<T extends MyStatementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    target.mGbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    view = finder.findRequiredView(source, R.id.statement_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.statement_content, "field 'mContent'");
  }

  @Override
  public void unbind(T target) {
    target.mGbcontBackImg = null;
    target.mContent = null;
  }
}
