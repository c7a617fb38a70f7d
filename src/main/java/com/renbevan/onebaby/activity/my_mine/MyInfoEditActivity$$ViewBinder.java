/*
 * Connects MyInfoEditActivity to its layout. bind looks up each required view by id and stores the
 * ones the activity keeps as fields. It routes clicks on the back image, the head image, the
 * picker buttons and each editable row into the activity's single onClick, which tells them apart
 * by view id. unbind clears the stored fields again. bind must run after the layout is set,
 * because each lookup needs the view to be present.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.wheelview.LoopView;

public class MyInfoEditActivity$$ViewBinder<T extends MyInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is what the finder searches; here it is the activity itself, when
   * ButterKnife.bind(this) is called. The same local view variable is reused for every lookup, so
   * each listener is attached to the view found just above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description if the id is missing. A
    // layout without one of these ids therefore stops binding at that point instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg' and method 'onClick'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, and then
    // reach target.onClick with the clicked view. The activity's switch on getId decides the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_idname, "field 'tvIdname'");
    target.tvIdname = finder.castView(view, R.id.tv_idname, "field 'tvIdname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_sfz, "field 'tvSfz'");
    target.tvSfz = finder.castView(view, R.id.tv_sfz, "field 'tvSfz'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_xl, "field 'tvXl'");
    target.tvXl = finder.castView(view, R.id.tv_xl, "field 'tvXl'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.img_idname, "field 'imgIdname'");
    target.imgIdname = finder.castView(view, R.id.img_idname, "field 'imgIdname'");
    // The field img_sfz is filled from the img_id_card view. The field name and the id differ, so
    // trace it in the layout by the id.
    view = finder.findRequiredView(source, R.id.img_id_card, "field 'img_sfz'");
    target.img_sfz = finder.castView(view, R.id.img_id_card, "field 'img_sfz'");
    view = finder.findRequiredView(source, R.id.ll_citylayout, "field 'llCitylayout'");
    target.llCitylayout = finder.castView(view, R.id.ll_citylayout, "field 'llCitylayout'");
    view = finder.findRequiredView(source, R.id.tv_city_title, "field 'tvCityTitle'");
    target.tvCityTitle = finder.castView(view, R.id.tv_city_title, "field 'tvCityTitle'");
    // Likewise, lvNum1 is filled from the lv_num3 view.
    view = finder.findRequiredView(source, R.id.lv_num3, "field 'lvNum1'");
    target.lvNum1 = finder.castView(view, R.id.lv_num3, "field 'lvNum1'");
    // From here on only listeners are attached. The cancel and confirm buttons and the editable
    // rows are not stored on the activity.
    view = finder.findRequiredView(source, R.id.tv_city_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_idname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sfz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_addr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_job, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the sixteen stored fields are cleared. The click listeners set in bind stay on their
   * views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
    target.imgHead = null;
    target.tvNickname = null;
    target.tvName = null;
    target.tvIdname = null;
    target.tvSex = null;
    target.tvSfz = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.tvXl = null;
    target.tvJob = null;
    target.imgIdname = null;
    target.img_sfz = null;
    target.llCitylayout = null;
    target.tvCityTitle = null;
    target.lvNum1 = null;
  }
}
