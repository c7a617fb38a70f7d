/*
 * Binds the six views of a HomeGuidanceitemAdapter row holder to their layout ids and clears them
 * again. bind looks up each id in the source, casts it to the field's type and stores it on the
 * target holder; unbind nulls the same six fields so the holder no longer keeps the row's views.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeGuidanceitemAdapter$ViewHolder$$ViewBinder<T extends HomeGuidanceitemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on any id missing from the inflated row, so the row layout must contain
   * all six ids; the string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Sets exactly the fields that bind assigned, so the two methods must change together.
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
