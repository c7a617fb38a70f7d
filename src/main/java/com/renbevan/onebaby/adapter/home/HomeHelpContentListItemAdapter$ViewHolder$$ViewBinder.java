/*
 * Binds the four text views of a HomeHelpContentListItemAdapter row holder, covering the first
 * name, the line view, the second name and the content. bind finds each id in the source, casts it
 * to the field's type and stores it; unbind nulls the same four fields.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeHelpContentListItemAdapter$ViewHolder$$ViewBinder<T extends HomeHelpContentListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the row layout lacks any of the four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_detail_item_view_p1, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.help_detail_item_view_p1, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.help_detail_item_view_h, "field 'lineView'");
    target.lineView = finder.castView(view, R.id.help_detail_item_view_h, "field 'lineView'");
    view = finder.findRequiredView(source, R.id.help_detail_item_view_p2, "field 'nameView2'");
    target.nameView2 = finder.castView(view, R.id.help_detail_item_view_p2, "field 'nameView2'");
    view = finder.findRequiredView(source, R.id.help_detail_item_view_cont, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.help_detail_item_view_cont, "field 'contentView'");
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.lineView = null;
    target.nameView2 = null;
    target.contentView = null;
  }
}
