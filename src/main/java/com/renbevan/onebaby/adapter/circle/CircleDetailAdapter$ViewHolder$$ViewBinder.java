/*
 * Connects the thirteen views of a circle detail row to the matching fields of
 * CircleDetailAdapter.ViewHolder. bind looks up each id in source, fails when one is absent, and
 * casts the view to the field's declared type, such as CircleImageView, LinearLayout or
 * MyRecyclerView. unbind sets the same thirteen fields back to null. Both methods list the fields
 * in the same order, so a field added to the holder needs a line in each, or it is either never
 * filled or never released.
 */
package com.renbevan.onebaby.adapter.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;

public class CircleDetailAdapter$ViewHolder$$ViewBinder<T extends CircleDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error that is raised when source has no view with
    // this id, which points straight at the mismatch between layout and holder.
    view = finder.findRequiredView(source, R.id.circle_detail_picthumb_img, "field 'picthumbImg'");
    target.picthumbImg = finder.castView(view, R.id.circle_detail_picthumb_img, "field 'picthumbImg'");
    view = finder.findRequiredView(source, R.id.circle_detail_name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.circle_detail_name_view, "field 'nameView'");
    // The id is spelled circle_detail_tiem_view and feeds timeView, so the layout must declare
    // exactly that spelling.
    view = finder.findRequiredView(source, R.id.circle_detail_tiem_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.circle_detail_tiem_view, "field 'timeView'");
    // The layout holding the personal info is looked up as required too, so every row layout must
    // contain it.
    view = finder.findRequiredView(source, R.id.circle_detail_grzl_layout, "field 'grzlLayout'");
    target.grzlLayout = finder.castView(view, R.id.circle_detail_grzl_layout, "field 'grzlLayout'");
    view = finder.findRequiredView(source, R.id.circle_detail_commentnum_view, "field 'commentnumView'");
    target.commentnumView = finder.castView(view, R.id.circle_detail_commentnum_view, "field 'commentnumView'");
    view = finder.findRequiredView(source, R.id.circle_detail_praisenum_view, "field 'praisenumView'");
    target.praisenumView = finder.castView(view, R.id.circle_detail_praisenum_view, "field 'praisenumView'");
    view = finder.findRequiredView(source, R.id.circle_detail_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.circle_detail_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.circle_detail_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.circle_detail_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.circle_detail_jinghua_img, "field 'jinghuaImg'");
    target.jinghuaImg = finder.castView(view, R.id.circle_detail_jinghua_img, "field 'jinghuaImg'");
    view = finder.findRequiredView(source, R.id.circle_detail_content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.circle_detail_content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.circle_detail_praise_comment_layout, "field 'praiseCommentLayout'");
    target.praiseCommentLayout = finder.castView(view, R.id.circle_detail_praise_comment_layout, "field 'praiseCommentLayout'");
    // castView checks the found view against the holder's MyRecyclerView type, so this id must
    // belong to that view class in the layout.
    view = finder.findRequiredView(source, R.id.circle_detail_type_recyclerview, "field 'typeRecyclerView'");
    target.typeRecyclerView = finder.castView(view, R.id.circle_detail_type_recyclerview, "field 'typeRecyclerView'");
    // Here the field and the id share the same underscore name, unlike the camel-case fields
    // above.
    view = finder.findRequiredView(source, R.id.onclick_layout, "field 'onclick_layout'");
    target.onclick_layout = finder.castView(view, R.id.onclick_layout, "field 'onclick_layout'");
  }

  /**
   * Clearing all the fields drops the row's views from the holder, which then has to be bound
   * again before any field is read.
   */
  @Override public void unbind(T target) {
    target.picthumbImg = null;
    target.nameView = null;
    target.timeView = null;
    target.grzlLayout = null;
    target.commentnumView = null;
    target.praisenumView = null;
    target.titleView = null;
    target.contentView = null;
    target.jinghuaImg = null;
    target.contentLayout = null;
    target.praiseCommentLayout = null;
    target.typeRecyclerView = null;
    target.onclick_layout = null;
  }
}
