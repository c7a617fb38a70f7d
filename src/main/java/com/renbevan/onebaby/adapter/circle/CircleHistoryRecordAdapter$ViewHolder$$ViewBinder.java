/*
 * Connects the fields of CircleHistoryRecordAdapter.ViewHolder to the thirteen widgets of a post
 * row by resource id, and releases them again. ButterKnife.bind in the holder's constructor drives
 * bind, and unbind clears the same fields so the holder stops referring to the row's views.
 */
package com.renbevan.onebaby.adapter.circle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;

/**
 * T is bounded by the holder type, so one binder serves that holder and any subclass of it. The
 * widget fields must stay non-private, because they are assigned directly below.
 */
public class CircleHistoryRecordAdapter$ViewHolder$$ViewBinder<T extends CircleHistoryRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with the
   * quoted field name if the id is absent. castView then casts the view to the field's type, so a
   * layout whose view has a different class also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup; only the cast result is kept.
    view = finder.findRequiredView(source, R.id.circle_history_picpath_img, "field 'picpathImg'");
    target.picpathImg = finder.castView(view, R.id.circle_history_picpath_img, "field 'picpathImg'");
    view = finder.findRequiredView(source, R.id.circle_history_name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.circle_history_name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.circle_history_time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.circle_history_time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.circle_history_grzl_layout, "field 'grzlLayout'");
    target.grzlLayout = finder.castView(view, R.id.circle_history_grzl_layout, "field 'grzlLayout'");
    view = finder.findRequiredView(source, R.id.circle_history_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.circle_history_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.circle_history_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.circle_history_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.circle_history_content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.circle_history_content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.circle_history_path_view, "field 'pathView'");
    target.pathView = finder.castView(view, R.id.circle_history_path_view, "field 'pathView'");
    view = finder.findRequiredView(source, R.id.circle_history_comment_view, "field 'commentView'");
    target.commentView = finder.castView(view, R.id.circle_history_comment_view, "field 'commentView'");
    view = finder.findRequiredView(source, R.id.circle_history_praise_view, "field 'praiseView'");
    target.praiseView = finder.castView(view, R.id.circle_history_praise_view, "field 'praiseView'");
    view = finder.findRequiredView(source, R.id.circle_history_type_checkbox, "field 'typeCheck'");
    target.typeCheck = finder.castView(view, R.id.circle_history_type_checkbox, "field 'typeCheck'");
    view = finder.findRequiredView(source, R.id.circle_history_type_recyclerview, "field 'typeRecyclerView'");
    target.typeRecyclerView = finder.castView(view, R.id.circle_history_type_recyclerview, "field 'typeRecyclerView'");
    view = finder.findRequiredView(source, R.id.circle_history_cream_img, "field 'creamImg'");
    target.creamImg = finder.castView(view, R.id.circle_history_cream_img, "field 'creamImg'");
  }

  /**
   * Nulls exactly the thirteen fields that bind filled, in the same order, so a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.picpathImg = null;
    target.nameView = null;
    target.timeView = null;
    target.grzlLayout = null;
    target.titleView = null;
    target.contentView = null;
    target.contentLayout = null;
    target.pathView = null;
    target.commentView = null;
    target.praiseView = null;
    target.typeCheck = null;
    target.typeRecyclerView = null;
    target.creamImg = null;
  }
}
