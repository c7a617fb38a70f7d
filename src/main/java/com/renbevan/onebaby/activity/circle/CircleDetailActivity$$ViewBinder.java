/*
 * Binds the eight view fields of a CircleDetailActivity to views found by resource id in a source,
 * and clears them again. bind pairs each findRequiredView call with castView, which converts the
 * found View to the field's declared type; the string names the field in any error. unbind sets
 * the same eight fields back to null so the activity keeps no views after it.
 */
package com.renbevan.onebaby.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CustomListView;

public class CircleDetailActivity$$ViewBinder<T extends CircleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable, and each field depends only on its own id, so the
   * order of the pairs does not matter. A required lookup reports a missing id as an error rather
   * than leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.circle_back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.circle_back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.circle_detail_invitation_publish_img, "field 'invitationImg'");
    target.invitationImg = finder.castView(view, R.id.circle_detail_invitation_publish_img, "field 'invitationImg'");
    view = finder.findRequiredView(source, R.id.circle_picpath_img, "field 'picpathImg'");
    target.picpathImg = finder.castView(view, R.id.circle_picpath_img, "field 'picpathImg'");
    view = finder.findRequiredView(source, R.id.circle_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.circle_title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.circle_number_view, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.circle_number_view, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.circle_postnum_view, "field 'postnumView'");
    target.postnumView = finder.castView(view, R.id.circle_postnum_view, "field 'postnumView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  /**
   * Nulls exactly the fields that bind sets, one for one; a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.backImg = null;
    target.invitationImg = null;
    target.picpathImg = null;
    target.titleView = null;
    target.numberView = null;
    target.postnumView = null;
    target.listView = null;
  }
}
