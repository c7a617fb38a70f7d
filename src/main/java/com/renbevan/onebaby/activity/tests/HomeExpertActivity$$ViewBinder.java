/*
 * Binds HomeExpertActivity's back icon, three tab labels and content frame to their layout ids,
 * and unbind nulls all five fields again.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeExpertActivity$$ViewBinder<T extends HomeExpertActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so if the inflated layout lacks one, bind fails at that lookup instead
   * of leaving the field null. castView converts each found view to the field's type: ImageView,
   * TextView or FrameLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_expert_list_view, "field 'expertListView'");
    target.expertListView = finder.castView(view, R.id.home_expert_list_view, "field 'expertListView'");
    view = finder.findRequiredView(source, R.id.home_expert_video_view, "field 'expertVideoView'");
    target.expertVideoView = finder.castView(view, R.id.home_expert_video_view, "field 'expertVideoView'");
    view = finder.findRequiredView(source, R.id.home_expert_mine_question_view, "field 'questionView'");
    target.questionView = finder.castView(view, R.id.home_expert_mine_question_view, "field 'questionView'");
    view = finder.findRequiredView(source, R.id.content_framelayout, "field 'contentLaout'");
    target.contentLaout = finder.castView(view, R.id.content_framelayout, "field 'contentLaout'");
  }

  /**
   * Clears the same five fields that bind sets, releasing the view references.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.expertListView = null;
    target.expertVideoView = null;
    target.questionView = null;
    target.contentLaout = null;
  }
}
