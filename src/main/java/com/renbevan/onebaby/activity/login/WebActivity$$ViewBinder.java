/*
 * Wires four WebActivity views from the layout into the target's package-visible fields on bind,
 * and clears them on unbind.
 */
package com.renbevan.onebaby.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renbevan.onebaby.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing id using the quoted field description, so each string
    // names the field it fills.
    view = finder.findRequiredView(source, R.id.img_webview_back, "field 'imgWebviewBack'");
    target.imgWebviewBack = finder.castView(view, R.id.img_webview_back, "field 'imgWebviewBack'");
    view = finder.findRequiredView(source, R.id.tv_webview_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_webview_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.web_webview, "field 'webWebview'");
    target.webWebview = finder.castView(view, R.id.web_webview, "field 'webWebview'");
    view = finder.findRequiredView(source, R.id.rllt_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.rllt_title, "field 'titleLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same four fields so the target keeps no view references after unbinding.
    target.imgWebviewBack = null;
    target.titleView = null;
    target.webWebview = null;
    target.titleLayout = null;
  }
}
