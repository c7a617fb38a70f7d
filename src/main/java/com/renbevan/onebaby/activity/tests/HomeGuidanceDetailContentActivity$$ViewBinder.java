/*
 * Connects HomeGuidanceDetailContentActivity's annotated view fields to the views of its inflated
 * layout, and later releases them. bind runs when the activity calls ButterKnife.bind(this) after
 * setContentView. For every field it looks the id up through the Finder in source, casts the
 * result to the field's declared type and writes it straight onto the target. unbind sets the same
 * fields back to null in the same order. Every id listed here must exist in the layout before bind
 * runs. The target's fields must be reachable from this package and match the view types, because
 * the writes are plain field assignments.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

/**
 * Generic over T extends the activity, so the same binder also serves any subclass of it that
 * keeps these fields.
 */
public class HomeGuidanceDetailContentActivity$$ViewBinder<T extends HomeGuidanceDetailContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the uncast view from findRequiredView
    // to the castView call that follows.
    View view;
    // findRequiredView throws an IllegalStateException that quotes the description "field
    // 'rightLayout'" when the id is absent. castView throws, quoting the same text, when the found
    // view is not an ImageView, the declared type of the field.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    // The five text fields for the header block (title, name, time, duration, score label) come
    // from ids sharing one prefix. A layout rename must update both the id here and the annotation
    // in the activity.
    view = finder.findRequiredView(source, R.id.home_guidance_onecont_title, "field 'guidanceOneTitle'");
    target.guidanceOneTitle = finder.castView(view, R.id.home_guidance_onecont_title, "field 'guidanceOneTitle'");
    view = finder.findRequiredView(source, R.id.home_guidance_onecont_name, "field 'guidanceOneName'");
    target.guidanceOneName = finder.castView(view, R.id.home_guidance_onecont_name, "field 'guidanceOneName'");
    view = finder.findRequiredView(source, R.id.home_guidance_onecont_time, "field 'guidanceOneTime'");
    target.guidanceOneTime = finder.castView(view, R.id.home_guidance_onecont_time, "field 'guidanceOneTime'");
    view = finder.findRequiredView(source, R.id.home_guidance_onecont_timelone, "field 'guidanceOneTimelone'");
    target.guidanceOneTimelone = finder.castView(view, R.id.home_guidance_onecont_timelone, "field 'guidanceOneTimelone'");
    view = finder.findRequiredView(source, R.id.home_guidance_onecont_jifen, "field 'guidanceOnecontJifen'");
    target.guidanceOnecontJifen = finder.castView(view, R.id.home_guidance_onecont_jifen, "field 'guidanceOnecontJifen'");
    // Four RatingBar fields follow. The cast fails at bind time, not later, if the layout uses a
    // different widget for any of these ids.
    view = finder.findRequiredView(source, R.id.home_guidance_bar_hpbz, "field 'contHpbzBar'");
    target.contHpbzBar = finder.castView(view, R.id.home_guidance_bar_hpbz, "field 'contHpbzBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_bar_fwtd, "field 'contFwtdBar'");
    target.contFwtdBar = finder.castView(view, R.id.home_guidance_bar_fwtd, "field 'contFwtdBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_bar_zyzs, "field 'contentZyzsBar'");
    target.contentZyzsBar = finder.castView(view, R.id.home_guidance_bar_zyzs, "field 'contentZyzsBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_bar_zsqk, "field 'contentZsqkBar'");
    target.contentZsqkBar = finder.castView(view, R.id.home_guidance_bar_zsqk, "field 'contentZsqkBar'");
    view = finder.findRequiredView(source, R.id.home_guidance_onecont_mc1, "field 'guidanceOnecontMc1'");
    target.guidanceOnecontMc1 = finder.castView(view, R.id.home_guidance_onecont_mc1, "field 'guidanceOnecontMc1'");
    // The id ends in content_name while the field is guidanceOneContnet; the description string
    // names the field, so error messages point at the Java side.
    view = finder.findRequiredView(source, R.id.home_guidance_content_name, "field 'guidanceOneContnet'");
    target.guidanceOneContnet = finder.castView(view, R.id.home_guidance_content_name, "field 'guidanceOneContnet'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_cont1, "field 'guidancefinishCont1'");
    target.guidancefinishCont1 = finder.castView(view, R.id.home_guidance_view_cont1, "field 'guidancefinishCont1'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_time1, "field 'guidancefinishTime1'");
    target.guidancefinishTime1 = finder.castView(view, R.id.home_guidance_view_time1, "field 'guidancefinishTime1'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_layout1, "field 'homeguidanceLayout1'");
    target.homeguidanceLayout1 = finder.castView(view, R.id.home_guidance_content_layout1, "field 'homeguidanceLayout1'");
    view = finder.findRequiredView(source, R.id.home_guidance_view_cont2, "field 'guidancefinishCont2'");
    target.guidancefinishCont2 = finder.castView(view, R.id.home_guidance_view_cont2, "field 'guidancefinishCont2'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_layout2, "field 'homeguidanceLayout2'");
    target.homeguidanceLayout2 = finder.castView(view, R.id.home_guidance_content_layout2, "field 'homeguidanceLayout2'");
    view = finder.findRequiredView(source, R.id.home_guidance_envfinish_send_btn, "field 'guidancefinishSendBtn'");
    target.guidancefinishSendBtn = finder.castView(view, R.id.home_guidance_envfinish_send_btn, "field 'guidancefinishSendBtn'");
    // Only this field is declared as a plain View, so the found view is stored directly with no
    // castView step and no type check beyond lookup.
    view = finder.findRequiredView(source, R.id.home_guidance_envfinish_line, "field 'guidancefinishView'");
    target.guidancefinishView = view;
    view = finder.findRequiredView(source, R.id.home_guidance_onecont_pj_layout, "field 'guidanceOnecontPjLayout'");
    target.guidanceOnecontPjLayout = finder.castView(view, R.id.home_guidance_onecont_pj_layout, "field 'guidanceOnecontPjLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_edit, "field 'guidacnefinishEdit'");
    target.guidacnefinishEdit = finder.castView(view, R.id.home_guidance_evaluate_edit, "field 'guidacnefinishEdit'");
    // This evaluate_send_btn id is bound to guidanceReplyEdit, which the activity declares as a
    // TextView and uses as its reply-send button.
    view = finder.findRequiredView(source, R.id.home_guidance_evaluate_send_btn, "field 'guidanceReplyEdit'");
    target.guidanceReplyEdit = finder.castView(view, R.id.home_guidance_evaluate_send_btn, "field 'guidanceReplyEdit'");
    view = finder.findRequiredView(source, R.id.home_guidance_envfinish_edt_layout, "field 'guidanceReplyLayout'");
    target.guidanceReplyLayout = finder.castView(view, R.id.home_guidance_envfinish_edt_layout, "field 'guidanceReplyLayout'");
    // Four image/text pairs follow (img1 to img4 with view_cont1 to view_cont4); the activity's
    // setCont fills them from the post content and picture strings.
    view = finder.findRequiredView(source, R.id.home_guidance_content_img1, "field 'guidancecontImg1'");
    target.guidancecontImg1 = finder.castView(view, R.id.home_guidance_content_img1, "field 'guidancecontImg1'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_view_cont1, "field 'guidanceContentCont1'");
    target.guidanceContentCont1 = finder.castView(view, R.id.home_guidance_content_view_cont1, "field 'guidanceContentCont1'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_img2, "field 'guidancecontImg2'");
    target.guidancecontImg2 = finder.castView(view, R.id.home_guidance_content_img2, "field 'guidancecontImg2'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_view_cont2, "field 'guidanceContentCont2'");
    target.guidanceContentCont2 = finder.castView(view, R.id.home_guidance_content_view_cont2, "field 'guidanceContentCont2'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_img3, "field 'guidancecontImg3'");
    target.guidancecontImg3 = finder.castView(view, R.id.home_guidance_content_img3, "field 'guidancecontImg3'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_view_cont3, "field 'guidanceContentCont3'");
    target.guidanceContentCont3 = finder.castView(view, R.id.home_guidance_content_view_cont3, "field 'guidanceContentCont3'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_img4, "field 'guidancecontImg4'");
    target.guidancecontImg4 = finder.castView(view, R.id.home_guidance_content_img4, "field 'guidancecontImg4'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_view_cont4, "field 'guidanceContentCont4'");
    target.guidanceContentCont4 = finder.castView(view, R.id.home_guidance_content_view_cont4, "field 'guidanceContentCont4'");
    view = finder.findRequiredView(source, R.id.home_guidance_hgzdcont_layout, "field 'guidanceContentLayout'");
    target.guidanceContentLayout = finder.castView(view, R.id.home_guidance_hgzdcont_layout, "field 'guidanceContentLayout'");
    // The avatar is cast to the app's CircleImageView; a plain ImageView in the layout at this id
    // would fail the cast.
    view = finder.findRequiredView(source, R.id.home_guidance_head_img, "field 'guidanceHeadImg'");
    target.guidanceHeadImg = finder.castView(view, R.id.home_guidance_head_img, "field 'guidanceHeadImg'");
    view = finder.findRequiredView(source, R.id.home_guidance_name_view, "field 'guidanceNameView'");
    target.guidanceNameView = finder.castView(view, R.id.home_guidance_name_view, "field 'guidanceNameView'");
  }

  /**
   * Reverses bind for the same 34 fields. After this the target holds no view references, so any
   * later access to these fields must expect null.
   */
  @Override
  public void unbind(T target) {
    target.rightLayout = null;
    target.guidanceOneTitle = null;
    target.guidanceOneName = null;
    target.guidanceOneTime = null;
    target.guidanceOneTimelone = null;
    target.guidanceOnecontJifen = null;
    target.contHpbzBar = null;
    target.contFwtdBar = null;
    target.contentZyzsBar = null;
    target.contentZsqkBar = null;
    target.guidanceOnecontMc1 = null;
    target.guidanceOneContnet = null;
    target.guidancefinishCont1 = null;
    target.guidancefinishTime1 = null;
    target.homeguidanceLayout1 = null;
    target.guidancefinishCont2 = null;
    target.homeguidanceLayout2 = null;
    target.guidancefinishSendBtn = null;
    // guidancefinishView is cleared like the rest even though bind stored it without a cast.
    target.guidancefinishView = null;
    target.guidanceOnecontPjLayout = null;
    target.guidacnefinishEdit = null;
    target.guidanceReplyEdit = null;
    target.guidanceReplyLayout = null;
    target.guidancecontImg1 = null;
    target.guidanceContentCont1 = null;
    target.guidancecontImg2 = null;
    target.guidanceContentCont2 = null;
    target.guidancecontImg3 = null;
    target.guidanceContentCont3 = null;
    target.guidancecontImg4 = null;
    target.guidanceContentCont4 = null;
    target.guidanceContentLayout = null;
    target.guidanceHeadImg = null;
    target.guidanceNameView = null;
  }
}
