/*
 * Binds each widget field of HomeHelpNewmessageActivity to the view with the matching layout id,
 * and clears those fields again. bind looks up every id in source through the Finder, requires
 * each view to exist, and casts it to the field's declared type. The quoted field name is the
 * description the finder puts in its error message. unbind nulls the same fifteen fields so the
 * activity no longer holds references to its views.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class HomeHelpNewmessageActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.tests.HomeHelpNewmessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view for the id from source, then
   * castView converts it to the declared widget type. A missing id or a view of the wrong type
   * makes the finder fail for that field, and its message names the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is scratch space reused for every lookup; only the cast result is stored on target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    // rightLayout is typed ImageView, so the view under circle_right_layout must be an ImageView
    // or a subclass of it, or the cast fails.
    target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_head, "field 'helpNewMsgImgHead'");
    // The head view must be the custom CircleImageView; a plain ImageView at this id would fail
    // the cast.
    target.helpNewMsgImgHead = (CircleImageView) finder.castView(view, R.id.help_detail_new_msg_head, "field 'helpNewMsgImgHead'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_layout_name, "field 'helpNewMsgViewName'");
    target.helpNewMsgViewName = (LinearLayout) finder.castView(view, R.id.help_detail_new_msg_layout_name, "field 'helpNewMsgViewName'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_layout_sex, "field 'helpNewMsgViewSex'");
    target.helpNewMsgViewSex = (LinearLayout) finder.castView(view, R.id.help_detail_new_msg_layout_sex, "field 'helpNewMsgViewSex'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_layout_high, "field 'helpNewMsgViewHigh'");
    target.helpNewMsgViewHigh = (LinearLayout) finder.castView(view, R.id.help_detail_new_msg_layout_high, "field 'helpNewMsgViewHigh'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_layout_wight, "field 'helpNewMsgViewWight'");
    target.helpNewMsgViewWight = (LinearLayout) finder.castView(view, R.id.help_detail_new_msg_layout_wight, "field 'helpNewMsgViewWight'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_layout_address, "field 'helpNewMsgViewAddress'");
    target.helpNewMsgViewAddress = (LinearLayout) finder.castView(view, R.id.help_detail_new_msg_layout_address, "field 'helpNewMsgViewAddress'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_content_edit, "field 'helpMsgEditContent'");
    // The description box is the only editable field bound here; the other text values are shown
    // in TextViews and edited on other screens.
    target.helpMsgEditContent = (EditText) finder.castView(view, R.id.help_detail_new_msg_content_edit, "field 'helpMsgEditContent'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_new_msg_pic, "field 'helpNewMsgImgPic'");
    target.helpNewMsgImgPic = (ImageView) finder.castView(view, R.id.help_detail_new_msg_pic, "field 'helpNewMsgImgPic'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_msg_view_send, "field 'helpMsgViewSend'");
    target.helpMsgViewSend = (TextView) finder.castView(view, R.id.help_detail_msg_view_send, "field 'helpMsgViewSend'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_msg_view_name, "field 'helpMsgViewName'");
    target.helpMsgViewName = (TextView) finder.castView(view, R.id.help_detail_msg_view_name, "field 'helpMsgViewName'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_msg_view_sex, "field 'helpMsgViewSex'");
    target.helpMsgViewSex = (TextView) finder.castView(view, R.id.help_detail_msg_view_sex, "field 'helpMsgViewSex'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_msg_view_high, "field 'helpMsgViewHigh'");
    target.helpMsgViewHigh = (TextView) finder.castView(view, R.id.help_detail_msg_view_high, "field 'helpMsgViewHigh'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_msg_view_wight, "field 'helpMsgViewWight'");
    target.helpMsgViewWight = (TextView) finder.castView(view, R.id.help_detail_msg_view_wight, "field 'helpMsgViewWight'");
    view = (View) finder.findRequiredView(source, R.id.help_detail_msg_view_address, "field 'helpMsgViewAddress'");
    target.helpMsgViewAddress = (TextView) finder.castView(view, R.id.help_detail_msg_view_address, "field 'helpMsgViewAddress'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order. After this the activity
   * must not touch these widgets until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.rightLayout = null;
    target.helpNewMsgImgHead = null;
    target.helpNewMsgViewName = null;
    target.helpNewMsgViewSex = null;
    target.helpNewMsgViewHigh = null;
    target.helpNewMsgViewWight = null;
    target.helpNewMsgViewAddress = null;
    target.helpMsgEditContent = null;
    target.helpNewMsgImgPic = null;
    target.helpMsgViewSend = null;
    target.helpMsgViewName = null;
    target.helpMsgViewSex = null;
    target.helpMsgViewHigh = null;
    target.helpMsgViewWight = null;
    target.helpMsgViewAddress = null;
  }
}
