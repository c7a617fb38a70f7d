/*
 * Binds a ForumHomeListAdapter.ViewHolder to the row view it was created for, filling each of its
 * thirteen view fields and clearing them again on unbind. ButterKnife locates this class from the
 * holder's class name when the holder's constructor calls ButterKnife.bind, so the two must keep
 * matching field names and ids. Each field is filled in two steps: the view is looked up by id,
 * then it is cast to the field's declared type.
 */
package com.renbevan.onebaby.adapter.cyclopedia;

import android.view.View;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class ForumHomeListAdapter$ViewHolder$$ViewBinder<T extends ForumHomeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout missing any of these ids makes binding
   * fail, and the quoted field name appears in the error message. The castView calls convert each
   * found view to its field's type, for example a CircleImageView for imgPic and a CustomListView
   * for lvFb.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.grzl_ll, "field 'grzlLl'");
    target.grzlLl = finder.castView(view, R.id.grzl_ll, "field 'grzlLl'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lv_fb, "field 'lvFb'");
    target.lvFb = finder.castView(view, R.id.lv_fb, "field 'lvFb'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
    view = finder.findRequiredView(source, R.id.ed_reply, "field 'edReply'");
    target.edReply = finder.castView(view, R.id.ed_reply, "field 'edReply'");
    view = finder.findRequiredView(source, R.id.bbs_hoem, "field 'bbsHoem'");
    target.bbsHoem = finder.castView(view, R.id.bbs_hoem, "field 'bbsHoem'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ed_delete, "field 'ed_delete'");
    target.ed_delete = finder.castView(view, R.id.ed_delete, "field 'ed_delete'");
    view = finder.findRequiredView(source, R.id.huifu_jb, "field 'huifu_jb'");
    target.huifu_jb = finder.castView(view, R.id.huifu_jb, "field 'huifu_jb'");
    view = finder.findRequiredView(source, R.id.delete_ll, "field 'delete_ll'");
    target.delete_ll = finder.castView(view, R.id.delete_ll, "field 'delete_ll'");
  }

  /**
   * Sets all thirteen fields back to null so that the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPic = null;
    target.tvName = null;
    target.tvTime = null;
    target.grzlLl = null;
    target.tvNumber = null;
    target.lvFb = null;
    target.tvReport = null;
    target.edReply = null;
    target.bbsHoem = null;
    target.mTvContent = null;
    target.ed_delete = null;
    target.huifu_jb = null;
    target.delete_ll = null;
  }
}
