/*
 * Puts the views of MyIntegralDetailActivity's layout into its fields and routes taps on the two
 * tab labels and the back image to the activity's onClick. unbind clears the same five fields.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;

public class MyIntegralDetailActivity$$ViewBinder<T extends MyIntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails with the quoted field description if the
   * id is missing from source. castView then casts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_data, "field 'switchTab' and method 'onClick'");
    target.switchTab = finder.castView(view, R.id.tab_data, "field 'switchTab'");
    // The debouncing listener ignores further clicks until the re-enable posted by the first one
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_rule, "field 'tabRule' and method 'onClick'");
    target.tabRule = finder.castView(view, R.id.tab_rule, "field 'tabRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg' and method 'onClick'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and bbsHoem only get fields here, with no listener attached.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.bbs_hoem, "field 'bbsHoem'");
    target.bbsHoem = finder.castView(view, R.id.bbs_hoem, "field 'bbsHoem'");
  }

  @Override public void unbind(T target) {
    target.switchTab = null;
    target.tabRule = null;
    target.gbcontBackImg = null;
    target.mViewPager = null;
    target.bbsHoem = null;
  }
}
