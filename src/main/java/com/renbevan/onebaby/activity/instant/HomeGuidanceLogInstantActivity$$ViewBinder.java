/*
 * Binds four views of HomeGuidanceLogInstantActivity by resource id. bind fills the target's
 * fields from the source view tree, and unbind clears them again.
 */
package com.renbevan.onebaby.activity.instant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class HomeGuidanceLogInstantActivity$$ViewBinder<T extends HomeGuidanceLogInstantActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = (ImageView) finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.home_instant_title_text, "field 'instantTitleView'");
    target.instantTitleView = (TextView) finder.castView(view, R.id.home_instant_title_text, "field 'instantTitleView'");
    view = finder.findRequiredView(source, R.id.home_instant_add_text, "field 'instantAddView'");
    target.instantAddView = (TextView) finder.castView(view, R.id.home_instant_add_text, "field 'instantAddView'");
    view = finder.findRequiredView(source, R.id.ll_filed_layout, "field 'll_filed_layout'");
    target.ll_filed_layout = (LinearLayout) finder.castView(view, R.id.ll_filed_layout, "field 'll_filed_layout'");
  }

  @Override
  public void unbind(T target) {
    target.rightLayout = null;
    target.instantTitleView = null;
    target.instantAddView = null;
    target.ll_filed_layout = null;
  }
}
