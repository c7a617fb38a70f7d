/*
 * Connects the activity's eleven view fields to views in its layout through ButterKnife. bind
 * looks up each one by resource id from source and assigns it, cast to the field's type. unbind
 * sets the same eleven fields back to null. bind must run after the layout is set, because every
 * lookup here is required.
 */
package com.renbevan.onebaby.activity.tests;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeLogOnebabyUpdateActivity$$ViewBinder<T extends HomeLogOnebabyUpdateActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and then casts it to the field's type. findRequiredView
   * throws if the id is missing, and the quoted string names the field in that error. A view whose
   * type does not match its field fails in castView instead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");
    target.waterfallTitleView = finder.castView(view, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");
    view = finder.findRequiredView(source, R.id.home_instant_record_save_view, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.home_instant_record_save_view, "field 'saveView'");
    view = finder.findRequiredView(source, R.id.home_instant_record_title_edit, "field 'titleEdit'");
    target.titleEdit = finder.castView(view, R.id.home_instant_record_title_edit, "field 'titleEdit'");
    view = finder.findRequiredView(source, R.id.home_instant_record_content_view, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.home_instant_record_content_view, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.home_instant_record_gallery_img, "field 'galleryImg'");
    target.galleryImg = finder.castView(view, R.id.home_instant_record_gallery_img, "field 'galleryImg'");
    view = finder.findRequiredView(source, R.id.home_instant_record_time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.home_instant_record_time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.home_instant_record_scope_view, "field 'scopeView'");
    target.scopeView = finder.castView(view, R.id.home_instant_record_scope_view, "field 'scopeView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The ids used here match the @Bind annotation on each field in the activity, so a change to
    // one must be made in both places.
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
  }

  /**
   * Drops the activity's references to every view bound above, so none of them outlive the layout.
   * After this, any use of those fields sees null.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.waterfallTitleView = null;
    target.saveView = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.recycler = null;
    target.galleryImg = null;
    target.timeView = null;
    target.scopeView = null;
    target.viewpager = null;
    target.viewGroup = null;
  }
}
