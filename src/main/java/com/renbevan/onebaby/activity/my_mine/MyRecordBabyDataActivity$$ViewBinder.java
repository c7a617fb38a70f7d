/*
 * Connects the child-record screen's layout views to the activity's fields and sends their clicks
 * to its single onClick method, then lets the activity drop those views again. bind finds each id
 * in the source view, casts it into the field of the same name on the target, and gives clickable
 * ids a DebouncingOnClickListener that calls target.onClick. unbind sets the same fields back to
 * null. bind has to run before the activity reads any bound field.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;

public class MyRecordBabyDataActivity$$ViewBinder<T extends MyRecordBabyDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every id. For each id the lookup comes first, then the cast
   * into the field, then the listener where there is one, so each listener is attached to the view
   * that was just stored.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field and method in that failure, so a layout without any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg' and method 'onClick'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    // A DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the same target.onClick, which chooses the
        // action by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_name only fills a field and gets no listener, so taps on the name row reach onClick
    // through tv_name.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.ll_alias, "field 'llTvAlias' and method 'onClick'");
    target.llTvAlias = finder.castView(view, R.id.ll_alias, "field 'llTvAlias'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_whell_city, "field 'llWhellCity' and method 'onClick'");
    target.llWhellCity = finder.castView(view, R.id.ll_whell_city, "field 'llWhellCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_number, "field 'llNumber' and method 'onClick'");
    target.llNumber = finder.castView(view, R.id.ll_number, "field 'llNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_ts, ll_odd and ll_ls are bound without click handling; the activity only changes llTs's
    // visibility.
    view = finder.findRequiredView(source, R.id.ll_ts, "field 'llTs'");
    target.llTs = finder.castView(view, R.id.ll_ts, "field 'llTs'");
    view = finder.findRequiredView(source, R.id.ll_odd, "field 'llOdd'");
    target.llOdd = finder.castView(view, R.id.ll_odd, "field 'llOdd'");
    view = finder.findRequiredView(source, R.id.ll_ls, "field 'llLs'");
    target.llLs = finder.castView(view, R.id.ll_ls, "field 'llLs'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_parents, "field 'lvParents'");
    target.lvParents = finder.castView(view, R.id.lv_parents, "field 'lvParents'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_dszn, "field 'tvDszn'");
    target.tvDszn = finder.castView(view, R.id.tv_dszn, "field 'tvDszn'");
    view = finder.findRequiredView(source, R.id.tv_lset, "field 'tvLset'");
    target.tvLset = finder.castView(view, R.id.tv_lset, "field 'tvLset'");
    view = finder.findRequiredView(source, R.id.tv_ts, "field 'tvTs'");
    target.tvTs = finder.castView(view, R.id.tv_ts, "field 'tvTs'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_sfz, "field 'tvSfz'");
    target.tvSfz = finder.castView(view, R.id.tv_sfz, "field 'tvSfz'");
    // ll_sfz, ll_dszn and ll_lset get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_sfz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dszn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the 26 fields that bind assigned. The click listeners stay attached to the
   * views, still holding target.
   */
  @Override
  public void unbind(T target) {
    target.gbcontBackImg = null;
    target.imgHead = null;
    target.tvName = null;
    target.llName = null;
    target.tvAlias = null;
    target.llTvAlias = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvTime = null;
    target.llTime = null;
    target.llWhellCity = null;
    target.llType = null;
    target.llNumber = null;
    target.llTs = null;
    target.llOdd = null;
    target.llLs = null;
    target.tvDelete = null;
    target.lvParents = null;
    target.scrollview = null;
    target.tvType = null;
    target.tvDszn = null;
    target.tvLset = null;
    target.tvTs = null;
    target.tvTitleName = null;
    target.tvCode = null;
    target.tvSfz = null;
  }
}
