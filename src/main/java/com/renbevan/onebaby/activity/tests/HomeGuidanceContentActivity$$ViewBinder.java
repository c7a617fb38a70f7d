/*
 * Binds the close image, the list and the title text of the guidance content picker to the
 * activity's fields. Binding fails if any of these ids is absent or has the wrong view type, and
 * unbind nulls all three.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeGuidanceContentActivity$$ViewBinder<T extends HomeGuidanceContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_guidance_content_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.home_guidance_content_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.home_guidance_title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.home_guidance_title_view, "field 'titleView'");
  }

  /**
   * Called on unbind so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.listView = null;
    target.titleView = null;
  }
}
