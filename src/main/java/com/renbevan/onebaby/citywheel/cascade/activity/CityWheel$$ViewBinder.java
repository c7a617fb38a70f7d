/*
 * Wires the views of a CityWheel screen into its package-visible fields. bind looks up each view
 * by resource id in the source and casts it to the type of the matching field, and unbind sets the
 * same twenty fields back to null. The ids and fields here match the @Bind declarations on
 * CityWheel one for one, so a field added, renamed or retyped there needs the same change in both
 * methods.
 */
package com.renbevan.onebaby.citywheel.cascade.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

/**
 * The type parameter lets one binder fill a CityWheel or any subclass, since it only touches
 * fields that CityWheel declares.
 */
public class CityWheel$$ViewBinder<T extends CityWheel> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which raises an error naming the quoted field when
   * the id is not in the layout. A missing view therefore stops binding instead of leaving a null
   * field, and the fields after it in this order stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, and each found view goes straight to
    // castView for the typed assignment.
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    view = finder.findRequiredView(source, R.id.ll_top1layout, "field 'llTop1layout'");
    target.llTop1layout = finder.castView(view, R.id.ll_top1layout, "field 'llTop1layout'");
    view = finder.findRequiredView(source, R.id.ll_top2layout, "field 'llTop2layout'");
    target.llTop2layout = finder.castView(view, R.id.ll_top2layout, "field 'llTop2layout'");
    view = finder.findRequiredView(source, R.id.ll_top3layout, "field 'llTop3layout'");
    target.llTop3layout = finder.castView(view, R.id.ll_top3layout, "field 'llTop3layout'");
    view = finder.findRequiredView(source, R.id.tv_city_cancle, "field 'tvCityCancle'");
    target.tvCityCancle = finder.castView(view, R.id.tv_city_cancle, "field 'tvCityCancle'");
    view = finder.findRequiredView(source, R.id.tv_city_title, "field 'tvCityTitle'");
    target.tvCityTitle = finder.castView(view, R.id.tv_city_title, "field 'tvCityTitle'");
    view = finder.findRequiredView(source, R.id.tv_city_ok, "field 'tvCityOk'");
    target.tvCityOk = finder.castView(view, R.id.tv_city_ok, "field 'tvCityOk'");
    view = finder.findRequiredView(source, R.id.lv_num1, "field 'lvNum1'");
    target.lvNum1 = finder.castView(view, R.id.lv_num1, "field 'lvNum1'");
    view = finder.findRequiredView(source, R.id.lv_num2, "field 'lvNum2'");
    target.lvNum2 = finder.castView(view, R.id.lv_num2, "field 'lvNum2'");
    view = finder.findRequiredView(source, R.id.lv_num3, "field 'lvNum3'");
    target.lvNum3 = finder.castView(view, R.id.lv_num3, "field 'lvNum3'");
    view = finder.findRequiredView(source, R.id.ll_citylayout, "field 'llCitylayout'");
    target.llCitylayout = finder.castView(view, R.id.ll_citylayout, "field 'llCitylayout'");
    view = finder.findRequiredView(source, R.id.tv_title_bc, "field 'tvTitleBc'");
    target.tvTitleBc = finder.castView(view, R.id.tv_title_bc, "field 'tvTitleBc'");
    view = finder.findRequiredView(source, R.id.tv_tv1, "field 'tvTv1'");
    target.tvTv1 = finder.castView(view, R.id.tv_tv1, "field 'tvTv1'");
    view = finder.findRequiredView(source, R.id.tv_tv2, "field 'tvTv2'");
    target.tvTv2 = finder.castView(view, R.id.tv_tv2, "field 'tvTv2'");
    view = finder.findRequiredView(source, R.id.tv_tv3, "field 'tvTv3'");
    target.tvTv3 = finder.castView(view, R.id.tv_tv3, "field 'tvTv3'");
    view = finder.findRequiredView(source, R.id.lin_fistlevel, "field 'linFistlevel'");
    target.linFistlevel = finder.castView(view, R.id.lin_fistlevel, "field 'linFistlevel'");
    view = finder.findRequiredView(source, R.id.lv_num4, "field 'lvNum4'");
    target.lvNum4 = finder.castView(view, R.id.lv_num4, "field 'lvNum4'");
    view = finder.findRequiredView(source, R.id.lin_secondlevel, "field 'linSecondlevel'");
    target.linSecondlevel = finder.castView(view, R.id.lin_secondlevel, "field 'linSecondlevel'");
    view = finder.findRequiredView(source, R.id.lv_num5, "field 'lvNum5'");
    target.lvNum5 = finder.castView(view, R.id.lv_num5, "field 'lvNum5'");
    view = finder.findRequiredView(source, R.id.lin_thirdlevel, "field 'linThirdlevel'");
    target.linThirdlevel = finder.castView(view, R.id.lin_thirdlevel, "field 'linThirdlevel'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target stops holding
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
    target.llTop1layout = null;
    target.llTop2layout = null;
    target.llTop3layout = null;
    target.tvCityCancle = null;
    target.tvCityTitle = null;
    target.tvCityOk = null;
    target.lvNum1 = null;
    target.lvNum2 = null;
    target.lvNum3 = null;
    target.llCitylayout = null;
    target.tvTitleBc = null;
    target.tvTv1 = null;
    target.tvTv2 = null;
    target.tvTv3 = null;
    target.linFistlevel = null;
    target.lvNum4 = null;
    target.linSecondlevel = null;
    target.lvNum5 = null;
    target.linThirdlevel = null;
  }
}
