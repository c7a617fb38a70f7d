/*
 * Binds four views from the activity's layout onto its fields, and clears those fields again. bind
 * looks up each view by id through the finder and casts it to the field's type, with a field
 * description for the finder's error messages. unbind sets the same four fields back to null, so
 * the target stops holding those views.
 */
package com.renbevan.onebaby.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CustomListView;

public class CircleCreamActivity$$ViewBinder<T extends CircleCreamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for all four lookups. Each found view is cast straight away, so a
        // view of the wrong type is reported against its own field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
        target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
        view = (View) finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
        target.pullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (CustomListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.circle_cream_empty_layout, "field 'emptyLayout'");
        target.emptyLayout = (LinearLayout) finder.castView(view, R.id.circle_cream_empty_layout, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields that bind assigned are cleared. The activity's other state is left as it
        // is.
        target.rightLayout = null;
        target.pullToRefreshScrollView = null;
        target.listView = null;
        target.emptyLayout = null;
    }
}
