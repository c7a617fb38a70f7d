/*
 * Connects the twelve view fields of a post list row holder to views looked up by id in the row,
 * and clears them again. bind finds each id with findRequiredView, which fails if the id is
 * missing, then castView checks and converts the view to the field's type. unbind nulls the same
 * twelve fields.
 */
package com.renbevan.onebaby.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;

public class BbsHomeOtherDataListAdapter$ViewHolder$$ViewBinder<T extends BbsHomeOtherDataListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to the holder's constructor; the quoted text names the field in
   * the finder's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar field has the custom CircleImageView type, so the cast fails if the layout puts
    // another view under img_picpath.
    view = (View) finder.findRequiredView(source, R.id.img_picpath, "field 'imgPicpath'");
    target.imgPicpath = (CircleImageView) finder.castView(view, R.id.img_picpath, "field 'imgPicpath'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.grzl_ll, "field 'grzlLl'");
    target.grzlLl = (LinearLayout) finder.castView(view, R.id.grzl_ll, "field 'grzlLl'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.bbs_hoem, "field 'bbsHoem'");
    target.bbsHoem = (LinearLayout) finder.castView(view, R.id.bbs_hoem, "field 'bbsHoem'");
    // Field names differ from ids here: tvPath, tvHf and tvZ come from the circle_history path,
    // comment and praise views.
    view = (View) finder.findRequiredView(source, R.id.circle_history_path_view, "field 'tvPath'");
    target.tvPath = (TextView) finder.castView(view, R.id.circle_history_path_view, "field 'tvPath'");
    view = (View) finder.findRequiredView(source, R.id.circle_history_comment_view, "field 'tvHf'");
    target.tvHf = (TextView) finder.castView(view, R.id.circle_history_comment_view, "field 'tvHf'");
    view = (View) finder.findRequiredView(source, R.id.circle_history_praise_view, "field 'tvZ'");
    target.tvZ = (TextView) finder.castView(view, R.id.circle_history_praise_view, "field 'tvZ'");
    view = (View) finder.findRequiredView(source, R.id.circle_history_type_checkbox, "field 'ckType'");
    target.ckType = (CheckBox) finder.castView(view, R.id.circle_history_type_checkbox, "field 'ckType'");
    // type_rv gets the custom MyRecyclerView type that the adapter fills with the thumbnail strip.
    view = (View) finder.findRequiredView(source, R.id.type_rv, "field 'type_rv'");
    target.type_rv = (MyRecyclerView) finder.castView(view, R.id.type_rv, "field 'type_rv'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgPicpath = null;
    target.tvName = null;
    target.tvTime = null;
    target.grzlLl = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.bbsHoem = null;
    target.tvPath = null;
    target.tvHf = null;
    target.tvZ = null;
    target.ckType = null;
    target.type_rv = null;
  }
}
