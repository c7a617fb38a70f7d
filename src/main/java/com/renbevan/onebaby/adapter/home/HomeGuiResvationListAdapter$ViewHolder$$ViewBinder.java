/*
 * Connects the six view fields of HomeGuiResvationListAdapter.ViewHolder to views inside a row
 * layout, and disconnects them again. bind looks up each view in source by its resource id, casts
 * it to the field's declared type and assigns it. unbind sets the same six fields back to null.
 * The holder's constructor reaches this code through ButterKnife.bind, so every id named in the
 * holder's @Bind annotations must exist in the row layout.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeGuiResvationListAdapter$ViewHolder$$ViewBinder<T extends HomeGuiResvationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name in its message when the id is absent, so
    // a layout missing any of these ids breaks row creation instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_item_hgzdyy_icon, "field 'imgItemHgzdyyIcon'");
    target.imgItemHgzdyyIcon = finder.castView(view, R.id.img_item_hgzdyy_icon, "field 'imgItemHgzdyyIcon'");
    view = finder.findRequiredView(source, R.id.img_item_hgzdyy_success, "field 'imgItemHgzdyySuccess'");
    target.imgItemHgzdyySuccess = finder.castView(view, R.id.img_item_hgzdyy_success, "field 'imgItemHgzdyySuccess'");
    view = finder.findRequiredView(source, R.id.tv_item_hgzdyy_name, "field 'tvItemHgzdyyName'");
    target.tvItemHgzdyyName = finder.castView(view, R.id.tv_item_hgzdyy_name, "field 'tvItemHgzdyyName'");
    view = finder.findRequiredView(source, R.id.tv_item_hgzdyy_cont, "field 'tvItemHgzdyyCont'");
    target.tvItemHgzdyyCont = finder.castView(view, R.id.tv_item_hgzdyy_cont, "field 'tvItemHgzdyyCont'");
    view = finder.findRequiredView(source, R.id.tv_item_hgzdyy_time, "field 'tvItemHgzdyyTime'");
    target.tvItemHgzdyyTime = finder.castView(view, R.id.tv_item_hgzdyy_time, "field 'tvItemHgzdyyTime'");
    view = finder.findRequiredView(source, R.id.tv_item_hgzdyy_parentname, "field 'tvItemHgzdyyParentname'");
    target.tvItemHgzdyyParentname = finder.castView(view, R.id.tv_item_hgzdyy_parentname, "field 'tvItemHgzdyyParentname'");
  }

  @Override public void unbind(T target) {
    target.imgItemHgzdyyIcon = null;
    target.imgItemHgzdyySuccess = null;
    target.tvItemHgzdyyName = null;
    target.tvItemHgzdyyCont = null;
    target.tvItemHgzdyyTime = null;
    target.tvItemHgzdyyParentname = null;
  }
}
