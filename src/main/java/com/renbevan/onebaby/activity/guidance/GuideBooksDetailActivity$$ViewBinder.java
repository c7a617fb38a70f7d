/*
 * Binds three views of a GuideBooksDetailActivity by resource id: bind looks up each view as
 * required and casts it into the matching target field, and unbind clears those fields. The field
 * names passed with each lookup are used in the library's error message when the view cannot be
 * found.
 */
package com.renbevan.onebaby.activity.guidance;

import android.view.View;

import com.renbevan.onebaby.R;

public class GuideBooksDetailActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guidance_book_send_view, "field 'sendView'");
    target.sendView = finder.castView(view, R.id.guidance_book_send_view, "field 'sendView'");
    view = finder.findRequiredView(source, R.id.guidance_book_evaluate_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.guidance_book_evaluate_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.notice_detail_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.notice_detail_content, "field 'webView'");
  }

  /**
   * Undoes bind by nulling the same three fields, so the target no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.sendView = null;
    target.contentEdit = null;
    target.webView = null;
  }
}
