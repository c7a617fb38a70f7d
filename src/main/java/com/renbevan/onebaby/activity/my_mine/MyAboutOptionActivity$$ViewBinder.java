/*
 * Attaches the feedback screen's back icon, root layout, text box, character counter and submit
 * label to MyAboutOptionActivity's fields, and unbind nulls all five. bind looks up each view by
 * id in source, casts it to its field's type, and throws if any id is missing from the layout.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyAboutOptionActivity$$ViewBinder<T extends MyAboutOptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    target.mGbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'mGbcontBackImg'");
    view = finder.findRequiredView(source, R.id.abyout, "field 'mAbyout'");
    target.mAbyout = finder.castView(view, R.id.abyout, "field 'mAbyout'");
    // The field name differs from the id, so the quoted text in any error names mEditText rather
    // than feedback_content.
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.feedback_content, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.tv_feedback_nub, "field 'opinionIndex'");
    target.opinionIndex = finder.castView(view, R.id.tv_feedback_nub, "field 'opinionIndex'");
    view = finder.findRequiredView(source, R.id.tv_feedback_up, "field 'submitMenu'");
    target.submitMenu = finder.castView(view, R.id.tv_feedback_up, "field 'submitMenu'");
  }

  /**
   * Drops all five view references; the text watcher added in initViews is not removed here.
   */
  @Override public void unbind(T target) {
    target.mGbcontBackImg = null;
    target.mAbyout = null;
    target.mEditText = null;
    target.opinionIndex = null;
    target.submitMenu = null;
  }
}
