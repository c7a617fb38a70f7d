/*
 * Connects each view in the guidance detail layout to its matching field on a
 * HomeGuidanceSubActivity, and clears those fields again. bind goes through sixteen view ids in
 * turn, looks each one up in the source and casts it to the type of the field it fills. unbind
 * sets the same sixteen fields back to null. The ids, field names and order match the @Bind
 * annotations on the activity one for one.
 */
package com.renbevan.onebaby.activity.tests;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

// Generated code from Butter Knife. Do not modify!
public class HomeGuidanceSubActivity$$ViewBinder<T extends HomeGuidanceSubActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field description if the id is missing from source.
   * A layout without any one of these ids therefore stops binding instead of leaving a field null.
   * The target fields must be non-private so this class can assign them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup; castView converts it to the declared field
    // type, here ImageView for rightLayout.
    view = finder.findRequiredView(source, R.id.circle_right_layout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.circle_right_layout, "field 'rightLayout'");
    // sureSubView is cast to TextView because the target field is declared that way, so a view of
    // another type at this id fails the cast.
    view = finder.findRequiredView(source, R.id.homeguidance_one_btn, "field 'sureSubView'");
    target.sureSubView = finder.castView(view, R.id.homeguidance_one_btn, "field 'sureSubView'");
    view = finder.findRequiredView(source, R.id.homeguidance_one_title, "field 'guidanceSubTitleView'");
    target.guidanceSubTitleView = finder.castView(view, R.id.homeguidance_one_title, "field 'guidanceSubTitleView'");
    view = finder.findRequiredView(source, R.id.homeguidance_one_name, "field 'guidanceNameView'");
    target.guidanceNameView = finder.castView(view, R.id.homeguidance_one_name, "field 'guidanceNameView'");
    view = finder.findRequiredView(source, R.id.homeguidance_content_name, "field 'guidanceContentView'");
    target.guidanceContentView = finder.castView(view, R.id.homeguidance_content_name, "field 'guidanceContentView'");
    view = finder.findRequiredView(source, R.id.homeguidance_one_time, "field 'guidanceOneTimeView'");
    target.guidanceOneTimeView = finder.castView(view, R.id.homeguidance_one_time, "field 'guidanceOneTimeView'");
    view = finder.findRequiredView(source, R.id.homeguidance_one_timelone, "field 'guidanceOneTimeloneView'");
    target.guidanceOneTimeloneView = finder.castView(view, R.id.homeguidance_one_timelone, "field 'guidanceOneTimeloneView'");
    view = finder.findRequiredView(source, R.id.hgzdcont_img1, "field 'hgzdcontImg1'");
    target.hgzdcontImg1 = finder.castView(view, R.id.hgzdcont_img1, "field 'hgzdcontImg1'");
    view = finder.findRequiredView(source, R.id.hgzdcont_img2, "field 'hgzdcontImg2'");
    target.hgzdcontImg2 = finder.castView(view, R.id.hgzdcont_img2, "field 'hgzdcontImg2'");
    view = finder.findRequiredView(source, R.id.hgzdcont_cont1, "field 'gzdcontCont1'");
    target.gzdcontCont1 = finder.castView(view, R.id.hgzdcont_cont1, "field 'gzdcontCont1'");
    view = finder.findRequiredView(source, R.id.hgzdcont_cont2, "field 'gzdcontCont2'");
    target.gzdcontCont2 = finder.castView(view, R.id.hgzdcont_cont2, "field 'gzdcontCont2'");
    view = finder.findRequiredView(source, R.id.hgzdcont_img3, "field 'gzdcontImg3'");
    target.gzdcontImg3 = finder.castView(view, R.id.hgzdcont_img3, "field 'gzdcontImg3'");
    view = finder.findRequiredView(source, R.id.hgzdcont_cont3, "field 'gzdcontCont3'");
    target.gzdcontCont3 = finder.castView(view, R.id.hgzdcont_cont3, "field 'gzdcontCont3'");
    view = finder.findRequiredView(source, R.id.hgzdcont_img4, "field 'gzdcontImg4'");
    target.gzdcontImg4 = finder.castView(view, R.id.hgzdcont_img4, "field 'gzdcontImg4'");
    view = finder.findRequiredView(source, R.id.hgzdcont_cont4, "field 'gzdcontCont4'");
    target.gzdcontCont4 = finder.castView(view, R.id.hgzdcont_cont4, "field 'gzdcontCont4'");
    view = finder.findRequiredView(source, R.id.hgzdcont_layout, "field 'gzdcontLayout'");
    target.gzdcontLayout = finder.castView(view, R.id.hgzdcont_layout, "field 'gzdcontLayout'");
  }

  /**
   * Releases every reference that bind set, in the same order; any code in the target that touches
   * these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.rightLayout = null;
    target.sureSubView = null;
    target.guidanceSubTitleView = null;
    target.guidanceNameView = null;
    target.guidanceContentView = null;
    target.guidanceOneTimeView = null;
    target.guidanceOneTimeloneView = null;
    target.hgzdcontImg1 = null;
    target.hgzdcontImg2 = null;
    target.gzdcontCont1 = null;
    target.gzdcontCont2 = null;
    target.gzdcontImg3 = null;
    target.gzdcontCont3 = null;
    target.gzdcontImg4 = null;
    target.gzdcontCont4 = null;
    target.gzdcontLayout = null;
  }
}
