/*
 * Puts thirteen views of MyMeActivity's layout into its fields, and unbind sets the same thirteen
 * fields back to null. No click listeners are attached here, so MyMeActivity registers its own in
 * initViews.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class MyMeActivity$$ViewBinder<T extends MyMeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is absent from source. castView
   * converts the found view to the field's type, so the layout must supply every one of these ids
   * with a view of a compatible class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    // This cast targets the RelativeLayout type declared for imgMessage, and the one for imgMeIcon
    // below targets CircleImageView.
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.ll_manage, "field 'llManage'");
    target.llManage = finder.castView(view, R.id.ll_manage, "field 'llManage'");
    view = finder.findRequiredView(source, R.id.ll_prove, "field 'llProve'");
    target.llProve = finder.castView(view, R.id.ll_prove, "field 'llProve'");
    view = finder.findRequiredView(source, R.id.ll_Concern, "field 'llConcern'");
    target.llConcern = finder.castView(view, R.id.ll_Concern, "field 'llConcern'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view = finder.findRequiredView(source, R.id.ll_Setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_Setting, "field 'llSetting'");
    view = finder.findRequiredView(source, R.id.ll_questionnaire, "field 'llQuestionnaire'");
    target.llQuestionnaire = finder.castView(view, R.id.ll_questionnaire, "field 'llQuestionnaire'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.img_edit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.ll_assess, "field 'llAssess'");
    target.llAssess = finder.castView(view, R.id.ll_assess, "field 'llAssess'");
    view = finder.findRequiredView(source, R.id.img_me_icon, "field 'imgMeIcon'");
    target.imgMeIcon = finder.castView(view, R.id.img_me_icon, "field 'imgMeIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_tips, "field 'iv_tips'");
    target.iv_tips = finder.castView(view, R.id.iv_tips, "field 'iv_tips'");
  }

  /**
   * Once unbind has run, any later use of these fields by the activity hits null instead of the
   * old views.
   */
  @Override public void unbind(T target) {
    target.llInfo = null;
    target.imgMessage = null;
    target.llManage = null;
    target.llProve = null;
    target.llConcern = null;
    target.llCollect = null;
    target.llSetting = null;
    target.llQuestionnaire = null;
    target.imgEdit = null;
    target.llAssess = null;
    target.imgMeIcon = null;
    target.mTvName = null;
    target.iv_tips = null;
  }
}
