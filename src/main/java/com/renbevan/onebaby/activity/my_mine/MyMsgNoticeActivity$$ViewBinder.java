/*
 * Binds three views of MyMsgNoticeActivity from the given source into its fields, and routes taps
 * on the back image to the activity's onClick. findRequiredView fails when an id is absent, so the
 * layout passed to bind must contain every id used here. unbind clears the same three fields.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CustomListView;

public class MyMsgNoticeActivity$$ViewBinder<T extends MyMsgNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "field 'gbcontBackImg' and method 'onClick'");
    target.gbcontBackImg = finder.castView(view, R.id.gbcont_back_img, "field 'gbcontBackImg'");
    // The debouncing listener ignores quick repeated taps, so a double tap on back calls onClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  /**
   * Only the fields are cleared; the click listener set on the back view during bind is not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.gbcontBackImg = null;
    target.lvContent = null;
    target.text = null;
  }
}
