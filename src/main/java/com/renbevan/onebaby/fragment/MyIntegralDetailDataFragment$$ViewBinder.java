/*
 * Fills the three view fields of MyIntegralDetailDataFragment from a layout: bind finds each
 * required view by id in source, casts it to the field type and assigns it, and unbind nulls all
 * three.
 */
package com.renbevan.onebaby.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class MyIntegralDetailDataFragment$$ViewBinder<T extends MyIntegralDetailDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_integral_size, "field 'tvIntegralSize'");
    target.tvIntegralSize = finder.castView(view, R.id.tv_integral_size, "field 'tvIntegralSize'");
    view = finder.findRequiredView(source, R.id.lv_integral_data, "field 'lvIntegralData'");
    target.lvIntegralData = finder.castView(view, R.id.lv_integral_data, "field 'lvIntegralData'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  @Override public void unbind(T target) {
    target.tvIntegralSize = null;
    target.lvIntegralData = null;
    target.scrollview = null;
  }
}
