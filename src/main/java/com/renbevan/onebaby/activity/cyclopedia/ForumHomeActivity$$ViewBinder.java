/*
 * Connects each annotated view field of ForumHomeActivity to its view in the layout, and clears
 * those fields again. bind looks up every id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and assigns it on target. unbind sets the same fields back to
 * null. The fields are handled in the order the @Bind fields appear in the activity, and bind has
 * to run before the activity touches any of them.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

/**
 * T is ForumHomeActivity or a subclass, and the fields written here are package-visible in the
 * activity, so they must not become private.
 */
public class ForumHomeActivity$$ViewBinder<T extends ForumHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup before the cast.
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.btn_type, "field 'typeBtn'");
    target.typeBtn = finder.castView(view, R.id.btn_type, "field 'typeBtn'");
    view = finder.findRequiredView(source, R.id.img_gengduo, "field 'moreLayout'");
    target.moreLayout = finder.castView(view, R.id.img_gengduo, "field 'moreLayout'");
    view = finder.findRequiredView(source, R.id.linearLayout4_bbs, "field 'forumLayout'");
    target.forumLayout = finder.castView(view, R.id.linearLayout4_bbs, "field 'forumLayout'");
    view = finder.findRequiredView(source, R.id.img_picpath, "field 'picpathImg'");
    target.picpathImg = finder.castView(view, R.id.img_picpath, "field 'picpathImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.tv_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.tv_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.ll_myData, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.ll_myData, "field 'dataLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lv_photo, "field 'photoListView'");
    target.photoListView = finder.castView(view, R.id.lv_photo, "field 'photoListView'");
    view = finder.findRequiredView(source, R.id.ll_bbs, "field 'forumListView'");
    target.forumListView = finder.castView(view, R.id.ll_bbs, "field 'forumListView'");
    view = finder.findRequiredView(source, R.id.bbs_post, "field 'postForumImg'");
    target.postForumImg = finder.castView(view, R.id.bbs_post, "field 'postForumImg'");
    view = finder.findRequiredView(source, R.id.ed_content, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.ed_content, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.bbs_hoem, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.bbs_hoem, "field 'homeLayout'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'sendView'");
    target.sendView = finder.castView(view, R.id.btn_send, "field 'sendView'");
    view = finder.findRequiredView(source, R.id.tvPraise, "field 'praiseView'");
    target.praiseView = finder.castView(view, R.id.tvPraise, "field 'praiseView'");
    view = finder.findRequiredView(source, R.id.tvReply, "field 'replyView'");
    target.replyView = finder.castView(view, R.id.tvReply, "field 'replyView'");
    // layScroll must be a PullToRefreshScrollView in the layout, because the activity later reads
    // its inner ScrollView from this field.
    view = finder.findRequiredView(source, R.id.layScroll, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.layScroll, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.btnPraise, "field 'praiseBtnView'");
    target.praiseBtnView = finder.castView(view, R.id.btnPraise, "field 'praiseBtnView'");
    view = finder.findRequiredView(source, R.id.btnFocus, "field 'focusBtnView'");
    target.focusBtnView = finder.castView(view, R.id.btnFocus, "field 'focusBtnView'");
    view = finder.findRequiredView(source, R.id.type_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.type_rv, "field 'recyclerView'");
    // notice_detail_content must be a WebView, because the activity loads the post's HTML into it.
    view = finder.findRequiredView(source, R.id.notice_detail_content, "field 'detailContentWebView'");
    target.detailContentWebView = finder.castView(view, R.id.notice_detail_content, "field 'detailContentWebView'");
  }

  /**
   * Clears every field set in bind so the activity drops its view references; it does not remove
   * listeners the activity attached to those views.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.typeBtn = null;
    target.moreLayout = null;
    target.forumLayout = null;
    target.picpathImg = null;
    target.nameView = null;
    target.timeView = null;
    target.dataLayout = null;
    target.titleView = null;
    target.photoListView = null;
    target.forumListView = null;
    target.postForumImg = null;
    target.contentEdit = null;
    target.homeLayout = null;
    target.sendView = null;
    target.praiseView = null;
    target.replyView = null;
    target.pullToRefreshScrollView = null;
    target.praiseBtnView = null;
    target.focusBtnView = null;
    target.recyclerView = null;
    target.detailContentWebView = null;
  }
}
