/*
 * Wires the six view fields of MyIntegralDetailRuleFragment. bind looks up each required view by
 * id in source, casts it to the declared field type and assigns it. unbind sets each of the six
 * back to null; the fragment calls it from onDestroyView.
 */
package com.renbevan.onebaby.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyIntegralDetailRuleFragment$$ViewBinder<T extends MyIntegralDetailRuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is missing, so the inflated
    // layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.lv_integral_rule, "field 'lvIntegralRule'");
    target.lvIntegralRule = finder.castView(view, R.id.lv_integral_rule, "field 'lvIntegralRule'");
    view = finder.findRequiredView(source, R.id.tv_integral_size, "field 'tvIntegralSize'");
    target.tvIntegralSize = finder.castView(view, R.id.tv_integral_size, "field 'tvIntegralSize'");
    view = finder.findRequiredView(source, R.id.ll_gz, "field 'llGz'");
    target.llGz = finder.castView(view, R.id.ll_gz, "field 'llGz'");
    view = finder.findRequiredView(source, R.id.lv_gz, "field 'lvGz'");
    target.lvGz = finder.castView(view, R.id.lv_gz, "field 'lvGz'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clearing the fields drops the references to views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.lvIntegralRule = null;
    target.tvIntegralSize = null;
    target.llGz = null;
    target.lvGz = null;
    target.scrollview = null;
  }
}
