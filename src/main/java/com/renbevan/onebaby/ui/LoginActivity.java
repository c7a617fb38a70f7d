/*
 * Signs a user in with a phone number or ID card number and a password, then routes them by role.
 * login checks the fields, prepares the password and posts the request. LoginCallback saves the
 * returned session, removes any cached password and calls handleLoginResponse. handleLoginResponse
 * opens SelectRoleActivity or MainActivity, then sends a login log built from device details and
 * the saved session. Other screens return here through reopen, whose flag extra makes initViews
 * fill in the phone they pass instead of the saved account's.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Header.MessageNo;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.RequestHeader.PageCode;
import com.renbevan.onebaby.net.bean.request.LoginLogRequest;
import com.renbevan.onebaby.net.bean.request.LoginRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.util.ActivityTracker;
import com.renbevan.onebaby.util.ClearEditText;
import com.renbevan.onebaby.util.EncryptUtil;
import com.renbevan.onebaby.util.IdCardUtil;
import com.renbevan.onebaby.util.NetworkUtils;
import com.renbevan.onebaby.util.PhoneValidator;
import com.renbevan.onebaby.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import android.text.Editable;

public class LoginActivity extends Activity implements View.OnClickListener {

	private ClearEditText phoneEdit, passwordEdit;
	private View phoneLayout, passwordLayout;
	//用户是否保存过用户名密码
	boolean hasSavedAccount;
	LoadingDialog loadingDialog;
	// 这个属性只是记录是不是从一键注册或者是否从找回密码页面返回
	private boolean fromRegist = false;
	private boolean fromFindPwd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Read before initViews, which uses them to choose where the phone number comes from.
		fromRegist = getIntent().getBooleanExtra("fromRegist", false);
		fromFindPwd = getIntent().getBooleanExtra("fromFindPwd", false);

		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_login:
			login();
			break;
		case R.id.common_title_left:
			onBackPressed();
			break;
		case R.id.tv_login_to_find_pwd:
			// Login stays open beneath FindPwdActivity; the case then falls through to default.
			Intent intent = new Intent(this, FindPwdActivity.class);
			LoginActivity.this.startActivity(intent);
		default:
			break;
		}
	}

	private void initViews() {
		// 标题
		TextView tv = (TextView) findViewById(R.id.common_title);
		tv.setText("登录");

		phoneLayout = super.findViewById(R.id.layout_login_et_phone);
		passwordLayout = super.findViewById(R.id.layout_login_et_pwd);
		passwordEdit = (ClearEditText) findViewById(R.id.et_login_pwd);
		phoneEdit = (ClearEditText) findViewById(R.id.et_login_phone);

		findViewById(R.id.tv_login_to_find_pwd).setOnClickListener(this);
		findViewById(R.id.btn_login_login).setOnClickListener(this);
		findViewById(R.id.common_title_left).setOnClickListener(this);

		loadingDialog = LoadingDialog.create(LoginActivity.this);

		// 有已保存的登录信息时，填入手机号(密码不缓存, 这里读到的为空)
		LoginResponse lr = SessionManager.getLoginResponse(this);
		// A saved session fills the phone only when this launch did not come from registration or
		// password reset; those launches use the mobile extra instead. The password field gets the
		// ps value from preferences p, which LoginCallback removes after each successful login.
		if (lr != null && !fromRegist && !fromFindPwd) {
			hasSavedAccount = true;
			String mobile = lr.getMobile();
			phoneEdit.setText(mobile);
			SharedPreferences sp = getSharedPreferences("p", 0);
			String password = sp.getString("ps", null);
			passwordEdit.setText(password);
			// Attached to the password field, so any edit to it clears hasSavedAccount.
			passwordEdit.addTextChangedListener(new PhoneTextWatcher(this));
		} else if (fromRegist || fromFindPwd) {
			Log.i("", "电话：" + getIntent().getStringExtra("mobile"));
			phoneEdit.setText(getIntent().getStringExtra("mobile"));
		}

	}

	/**
	 * Branches are checked in order, so role 1 wins over the type code. Type code 5003 opens
	 * MainActivity as parent and 5002 as political, and both finish this screen.
	 * SelectRoleActivity leaves it open, and any other combination opens nothing. sendLoginLog
	 * runs in every case.
	 */
	private void handleLoginResponse(LoginResponse loginResponse) {

		if ("1".equals(loginResponse.getRole())) {
			Intent intent = new Intent(LoginActivity.this,
					SelectRoleActivity.class);
			LoginActivity.this.startActivity(intent);
		} else if ("5003".equals(loginResponse.getUserTypeCode())) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("role", "parent");
			LoginActivity.this.startActivity(intent);
			finish();
		} else if ("5002".equals(loginResponse.getUserTypeCode())) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("role", "political");
			LoginActivity.this.startActivity(intent);
			finish();
		}
		sendLoginLog();
	}

	// 供登录回调调用
	static void dispatchLoginResponse(LoginActivity activity, LoginResponse loginResponse) {
		activity.handleLoginResponse(loginResponse);
	}

	private void login() {

		// Network is checked before any field, so offline taps only show a toast.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// 动画
		Animation errorAnimation = AnimationUtils
				.loadAnimation(LoginActivity.this, R.anim.input_error);

		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();

		if (TextUtils.isEmpty(phone)) {
			phoneLayout.startAnimation(errorAnimation);
			return;
		} else if (TextUtils.isEmpty(password)) {
			passwordLayout.startAnimation(errorAnimation);
			return;
		}

		phone = phone.trim();
		// The non-short-circuit & evaluates both checks. Input is rejected only when it is neither
		// a valid phone nor an ID card number, so one field serves both kinds of login.
		boolean isPhoneValueVaild = PhoneValidator.isPhoneFormat(phone)
				& PhoneValidator.isPhoneNumber(phone);
		boolean isIdentValueVaild = IdCardUtil.isIdCard(phone);

		if (!isPhoneValueVaild & !isIdentValueVaild) {
			phoneLayout.startAnimation(errorAnimation);
			return;
		}
		// The trimmed password, with a fixed prefix, goes through EncryptUtil.encrypt;
		// FindPwdActivity prepares a new password the same way.
		String encryptedPassword = EncryptUtil.encrypt("SALT_PLACEHOLDER_" + password.trim());

		Header header = new Header();
		header.setMsgNo(MessageNo.userManagerLogin);
		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setPageCode(PageCode.login);
		Request<LoginRequest> request = new Request<LoginRequest>(header,
				reqHeader);
		LoginRequest loginRequest = new LoginRequest();
		loginRequest.setUserName(phone);
		loginRequest.setPassword(encryptedPassword);

		request.setDeal(loginRequest);
		Gson gson = new Gson();
		AjaxParams params = new AjaxParams();
		params.put("ebData", gson.toJson(request));
		HttpClient.post("http://service.example/mobile/userManager.do?login", params, new LoginCallback(
				LoginActivity.this));
	}

	/**
	 * Repeats login's network and field checks on the current edit contents, so if a field was
	 * cleared in the meantime, no log is sent.
	 */
	private void sendLoginLog() {

		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// 动画
		Animation errorAnimation = AnimationUtils
				.loadAnimation(LoginActivity.this, R.anim.input_error);
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();

		if (TextUtils.isEmpty(phone)) {
			phoneLayout.startAnimation(errorAnimation);
			return;
		} else if (TextUtils.isEmpty(password)) {
			passwordLayout.startAnimation(errorAnimation);
			return;
		}

		phone = phone.trim();
		boolean isPhoneValueVaild = PhoneValidator.isPhoneFormat(phone)
				& PhoneValidator.isPhoneNumber(phone);
		boolean isIdentValueVaild = IdCardUtil.isIdCard(phone);

		if (!isIdentValueVaild & !isPhoneValueVaild) {
			phoneLayout.startAnimation(errorAnimation);
			return;
		}
		password = EncryptUtil.encrypt("SALT_PLACEHOLDER_" + password.trim());

		Header header = new Header();
		header.setMsgNo(MessageNo.commonLog);
		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setPageCode(PageCode.login);
		Request<LoginLogRequest> request = new Request<LoginLogRequest>(header,
				reqHeader);

		ActivityTracker.init();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Sent as width, an asterisk and a space, then height, for example 1080* 1920.
		String screenSize = dm.widthPixels + "* " + dm.heightPixels;
		WifiManager wifiManager = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// With Wi-Fi off the address is 0, which intToIp turns into 0.0.0.0.
		int ipAddress = wifiManager.isWifiEnabled() ? wifiInfo.getIpAddress() : 0;
		// Reads the session that LoginCallback saved just before dispatching, so that save must
		// come before handleLoginResponse.
		LoginResponse loginResponse = SessionManager
				.getLoginResponse(getApplicationContext());
		LoginLogRequest loginLogRequest = new LoginLogRequest();
		loginLogRequest.setUserid(loginResponse.getUserId());
		loginLogRequest.setUsertypecode(loginResponse.getUserTypeCode());
		loginLogRequest.setClientver(Build.FINGERPRINT);
		loginLogRequest.setDevid(Build.ID);
		loginLogRequest.setLoadtype("1");
		loginLogRequest.setSystemver(Build.VERSION.RELEASE);
		loginLogRequest.setScreensize(screenSize);
		loginLogRequest.setClientver("1.0");
		loginLogRequest.setModel(Build.DEVICE);
		loginLogRequest.setMobile(loginResponse.getMobile());
		loginLogRequest.setIpaddr(intToIp(ipAddress));
		request.setDeal(loginLogRequest);
		Gson gson = new Gson();
		AjaxParams params = new AjaxParams();
		params.put("ebData", gson.toJson(request));
		HttpClient.post("http://service.example/mobile/common.do?log", params, new LoginLogCallback(
				LoginActivity.this));
	}

	/**
	 * WifiInfo gives the address with the first octet in the lowest byte, so bytes are read from
	 * low to high: 0x0100A8C0 gives 192.168.0.1. Masking each shift with 0xFF keeps every octet in
	 * 0 to 255, even when the sign bit is set.
	 */
	public static String intToIp(int i) {

		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	/** 登录应答: 保存会话, 清掉以前缓存的密码, 按角色进入 */
	static class LoginCallback extends LoadingCallBack<LoginResponse> {
		private final LoginActivity host;

		LoginCallback(LoginActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<LoginResponse>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, LoginResponse deal) {
			// The session is saved before dispatch because sendLoginLog reads it back from
			// SessionManager. The ps entry is removed so no password stays in preferences after a
			// successful login.
			SessionManager.save(host, deal);
			host.getSharedPreferences("p", 0).edit().remove("ps").apply();
			dispatchLoginResponse(host, deal);
		}
	}

	/** 注册或找回密码之后回到登录, 填好手机号 */
	static void reopen(Activity from, String flag, String mobile) {
		// The caller passes the flag name, for example fromFindPwd, and it must match an extra
		// that onCreate reads. Finishing the caller keeps it off the back stack.
		Intent intent = new Intent(from, LoginActivity.class);
		intent.putExtra(flag, true);
		intent.putExtra("mobile", mobile);
		from.startActivity(intent);
		from.finish();
	}

	static class LoginLogCallback extends LoadingCallBack<Object> {
		LoginLogCallback(LoginActivity host) {
			// Built on the application context with no dialog, and onDeal ignores the reply.
			super(host.getApplicationContext(), null, new TypeToken<Response<Object>>() {
			}.getType());
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
		}
	}

	/** 改动了保存的密码后, 它就不再是保存的账号 */
	static class PhoneTextWatcher extends com.renbevan.onebaby.util.AfterTextWatcher {
		private final LoginActivity host;

		PhoneTextWatcher(LoginActivity host) {
			this.host = host;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any edit to the password marks the account as no longer the saved one.
			host.hasSavedAccount = false;
		}
	}
}
