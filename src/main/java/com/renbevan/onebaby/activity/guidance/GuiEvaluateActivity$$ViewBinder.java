/*
 * Wires the three view fields of the evaluate screen to their layout views for ButterKnife: bind
 * looks up each view by id and casts it into the target field, and unbind clears the same three
 * fields.
 */
package com.renbevan.onebaby.activity.guidance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class GuiEvaluateActivity$$ViewBinder<T extends GuiEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here rather than leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.guidance_evaluate_send_view, "field 'sendView'");
    target.sendView = finder.castView(view, R.id.guidance_evaluate_send_view, "field 'sendView'");
    view = finder.findRequiredView(source, R.id.guidance_evaluate_edit, "field 'evaluateEdit'");
    target.evaluateEdit = finder.castView(view, R.id.guidance_evaluate_edit, "field 'evaluateEdit'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.sendView = null;
    target.evaluateEdit = null;
  }
}
