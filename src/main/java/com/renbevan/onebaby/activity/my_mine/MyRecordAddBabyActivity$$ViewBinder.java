/*
 * Binds the views of the add-baby form to the fields of a MyRecordAddBabyActivity and detaches
 * them again. bind looks up each view by its resource id, casts it to the field's type and stores
 * it on the target. For the views that carry a click action, it also attaches a listener that
 * forwards the click to the target's single onClick(View), which dispatches on the view id. unbind
 * clears every field that bind set, so bind has to run before the activity touches its views.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

/**
 * Typed on the activity, so the generic bind and unbind can assign the activity's package-visible
 * view fields directly.
 */
public class MyRecordAddBabyActivity$$ViewBinder<T extends MyRecordAddBabyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in one pass down the form: back image, photo, then each text value followed by the row
   * that opens its picker. The third argument of each lookup is only the description used in the
   * error when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with that description when the layout has no view with this id, so
    // every id in this method has to exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg' and method 'onClick'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap on a row does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Each listener calls the same target.onClick, so adding a clickable view here also needs
        // a matching case in that method's switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Value TextViews like this one get no listener of their own; taps are taken by the
    // surrounding row layout bound next.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.ll_alias, "field 'llAlias' and method 'onClick'");
    target.llAlias = finder.castView(view, R.id.ll_alias, "field 'llAlias'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.ll_whell_city, "field 'llWhellCity' and method 'onClick'");
    target.llWhellCity = finder.castView(view, R.id.ll_whell_city, "field 'llWhellCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sfz, "field 'tvSfz'");
    target.tvSfz = finder.castView(view, R.id.tv_sfz, "field 'tvSfz'");
    view = finder.findRequiredView(source, R.id.ll_sfz, "field 'llSfz' and method 'onClick'");
    target.llSfz = finder.castView(view, R.id.ll_sfz, "field 'llSfz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvTs shows the birth-order value, while llNumber below is the row that opens its picker;
    // llTs, bound after it, is a separate container that the activity hides or shows.
    view = finder.findRequiredView(source, R.id.tv_ts, "field 'tvTs'");
    target.tvTs = finder.castView(view, R.id.tv_ts, "field 'tvTs'");
    view = finder.findRequiredView(source, R.id.ll_number, "field 'llNumber' and method 'onClick'");
    target.llNumber = finder.castView(view, R.id.ll_number, "field 'llNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Bound with no click action because the activity only toggles its visibility, depending on
    // the only-child answer.
    view = finder.findRequiredView(source, R.id.ll_ts, "field 'llTs'");
    target.llTs = finder.castView(view, R.id.ll_ts, "field 'llTs'");
    view = finder.findRequiredView(source, R.id.tv_dszn, "field 'tvDszn'");
    target.tvDszn = finder.castView(view, R.id.tv_dszn, "field 'tvDszn'");
    // Bound only as a field; no click action is attached to it.
    view = finder.findRequiredView(source, R.id.ll_odd, "field 'llOdd'");
    target.llOdd = finder.castView(view, R.id.ll_odd, "field 'llOdd'");
    view = finder.findRequiredView(source, R.id.ll_dszn, "field 'llDszn' and method 'onClick'");
    target.llDszn = finder.castView(view, R.id.ll_dszn, "field 'llDszn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lset, "field 'tvLset'");
    target.tvLset = finder.castView(view, R.id.tv_lset, "field 'tvLset'");
    view = finder.findRequiredView(source, R.id.ll_ls, "field 'llLs'");
    target.llLs = finder.castView(view, R.id.ll_ls, "field 'llLs'");
    view = finder.findRequiredView(source, R.id.ll_lset, "field 'llLset' and method 'onClick'");
    target.llLset = finder.castView(view, R.id.ll_lset, "field 'llLset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvAdd is the submit control and gets a click action directly, unlike the other TextViews,
    // which rely on their rows.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The scroll container is bound only so the activity can reference it; no click action is
    // attached.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_gxtext, "field 'tvGxtext'");
    target.tvGxtext = finder.castView(view, R.id.tv_gxtext, "field 'tvGxtext'");
    view = finder.findRequiredView(source, R.id.ll_gxlayout, "field 'llGxlayout' and method 'onClick'");
    target.llGxlayout = finder.castView(view, R.id.ll_gxlayout, "field 'llGxlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the target stops holding the view objects
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
    target.imgHead = null;
    target.tvName = null;
    target.llName = null;
    target.tvAlias = null;
    target.llAlias = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvCode = null;
    target.llWhellCity = null;
    target.tvType = null;
    target.llType = null;
    target.tvSfz = null;
    target.llSfz = null;
    target.tvTs = null;
    target.llNumber = null;
    target.llTs = null;
    target.tvDszn = null;
    target.llOdd = null;
    target.llDszn = null;
    target.tvLset = null;
    target.llLs = null;
    target.llLset = null;
    target.tvAdd = null;
    target.scrollview = null;
    target.tvGxtext = null;
    target.llGxlayout = null;
  }
}
