/*
 * Wires PostSendActivity's six view fields to their layout views through ButterKnife. bind looks
 * up each id in the source as a required view and casts it to the field's type, and unbind nulls
 * the same fields so the activity no longer holds the views.
 */
package com.renbevan.onebaby.activity.instant;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class PostSendActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.instant.PostSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so each of these views must exist in the inflated
    // layout; the quoted string names the field in the failure message.
    view = finder.findRequiredView(source, R.id.right_back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.right_back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.post_send_open_gallery_img, "field 'galleyImg'");
    target.galleyImg = finder.castView(view, R.id.post_send_open_gallery_img, "field 'galleyImg'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.post_send_up_view, "field 'upView'");
    target.upView = finder.castView(view, R.id.post_send_up_view, "field 'upView'");
    view = finder.findRequiredView(source, R.id.post_sned_title_edit, "field 'titleEdit'");
    target.titleEdit = finder.castView(view, R.id.post_sned_title_edit, "field 'titleEdit'");
    view = finder.findRequiredView(source, R.id.post_send_content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.post_send_content_edit, "field 'contentEdit'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields that bind sets.
    target.backImg = null;
    target.galleyImg = null;
    target.mRecycler = null;
    target.upView = null;
    target.titleEdit = null;
    target.contentEdit = null;
  }
}
