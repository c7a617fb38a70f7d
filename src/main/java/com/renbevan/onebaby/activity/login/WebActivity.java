/*
 * Shows a page in a WebView with an optional title bar, driven by the "title" and "tag" intent
 * extras. onCreate binds the views with ButterKnife, reads the saved LoginBean and calls initView.
 * initView shows a loading dialog and either loads tag as a URL or, when tag is "zdsm", builds a
 * request through HtttpVisit and loads it as a GET URL. The dialogs are dismissed from the
 * WebViewClient's onPageFinished.
 */
package com.renbevan.onebaby.activity.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

import org.xutils.http.RequestParams;

/**
 * 
 * @explain 网页
 * 
 */

public class WebActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.web_webview)
	WebView webWebview;
	@Bind(R.id.tv_webview_title)
	TextView titleView;
	@Bind(R.id.img_webview_back)
	ImageView imgWebviewBack;
	@Bind(R.id.rllt_title)
	RelativeLayout titleLayout;
	/**
	 * Header text; when null or empty the whole title bar is hidden.
	 */
	private String tltle;
	/**
	 * Either the literal "zdsm", which selects the guidance request, or the URL to load.
	 */
	private String tag;

	private LoginBean loginBean;// 登录实体类
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_webview_layout);
		// Must run before any bound field is touched, since the listener and initView below use
		// them.
		ButterKnife.bind(this);
		// Must hold a stored login when tag is "zdsm", because getGuidance calls its getters
		// directly.
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		tltle = this.getIntent().getStringExtra("title");
		tag = this.getIntent().getStringExtra("tag");
		imgWebviewBack.setOnClickListener(this);
		initView();
	}

	@Override
	protected void initViews() {

	}

	/***
	 * 初始化控件
	 */
	private void initView() {
		titleView.setText(tltle);
		// Opened before loading starts and closed only in onPageFinished.
		showdialog(HttpDate.tHigh);
		if ("zdsm".equals(tag)) {
			getGuidance();
		} else {
			// Any other tag, including null, is passed straight to loadUrl.
			webWebview.loadUrl(tag);
		}

		if (TextUtils.isEmpty(tltle)) {// 如果标题为空 则隐藏标题控件
			titleLayout.setVisibility(View.GONE);
		}

		// 设置支持JS
		webWebview.getSettings().setJavaScriptEnabled(true);
		// Replaces the identical client that getGuidance may already have set, so either path
		// closes both dialogs when a page finishes.
		webWebview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// 加载完毕后关闭加载对话框
				dismissdialog();
				dismissupdialog();
			};
		});
	}

	/**
	 * 加载指导说明页面
	 */
	private void getGuidance() {
		HtttpVisit vist = new HtttpVisit(WebActivity.this, true, "206106", loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("listnum", 1);
		msg.put("modulenum", "06");
		msg.put("childcode", 0);
		msg.put("userid", loginBean.getUserid());
		msg.put("reversal", "1");
		msg.put("imwidth", 0); // 图片宽度
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		// Taken from HomeActivity's static commissionCode at the moment of the call.
		msg.put("nhfpccode", HomeActivity.commissionCode);
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("imheight", 0); // 图片高度
		msg.put("homeinstcode", loginBean.getHomeinstcode());
		msg.put("parentcode", loginBean.getParentcode());
		msg.put("rolecode", loginBean.getParentcode());
		// Called with null detail map and handler, and the request JSON it produced is then read
		// back through getMyJson.
		vist.GetZdIntroCont(msg, null, null);
		String js = vist.getMyJson();

		RequestParams ppp = new RequestParams("http://server.example/mobile/user.do?206106");
		ppp.addBodyParameter("ebData", js);
		// The JSON is URI-encoded and appended as the ebData query parameter, so a space becomes
		// %20 and braces are escaped before the WebView issues the GET.
		String path = "http://server.example/mobile/user.do?206106"+"&ebData="+Uri.encode(js);
		webWebview.loadUrl(path);

		webWebview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// 加载完毕后关闭加载对话框
				dismissdialog();
				dismissupdialog();
			};
		});
		
		Log.e("--说明-", "-->"+path);
	}
	
	@Override
	public void onClick(View v) {
		// Only the back image is handled: it closes the activity.
		switch (v.getId()) {
		case R.id.img_webview_back:
			this.finish();
			Util.activity_Out(WebActivity.this);
			break;

		default:
			break;
		}
	}
}
