/*
 * Copies the seventeen view references that HomeExpertDetailActivity declares with @Bind out of
 * its inflated layout, and later clears them. ButterKnife.bind(this) in the activity's onCreate
 * runs bind with the activity as the source. Each field is filled by looking up one resource ID
 * and casting the view to the field's declared type. unbind sets the same seventeen fields back to
 * null so the activity stops holding its views.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

/**
 * The bound on T lets this binder fill HomeExpertDetailActivity or any subclass of it, because it
 * only touches fields declared on that activity.
 */
public class HomeExpertDetailActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.tests.HomeExpertDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed until its cast result
    // has been assigned.
    View view;
    // findRequiredView throws when the ID is not in the layout, and the quoted field text is what
    // the error message names. A layout without any one of these IDs stops the whole bind rather
    // than leaving that field null.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    // castView converts to the type of the field being assigned, so a layout element of the wrong
    // class also fails here instead of at first use.
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.home_expert_detail_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_name_view, "field 'expertNameView'");
    target.expertNameView = finder.castView(view, R.id.home_expert_detail_name_view, "field 'expertNameView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_duty_view, "field 'expertDutyView'");
    target.expertDutyView = finder.castView(view, R.id.home_expert_detail_duty_view, "field 'expertDutyView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_follow_view, "field 'expertFollowView'");
    target.expertFollowView = finder.castView(view, R.id.home_expert_detail_follow_view, "field 'expertFollowView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_article_view, "field 'articleNumView'");
    target.articleNumView = finder.castView(view, R.id.home_expert_detail_article_view, "field 'articleNumView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_anwser_num_view, "field 'answerNumView'");
    target.answerNumView = finder.castView(view, R.id.home_expert_detail_anwser_num_view, "field 'answerNumView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_fans_num_view, "field 'fansNumView'");
    target.fansNumView = finder.castView(view, R.id.home_expert_detail_fans_num_view, "field 'fansNumView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_info_view, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.home_expert_detail_info_view, "field 'infoView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_answer_view, "field 'expertAnswerNumView'");
    target.expertAnswerNumView = finder.castView(view, R.id.home_expert_detail_answer_view, "field 'expertAnswerNumView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_all_article_view, "field 'allArticleView'");
    target.allArticleView = finder.castView(view, R.id.home_expert_detail_all_article_view, "field 'allArticleView'");
    // This is the list that the activity's onItemClick reads from; it is bound like the rest, and
    // no listener is attached here.
    view = finder.findRequiredView(source, R.id.expert_list, "field 'expertListView'");
    target.expertListView = finder.castView(view, R.id.expert_list, "field 'expertListView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_question_view, "field 'questionView'");
    target.questionView = finder.castView(view, R.id.home_expert_detail_question_view, "field 'questionView'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_article_list_layout, "field 'articleLayout'");
    target.articleLayout = finder.castView(view, R.id.home_expert_detail_article_list_layout, "field 'articleLayout'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_anwser_layout, "field 'anwserLayout'");
    target.anwserLayout = finder.castView(view, R.id.home_expert_detail_anwser_layout, "field 'anwserLayout'");
    view = finder.findRequiredView(source, R.id.home_expert_detail_botom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.home_expert_detail_botom_layout, "field 'bottomLayout'");
    // Last binding; the activity's initViews runs after bind returns, so every field it attaches
    // listeners to has already been assigned.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls the fields in the same order they were bound, after which any use of them in the
   * activity throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.headImg = null;
    target.expertNameView = null;
    target.expertDutyView = null;
    target.expertFollowView = null;
    target.articleNumView = null;
    target.answerNumView = null;
    target.fansNumView = null;
    target.infoView = null;
    target.expertAnswerNumView = null;
    target.allArticleView = null;
    target.expertListView = null;
    target.questionView = null;
    target.articleLayout = null;
    target.anwserLayout = null;
    target.bottomLayout = null;
    target.scrollView = null;
  }
}
