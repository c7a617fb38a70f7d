/*
 * Fills HomeRecordAdapter.ViewHolder with the eight views of a record row and clears them again.
 * bind resolves each id from the source, requires that it exists, casts it to the field's declared
 * type (CircleImageView, TextView, MyRecyclerView, CustomListView or LinearLayout) and assigns it.
 * unbind sets each of the eight fields back to null.
 */
package com.renbevan.onebaby.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.MyRecyclerView.MyRecyclerView;

public class HomeRecordAdapter$ViewHolder$$ViewBinder<T extends HomeRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Id names and field names differ (help_home_recordler_view feeds typeRecView, home_log_layout
   * feeds layout), so the holder's field types decide each cast, and a missing id raises an error
   * naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_home_record_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.help_home_record_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.help_home_record_name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.help_home_record_name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.help_home_record_time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.help_home_record_time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.help_home_record_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.help_home_record_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.help_home_recordler_view, "field 'typeRecView'");
    target.typeRecView = finder.castView(view, R.id.help_home_recordler_view, "field 'typeRecView'");
    view = finder.findRequiredView(source, R.id.record_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.record_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.home_help_content_view, "field 'contentView2'");
    target.contentView2 = finder.castView(view, R.id.home_help_content_view, "field 'contentView2'");
    view = finder.findRequiredView(source, R.id.home_log_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.home_log_layout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.headImg = null;
    target.nameView = null;
    target.timeView = null;
    target.contentView = null;
    target.typeRecView = null;
    target.listView = null;
    target.contentView2 = null;
    target.layout = null;
  }
}
