/*
 * Wires each @Bind field of HomeHelpItemActivity to its view in the layout and clears those fields
 * again. bind looks up each id in source through the ButterKnife finder and casts the view to the
 * field's declared type. unbind nulls the same twenty fields. bind must run before the activity
 * touches any of these fields, and after unbind they must not be used again.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;

/**
 * The bound T extends HomeHelpItemActivity, so this binder also fills the same fields on any
 * subclass of the activity.
 */
public class HomeHelpItemActivity$$ViewBinder<T extends HomeHelpItemActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched, here the activity itself. Each field takes
   * one lookup and one cast, and the quoted "field '…'" text is what ButterKnife puts in its error
   * when a required view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only the fields on target keep the views.
    View view;
    // findRequiredView fails instead of returning null, so a layout without this id stops binding
    // here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    // castView converts to the field's type, ImageView here; a mismatch between layout and field
    // type is reported with the same field description.
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.scrllview_item_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrllview_item_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.help_detail_view_title, "field 'helpDetailViewTitle'");
    target.helpDetailViewTitle = finder.castView(view, R.id.help_detail_view_title, "field 'helpDetailViewTitle'");
    view = finder.findRequiredView(source, R.id.help_detail_img_search, "field 'helpDetailImgSearch'");
    target.helpDetailImgSearch = finder.castView(view, R.id.help_detail_img_search, "field 'helpDetailImgSearch'");
    view = finder.findRequiredView(source, R.id.help_detail_img_head, "field 'helpDetailImgHead'");
    target.helpDetailImgHead = finder.castView(view, R.id.help_detail_img_head, "field 'helpDetailImgHead'");
    view = finder.findRequiredView(source, R.id.help_detail_view_name, "field 'helpDetailViewName'");
    target.helpDetailViewName = finder.castView(view, R.id.help_detail_view_name, "field 'helpDetailViewName'");
    view = finder.findRequiredView(source, R.id.help_detail_img_sex, "field 'helpDetailImgSex'");
    target.helpDetailImgSex = finder.castView(view, R.id.help_detail_img_sex, "field 'helpDetailImgSex'");
    view = finder.findRequiredView(source, R.id.help_detail_view_year, "field 'helpDetailViewYear'");
    target.helpDetailViewYear = finder.castView(view, R.id.help_detail_view_year, "field 'helpDetailViewYear'");
    view = finder.findRequiredView(source, R.id.help_detail_view_high, "field 'helpDetailViewHigh'");
    target.helpDetailViewHigh = finder.castView(view, R.id.help_detail_view_high, "field 'helpDetailViewHigh'");
    view = finder.findRequiredView(source, R.id.help_detail_view_wight, "field 'helpDetailViewWight'");
    target.helpDetailViewWight = finder.castView(view, R.id.help_detail_view_wight, "field 'helpDetailViewWight'");
    view = finder.findRequiredView(source, R.id.help_detail_view_cont, "field 'helpDetailViewCont'");
    target.helpDetailViewCont = finder.castView(view, R.id.help_detail_view_cont, "field 'helpDetailViewCont'");
    view = finder.findRequiredView(source, R.id.help_detail_view_place, "field 'helpDetailViewPlace'");
    target.helpDetailViewPlace = finder.castView(view, R.id.help_detail_view_place, "field 'helpDetailViewPlace'");
    view = finder.findRequiredView(source, R.id.help_detail_img_send_head, "field 'helpDetailImgSendHead'");
    target.helpDetailImgSendHead = finder.castView(view, R.id.help_detail_img_send_head, "field 'helpDetailImgSendHead'");
    view = finder.findRequiredView(source, R.id.help_detail_view_send_name, "field 'helpDetailViewSendName'");
    target.helpDetailViewSendName = finder.castView(view, R.id.help_detail_view_send_name, "field 'helpDetailViewSendName'");
    view = finder.findRequiredView(source, R.id.help_detail_img_send_sex, "field 'helpDetailImgSendSex'");
    target.helpDetailImgSendSex = finder.castView(view, R.id.help_detail_img_send_sex, "field 'helpDetailImgSendSex'");
    view = finder.findRequiredView(source, R.id.help_detail_view_send_phone, "field 'helpDetailViewSendPhone'");
    target.helpDetailViewSendPhone = finder.castView(view, R.id.help_detail_view_send_phone, "field 'helpDetailViewSendPhone'");
    view = finder.findRequiredView(source, R.id.help_detail_view_send_time, "field 'helpDetailViewSendTime'");
    target.helpDetailViewSendTime = finder.castView(view, R.id.help_detail_view_send_time, "field 'helpDetailViewSendTime'");
    // The id name and the field name differ (list_item feeds listView); renaming one side needs
    // the matching change in the activity's @Bind annotation.
    view = finder.findRequiredView(source, R.id.list_item, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_item, "field 'listView'");
    // pulishView is the field name exactly as declared in the activity and must stay spelled this
    // way here.
    view = finder.findRequiredView(source, R.id.home_help_detail_publish_view, "field 'pulishView'");
    target.pulishView = finder.castView(view, R.id.home_help_detail_publish_view, "field 'pulishView'");
    view = finder.findRequiredView(source, R.id.help_detail_img_send_send, "field 'helpDetailImgSendSend'");
    target.helpDetailImgSendSend = finder.castView(view, R.id.help_detail_img_send_send, "field 'helpDetailImgSendSend'");
  }

  /**
   * Drops every reference set by bind, all twenty of them, so the activity no longer holds its
   * views; reading any of these fields afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.scrollView = null;
    target.helpDetailViewTitle = null;
    target.helpDetailImgSearch = null;
    target.helpDetailImgHead = null;
    target.helpDetailViewName = null;
    target.helpDetailImgSex = null;
    target.helpDetailViewYear = null;
    target.helpDetailViewHigh = null;
    target.helpDetailViewWight = null;
    target.helpDetailViewCont = null;
    target.helpDetailViewPlace = null;
    target.helpDetailImgSendHead = null;
    target.helpDetailViewSendName = null;
    target.helpDetailImgSendSex = null;
    target.helpDetailViewSendPhone = null;
    target.helpDetailViewSendTime = null;
    target.listView = null;
    target.pulishView = null;
    target.helpDetailImgSendSend = null;
  }
}
