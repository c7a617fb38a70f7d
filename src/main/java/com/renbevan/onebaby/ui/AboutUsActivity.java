/*
 * Shows the app's about screen, fetching the support phone number and feature HTML from the server
 * on creation and routing row clicks to dialing, the feature introduction or the feedback screen.
 * AboutCallback writes the fetched values into the activity's fields and appends the number to the
 * contact label; until it does, phoneNumber and contentHtml are empty strings, so an early click
 * dials "tel:" with no number and passes empty HTML.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.util.NetworkUtils;
import com.renbevan.onebaby.views.LoadingDialog;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import com.renbevan.onebaby.net.bean.response.AboutResponse;

public class AboutUsActivity extends Activity implements View.OnClickListener {
	TextView titleView;
	TextView versionView;
	TextView contactView;

	LoadingDialog loadingDialog;

	String phoneNumber = "";
	String contentHtml = "";
	/**
	 * Captured once in initViews from the layout text, so the callback appends the number to the
	 * original label instead of to an earlier result.
	 */
	String contactText;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		versionView = (TextView) findViewById(R.id.profile_version_desc);
		// For a versionName of 2.1 the label reads 1宝贝V2.1.
		versionView.setText("1宝贝V" + OneBabyApplication.getInstance().getAppPackageInfo().versionName);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.serverRow).setOnClickListener(this);
		findViewById(R.id.shake).setOnClickListener(this);
		findViewById(R.id.function_intro).setOnClickListener(this);
		contactView = (TextView) findViewById(R.id.profile_contact_desc);
		contactText = contactView.getText().toString().trim();
	}

	/**
	 * The request carries only the two headers and no deal body; without a network only a toast
	 * shows and the fields stay empty.
	 */
	public void requestAboutInfo() {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "请连接网络",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Header header = new Header();
		header.setMsgNo(Header.MessageNo.commonAbout);
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.setPageCode(RequestHeader.PageCode.about);
		Request<String> aboutRequest = new Request<String>(header, requestHeader);
		String json = new Gson().toJson(aboutRequest);
		AjaxParams params = new AjaxParams();
		params.put("ebData", json);
		HttpClient.post("http://app.service.example/mobile/common.do?about", params, new AboutCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.serverRow:
			// With phoneNumber 4001234567 this builds tel:4001234567; ACTION_DIAL opens the dialer
			// with it filled in rather than placing the call.
			Uri uri = Uri.parse(("tel:" + phoneNumber));
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
			break;
		case R.id.function_intro:
			Intent intent = new Intent(this, FunctionIntroActivity.class);
			intent.putExtra("contentHtml", contentHtml);
			startActivity(intent);
			break;
		case R.id.shake:
			startActivity(new Intent(this, IdeaBackActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		((TextView) findViewById(R.id.title)).setText("关于我们");
		initViews();
		// Must come before requestAboutInfo, because the AboutCallback constructor reads
		// host.loadingDialog.
		loadingDialog = LoadingDialog.create(this);
		requestAboutInfo();

	}


	/** 客服电话与功能介绍 */
	static class AboutCallback extends LoadingCallBack<AboutResponse> {
		private final AboutUsActivity host;

		AboutCallback(AboutUsActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<AboutResponse>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, AboutResponse deal) {
			host.phoneNumber = deal.getTel();
			host.contentHtml = deal.getFunInfo();
			// With contactText 客服电话 and tel 4001234567 the label becomes 客服电话 4001234567.
			host.contactView.setText(host.contactText + " " + deal.getTel());
		}
	}
}
