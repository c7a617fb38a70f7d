/*
 * Assigns the three views that OtherProblemActivity marks with @Bind, looking each up by id in the
 * source and casting it to the field's type; a missing required view fails with the field name in
 * its message. unbind clears the same fields so the activity stops holding the views.
 */
package com.renbevan.onebaby.activity.instant;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

@SuppressWarnings("unchecked")
public class OtherProblemActivity$$ViewBinder<T extends OtherProblemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.right_back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.other_problem_view, "field 'problemView'");
    target.problemView = finder.castView(view, R.id.other_problem_view, "field 'problemView'");
  }

  @Override public void unbind(T target) {
    target.backImg = null;
    target.listView = null;
    target.problemView = null;
  }
}
