/*
 * Connects the activity's view fields to the views in its inflated layout. bind looks up six views
 * by resource id in source, casts each one to its field's type and assigns it to the target.
 * unbind later clears the same six fields.
 */
package com.renbevan.onebaby.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.R;

public class CirclePostMessageActivity$$ViewBinder<T extends CirclePostMessageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an exception naming the quoted field when the id is missing, so
    // a layout without any of these views stops binding here and no later field gets assigned.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.circle_post_msg_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.circle_post_msg_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.circle_post_msg_send_view, "field 'sendView'");
    target.sendView = finder.castView(view, R.id.circle_post_msg_send_view, "field 'sendView'");
    view = finder.findRequiredView(source, R.id.circle_post_msg_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.circle_post_msg_bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.circle_post_msg_lyaout, "field 'msgLayout'");
    target.msgLayout = finder.castView(view, R.id.circle_post_msg_lyaout, "field 'msgLayout'");
  }

	@Override
  public void unbind(T target) {
    // Nulling each field releases the target's references to the views, so any use of them after
    // unbind meets null.
    target.rightLayout = null;
    target.pullToRefreshListView = null;
    target.contentView = null;
    target.sendView = null;
    target.bottomLayout = null;
    target.msgLayout = null;
  }
}
