/*
 * Binds eight display views of MyRecordBabyPatriarchActivity, title, avatar, sex icon, nickname,
 * name, address, education and job, from the given source. It also attaches a debounced click
 * listener on gbcont_back_img that calls the activity's onClick. Each findRequiredView call fails
 * if its id is missing from the layout. unbind clears only the eight fields.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.views.CircleImageView;

public class MyRecordBabyPatriarchActivity$$ViewBinder<T extends MyRecordBabyPatriarchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // castView returns the declared field type, so patriarch_head must be a CircleImageView in the
    // layout.
    view = finder.findRequiredView(source, R.id.patriarch_head, "field 'patriarchHead'");
    target.patriarchHead = finder.castView(view, R.id.patriarch_head, "field 'patriarchHead'");
    // The sex icon is also declared as a CircleImageView, so img_sex must be one as well.
    view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
    target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    // The back view is looked up only to receive the listener and is not stored in any field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.gbcont_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The click listener on the back view is left in place; only the eight fields are set to null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.patriarchHead = null;
    target.imgSex = null;
    target.tvNickname = null;
    target.tvName = null;
    target.tvSite = null;
    target.tvEducation = null;
    target.tvJob = null;
  }
}
