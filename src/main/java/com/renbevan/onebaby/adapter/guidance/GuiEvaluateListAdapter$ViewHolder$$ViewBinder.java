/*
 * Connects the six view fields of GuiEvaluateListAdapter.ViewHolder to the views with matching ids
 * inside a row, and clears them again. bind looks up each id in source through the finder and
 * casts the found view to the field's type. unbind sets the same six fields back to null, so the
 * holder no longer refers to that row's views.
 */
package com.renbevan.onebaby.adapter.guidance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

public class GuiEvaluateListAdapter$ViewHolder$$ViewBinder<T extends GuiEvaluateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking any of these ids makes binding fail here,
    // with the quoted text naming the field.
    view = finder.findRequiredView(source, R.id.img_picname, "field 'imgPicname'");
    target.imgPicname = finder.castView(view, R.id.img_picname, "field 'imgPicname'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_city_tiem, "field 'tvCityTiem'");
    target.tvCityTiem = finder.castView(view, R.id.tv_city_tiem, "field 'tvCityTiem'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.lv_culist, "field 'lvCulist'");
    target.lvCulist = finder.castView(view, R.id.lv_culist, "field 'lvCulist'");
    view = finder.findRequiredView(source, R.id.contain_ll, "field 'contain_ll'");
    target.contain_ll = finder.castView(view, R.id.contain_ll, "field 'contain_ll'");
  }

  /**
   * Must reset exactly the fields that bind sets, so a binding added there needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.imgPicname = null;
    target.tvName = null;
    target.tvCityTiem = null;
    target.tvContent = null;
    target.lvCulist = null;
    target.contain_ll = null;
  }
}
