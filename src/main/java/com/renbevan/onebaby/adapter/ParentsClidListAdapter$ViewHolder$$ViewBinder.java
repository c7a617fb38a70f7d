/*
 * Connects the three views of a parent list row to a ParentsClidListAdapter.ViewHolder and
 * releases them again: bind finds each id in source and casts it to its field's type, and unbind
 * clears the same fields.
 */
package com.renbevan.onebaby.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.RoundAngleImageView;

public class ParentsClidListAdapter$ViewHolder$$ViewBinder<T extends ParentsClidListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the layout
    // lacks this id, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    // After these fields are cleared, the holder must be bound again before its views are used.
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
