/*
 * Binds the eight views of a HomeHelpContentListAdapter row holder, covering avatar, name,
 * address, time, message, nested reply list and the delete and back buttons. bind finds each id in
 * the source, casts it to the field's type and stores it; unbind nulls the same eight fields.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeHelpContentListAdapter$ViewHolder$$ViewBinder<T extends HomeHelpContentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on any of the eight ids missing from the inflated row layout, and the
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_detail_content_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.help_detail_content_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.help_detail_content_view_name, "field 'helpDetailViewName'");
    target.helpDetailViewName = finder.castView(view, R.id.help_detail_content_view_name, "field 'helpDetailViewName'");
    view = finder.findRequiredView(source, R.id.help_detail_content_view_address, "field 'helpDetailViewAddress'");
    target.helpDetailViewAddress = finder.castView(view, R.id.help_detail_content_view_address, "field 'helpDetailViewAddress'");
    view = finder.findRequiredView(source, R.id.help_detail_content_view_time, "field 'helpDetailViewTime'");
    target.helpDetailViewTime = finder.castView(view, R.id.help_detail_content_view_time, "field 'helpDetailViewTime'");
    view = finder.findRequiredView(source, R.id.help_detail_content_view_cont, "field 'helpDetailViewCont'");
    target.helpDetailViewCont = finder.castView(view, R.id.help_detail_content_view_cont, "field 'helpDetailViewCont'");
    view = finder.findRequiredView(source, R.id.list_item_hhcont, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_item_hhcont, "field 'listView'");
    view = finder.findRequiredView(source, R.id.help_detail_content_view_delete, "field 'helpDetailViewDelete'");
    target.helpDetailViewDelete = finder.castView(view, R.id.help_detail_content_view_delete, "field 'helpDetailViewDelete'");
    view = finder.findRequiredView(source, R.id.help_detail_content_view_back, "field 'helpDetailViewBack'");
    target.helpDetailViewBack = finder.castView(view, R.id.help_detail_content_view_back, "field 'helpDetailViewBack'");
  }

  /**
   * Clears exactly the fields that bind assigned; adding a view to the holder means adding a line
   * to both methods.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.helpDetailViewName = null;
    target.helpDetailViewAddress = null;
    target.helpDetailViewTime = null;
    target.helpDetailViewCont = null;
    target.listView = null;
    target.helpDetailViewDelete = null;
    target.helpDetailViewBack = null;
  }
}
