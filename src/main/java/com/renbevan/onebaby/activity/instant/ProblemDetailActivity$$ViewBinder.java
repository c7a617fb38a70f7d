/*
 * Connects each @Bind view field of ProblemDetailActivity to its view in the inflated layout, and
 * later clears those fields again. bind looks up every id through the ButterKnife Finder and casts
 * the view to the field's declared type. unbind sets the same 24 fields back to null. The activity
 * calls ButterKnife.bind(this) right after setContentView, so every id below must already exist in
 * that layout when bind runs.
 */
package com.renbevan.onebaby.activity.instant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

/**
 * Binder for ProblemDetailActivity targets; the bound T lets the same code fill these fields on
 * the activity or on any subclass of it.
 */
public class ProblemDetailActivity$$ViewBinder<T extends ProblemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view by id under source, then casts it; findRequiredView throws
   * when the id is absent, and the quoted field text only labels that field in the error. A layout
   * that drops one of these ids, or uses a different widget class for it, fails here on the first
   * bind instead of leaving a null field for later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the cast result is stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.img_problemcont_back, "field 'backImg'");
    target.backImg = (ImageView) finder.castView(view, R.id.img_problemcont_back, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.ll_problem_top, "field 'problemTopLayout'");
    target.problemTopLayout = (LinearLayout) finder.castView(view, R.id.ll_problem_top, "field 'problemTopLayout'");
    // The layout must use CircleImageView, or a subclass of it, for this id, or castView fails.
    view = finder.findRequiredView(source, R.id.img_problem_icon, "field 'circleHeadImg'");
    target.circleHeadImg = (CircleImageView) finder.castView(view, R.id.img_problem_icon, "field 'circleHeadImg'");
    view = finder.findRequiredView(source, R.id.problem_detail_problem_name, "field 'problemNameView'");
    target.problemNameView = (TextView) finder.castView(view, R.id.problem_detail_problem_name, "field 'problemNameView'");
    view = finder.findRequiredView(source, R.id.problem_detail_problem_duty, "field 'problemDutyView'");
    target.problemDutyView = (TextView) finder.castView(view, R.id.problem_detail_problem_duty, "field 'problemDutyView'");
    view = finder.findRequiredView(source, R.id.ll_problem_add, "field 'problemAddLayout'");
    target.problemAddLayout = (LinearLayout) finder.castView(view, R.id.ll_problem_add, "field 'problemAddLayout'");
    view = finder.findRequiredView(source, R.id.ll_problem_center, "field 'problemCenterLayout'");
    target.problemCenterLayout = (LinearLayout) finder.castView(view, R.id.ll_problem_center, "field 'problemCenterLayout'");
    view = finder.findRequiredView(source, R.id.list_problem, "field 'problemListView'");
    target.problemListView = (ListView) finder.castView(view, R.id.list_problem, "field 'problemListView'");
    view = finder.findRequiredView(source, R.id.img_conttype_change, "field 'conttypeChangeImg'");
    target.conttypeChangeImg = (ImageView) finder.castView(view, R.id.img_conttype_change, "field 'conttypeChangeImg'");
    // The target field is a TextView, so this id must be a TextView (or subclass) in the layout,
    // whatever its name suggests.
    view = finder.findRequiredView(source, R.id.img_choseimg, "field 'choseImg'");
    target.choseImg = (TextView) finder.castView(view, R.id.img_choseimg, "field 'choseImg'");
    view = finder.findRequiredView(source, R.id.edt_problem_cont, "field 'problemContentEdit'");
    target.problemContentEdit = (EditText) finder.castView(view, R.id.edt_problem_cont, "field 'problemContentEdit'");
    view = finder.findRequiredView(source, R.id.rela_problem_b1, "field 'relaProblemLayout1'");
    target.relaProblemLayout1 = (RelativeLayout) finder.castView(view, R.id.rela_problem_b1, "field 'relaProblemLayout1'");
    view = finder.findRequiredView(source, R.id.problem_detail_problem_resolved, "field 'problemResolvedView'");
    target.problemResolvedView = (TextView) finder.castView(view, R.id.problem_detail_problem_resolved, "field 'problemResolvedView'");
    view = finder.findRequiredView(source, R.id.problem_detail_problem_noresolved, "field 'problemNoresolvedView'");
    target.problemNoresolvedView = (TextView) finder.castView(view, R.id.problem_detail_problem_noresolved, "field 'problemNoresolvedView'");
    view = finder.findRequiredView(source, R.id.rela_problem_b2, "field 'relaProblemLayout2'");
    target.relaProblemLayout2 = (RelativeLayout) finder.castView(view, R.id.rela_problem_b2, "field 'relaProblemLayout2'");
    view = finder.findRequiredView(source, R.id.problem_detail_problem_cont, "field 'problemContView'");
    target.problemContView = (TextView) finder.castView(view, R.id.problem_detail_problem_cont, "field 'problemContView'");
    view = finder.findRequiredView(source, R.id.problem_detail_time_view, "field 'tvLyTime'");
    target.tvLyTime = (TextView) finder.castView(view, R.id.problem_detail_time_view, "field 'tvLyTime'");
    view = finder.findRequiredView(source, R.id.problem_detail_layout, "field 'relaLyLayout'");
    target.relaLyLayout = (RelativeLayout) finder.castView(view, R.id.problem_detail_layout, "field 'relaLyLayout'");
    view = finder.findRequiredView(source, R.id.problem_detail_title_view, "field 'problem_detail_title_view'");
    target.problem_detail_title_view = (TextView) finder.castView(view, R.id.problem_detail_title_view, "field 'problem_detail_title_view'");
    view = finder.findRequiredView(source, R.id.problem_detail_context, "field 'tv_context'");
    target.tv_context = (TextView) finder.castView(view, R.id.problem_detail_context, "field 'tv_context'");
    // The target field for the first picture is spelled picImh1, unlike picImg2 and picImg3, and
    // the description string matches that spelling.
    view = finder.findRequiredView(source, R.id.problem_detail_pic_1, "field 'picImh1'");
    target.picImh1 = (ImageView) finder.castView(view, R.id.problem_detail_pic_1, "field 'picImh1'");
    view = finder.findRequiredView(source, R.id.problem_detail_pic_2, "field 'picImg2'");
    target.picImg2 = (ImageView) finder.castView(view, R.id.problem_detail_pic_2, "field 'picImg2'");
    view = finder.findRequiredView(source, R.id.problem_detail_pic_3, "field 'picImg3'");
    target.picImg3 = (ImageView) finder.castView(view, R.id.problem_detail_pic_3, "field 'picImg3'");
    // Last binding; the picture row it finds is hidden by the activity when the question has no
    // pictures.
    view = finder.findRequiredView(source, R.id.llt_iv, "field 'detailLayout'");
    target.detailLayout = (LinearLayout) finder.castView(view, R.id.llt_iv, "field 'detailLayout'");
  }

  /**
   * Nulls the same 24 fields that bind set, in the same order, so the target stops holding the
   * views; any use of a field after this sees null.
   */
  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.problemTopLayout = null;
    target.circleHeadImg = null;
    target.problemNameView = null;
    target.problemDutyView = null;
    target.problemAddLayout = null;
    target.problemCenterLayout = null;
    target.problemListView = null;
    target.conttypeChangeImg = null;
    target.choseImg = null;
    target.problemContentEdit = null;
    target.relaProblemLayout1 = null;
    target.problemResolvedView = null;
    target.problemNoresolvedView = null;
    target.relaProblemLayout2 = null;
    target.problemContView = null;
    target.tvLyTime = null;
    target.relaLyLayout = null;
    target.problem_detail_title_view = null;
    target.tv_context = null;
    target.picImh1 = null;
    target.picImg2 = null;
    target.picImg3 = null;
    target.detailLayout = null;
  }
}
