/*
 * Connects the six view fields of HomeGuidanceSubAdapter.ViewHolder to views in a row layout, and
 * clears them again. bind finds each view in source by resource id, casts it to the field's
 * declared type and assigns it, and unbind nulls the same six fields. The adapter inflates
 * item_home_guidance_item for these holders, so that layout must hold every id used here,
 * including grzl_ll.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeGuidanceSubAdapter$ViewHolder$$ViewBinder<T extends HomeGuidanceSubAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_guidance_item_icon_img, "field 'imgHomgudanItemIcon'");
    target.imgHomgudanItemIcon = finder.castView(view, R.id.home_guidance_item_icon_img, "field 'imgHomgudanItemIcon'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_name_name, "field 'tvHomgudanItemName'");
    target.tvHomgudanItemName = finder.castView(view, R.id.home_guidance_item_name_name, "field 'tvHomgudanItemName'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_num_view, "field 'tvHomgudanItemNum'");
    target.tvHomgudanItemNum = finder.castView(view, R.id.home_guidance_item_num_view, "field 'tvHomgudanItemNum'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_time_view, "field 'tvHomgudanItemTime'");
    target.tvHomgudanItemTime = finder.castView(view, R.id.home_guidance_item_time_view, "field 'tvHomgudanItemTime'");
    // grzlLl is cast to the LinearLayout type declared in the holder. If the view with this id has
    // a different type, castView throws instead of assigning.
    view = finder.findRequiredView(source, R.id.grzl_ll, "field 'grzlLl'");
    target.grzlLl = finder.castView(view, R.id.grzl_ll, "field 'grzlLl'");
    view = finder.findRequiredView(source, R.id.home_guidance_item_state_view, "field 'tvHomgudanItemState'");
    target.tvHomgudanItemState = finder.castView(view, R.id.home_guidance_item_state_view, "field 'tvHomgudanItemState'");
  }

  @Override public void unbind(T target) {
    target.imgHomgudanItemIcon = null;
    target.tvHomgudanItemName = null;
    target.tvHomgudanItemNum = null;
    target.tvHomgudanItemTime = null;
    target.grzlLl = null;
    target.tvHomgudanItemState = null;
  }
}
