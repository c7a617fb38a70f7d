/*
 * Binds the views of HomeLogOnebabyAddActivity to its fields and clears them again. bind reads
 * thirteen layout ids from the given source, casts each view and stores it in the matching field.
 * unbind sets the same thirteen fields back to null, so bind has to run before the activity uses
 * any of them.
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

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class HomeLogOnebabyAddActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.tests.HomeLogOnebabyAddActivity> implements ButterKnife.ViewBinder<T> {
  // Each pair of calls finds the view by id and then casts it to the field's declared type.
  // findRequiredView fails with an error naming the quoted field text when the id is missing from
  // source. The order of the pairs has no effect, because each field is set on its own.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");
    target.waterfallTitleView = finder.castView(view, R.id.home_instant_waterfall_title_view, "field 'waterfallTitleView'");
    view = finder.findRequiredView(source, R.id.home_instant_record_save_view, "field 'saveView'");
    target.saveView = finder.castView(view, R.id.home_instant_record_save_view, "field 'saveView'");
    view = finder.findRequiredView(source, R.id.home_instant_record_content_view, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.home_instant_record_content_view, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.home_instant_record_gallery_img, "field 'galleryImg'");
    target.galleryImg = finder.castView(view, R.id.home_instant_record_gallery_img, "field 'galleryImg'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.home_instant_record_time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.home_instant_record_time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.home_instant_record_time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.home_instant_record_time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.home_instant_record_scope_view, "field 'scopeView'");
    target.scopeView = finder.castView(view, R.id.home_instant_record_scope_view, "field 'scopeView'");
    view = finder.findRequiredView(source, R.id.home_instant_record_scope_layout, "field 'acopeLayout'");
    target.acopeLayout = finder.castView(view, R.id.home_instant_record_scope_layout, "field 'acopeLayout'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.home_instant_record_state_img, "field 'stateImg'");
    target.stateImg = finder.castView(view, R.id.home_instant_record_state_img, "field 'stateImg'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  // Clears every field that bind set, so the target no longer holds its views. Fields read after
  // this call are null.
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.waterfallTitleView = null;
    target.saveView = null;
    target.contentEdit = null;
    target.galleryImg = null;
    target.recycler = null;
    target.timeView = null;
    target.timeLayout = null;
    target.scopeView = null;
    target.acopeLayout = null;
    target.viewGroup = null;
    target.stateImg = null;
    target.viewpager = null;
  }
}
