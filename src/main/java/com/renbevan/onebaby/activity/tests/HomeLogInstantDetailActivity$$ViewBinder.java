/*
 * Wires the detail screen's views to its fields. bind looks up each required view in source by
 * resource id, casts it to the field's type, stores it on the target and hooks three of the views
 * to the target's onClick. unbind clears the same eight fields, so the target no longer holds its
 * views.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;

public class HomeLogInstantDetailActivity$$ViewBinder<T extends HomeLogInstantDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so every listed view must exist
    // in the layout; the description string only ends up in that error message.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    // A DebouncingOnClickListener drops a further click until the current one has been handled, so
    // a quick double tap calls onClick once; all three listeners share the target's single
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.waterfall_title_text, "field 'waterfallTitleView'");
    target.waterfallTitleView = finder.castView(view, R.id.waterfall_title_text, "field 'waterfallTitleView'");
    view = finder.findRequiredView(source, R.id.home_record_instant_function_img, "field 'functionImg' and method 'onClick'");
    target.functionImg = finder.castView(view, R.id.home_record_instant_function_img, "field 'functionImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_record_instant_picpath_img, "field 'picpathImg'");
    target.picpathImg = finder.castView(view, R.id.home_record_instant_picpath_img, "field 'picpathImg'");
    view = finder.findRequiredView(source, R.id.home_record_instant_name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.home_record_instant_name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.home_record_instant_time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.home_record_instant_time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.home_record_instant_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.home_record_instant_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // btn_send gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.waterfallTitleView = null;
    target.functionImg = null;
    target.picpathImg = null;
    target.nameView = null;
    target.timeView = null;
    target.contentView = null;
    target.recycler = null;
  }
}
