/*
 * Wires one selectable row's six views, from the avatar to the outer layout, into a
 * GuidanceResvationListAdapter.ViewHolder, and unbinds them by nulling the same fields. bind
 * resolves each id in source through the ButterKnife finder and casts the view to its field's
 * type: CircleImageView for the avatar, and ImageView for the sex icon and the check mark. The
 * child_pingyin header view is not bound here; the adapter looks it up itself after constructing
 * the holder.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class GuidanceResvationListAdapter$ViewHolder$$ViewBinder<T extends GuidanceResvationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so the inflated row layout must
   * contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_selectzdyy_icon, "field 'imgSelectzdyyIcon'");
    target.imgSelectzdyyIcon = (CircleImageView) finder.castView(view, R.id.img_selectzdyy_icon, "field 'imgSelectzdyyIcon'");
    view = finder.findRequiredView(source, R.id.tv_selectzdyy_name, "field 'tvSelectzdyyName'");
    target.tvSelectzdyyName = (TextView) finder.castView(view, R.id.tv_selectzdyy_name, "field 'tvSelectzdyyName'");
    view = finder.findRequiredView(source, R.id.img_selectzdyy_sex, "field 'imgSelectzdyySex'");
    target.imgSelectzdyySex = (ImageView) finder.castView(view, R.id.img_selectzdyy_sex, "field 'imgSelectzdyySex'");
    view = finder.findRequiredView(source, R.id.tv_selectzdyy_age, "field 'tvSelectzdyyAge'");
    target.tvSelectzdyyAge = (TextView) finder.castView(view, R.id.tv_selectzdyy_age, "field 'tvSelectzdyyAge'");
    view = finder.findRequiredView(source, R.id.checkbox_selectzdyy, "field 'checkboxSelectzdyy'");
    target.checkboxSelectzdyy = (ImageView) finder.castView(view, R.id.checkbox_selectzdyy, "field 'checkboxSelectzdyy'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (LinearLayout) finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  @Override public void unbind(T target) {
    target.imgSelectzdyyIcon = null;
    target.tvSelectzdyyName = null;
    target.imgSelectzdyySex = null;
    target.tvSelectzdyyAge = null;
    target.checkboxSelectzdyy = null;
    target.llItem = null;
  }
}
