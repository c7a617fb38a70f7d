/*
 * Resets a forgotten password using an SMS code. Focus listeners check each field as it changes
 * focus and store the results in phoneValid, codeValid and passwordValid. The send-code button
 * checks the phone length and then calls requestSmsCode. The submit button reads all three flags
 * before submitPasswordReset runs its own empty and match checks and posts the reset. Both
 * requests wrap a body in a Request with a Header and a RequestHeader, and are sent as JSON in the
 * ebData form field. On success, ResetPasswordCallback returns to LoginActivity with this phone
 * number filled in.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renbevan.onebaby.net.bean.request.FindPasswordRequest;
import com.renbevan.onebaby.net.bean.request.IdentkindRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.util.ClearEditText;
import com.renbevan.onebaby.util.EncryptUtil;
import com.renbevan.onebaby.util.NetworkUtils;
import com.renbevan.onebaby.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;

public class FindPwdActivity extends Activity implements View.OnClickListener{

	EditText phoneEdit;
	EditText codeEdit;
	ClearEditText passwordEdit,confirmPasswordEdit;
	Button submitButton;
	Button sendCodeButton;

	/**
	 * Validity flags written by the focus listeners, and for the phone also by the send-code
	 * click; the submit click needs all three to be true.
	 */
	boolean phoneValid = false;
	boolean codeValid = false;
	boolean passwordValid = false;
	ImageView backImage;
	/**
	 * Created in initViews and handed to both request callbacks, so initViews must run before any
	 * request is sent.
	 */
	LoadingDialog loadingDialog;

	
	private void initViews(){
		loadingDialog =  LoadingDialog.create(this);
		 TextView tv = (TextView) findViewById(R.id.common_title);
		 tv.setText("手机验证");
		 backImage = (ImageView) findViewById(R.id.common_title_left);
		 phoneEdit = (EditText) findViewById(R.id.et_find_pwd_phone);
		 codeEdit = (EditText) findViewById(R.id.et_find_pwd_sms_code);
		 passwordEdit = (ClearEditText) findViewById(R.id.et_find_pwd_password);
		 confirmPasswordEdit = (ClearEditText) findViewById(R.id.et_find_pwd_confirm_password);
		 submitButton  = (Button) findViewById(R.id.btn_find_pwd_submit);
		 sendCodeButton = (Button) findViewById(R.id.btn_find_pwd_send_sms_code);
		 
		 sendCodeButton.setOnClickListener(this); 
		 submitButton.setOnClickListener(this);
		 backImage.setOnClickListener(this);
	}
	
	private void initFocusAnimations(){
		// One error animation is loaded once and shared by all four listeners.
		Animation errorAnimation = AnimationUtils
				.loadAnimation(FindPwdActivity.this, R.anim.input_error);
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this,errorAnimation));
		codeEdit.setOnFocusChangeListener(new CodeFocusListener(this,errorAnimation));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this,errorAnimation));
		confirmPasswordEdit.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this,errorAnimation));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		// initViews must come first, because initFocusAnimations attaches listeners to the fields
		// that initViews looks up.
		initViews();
		initFocusAnimations();

	}
	
	/**
	 * Reached only after the three flags pass in onClick. It stops at the first failing check with
	 * a shake and a toast, so at most one message appears per tap.
	 */
	private void submitPasswordReset(){

		if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
			Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Animation errorAnimation = AnimationUtils
				.loadAnimation(FindPwdActivity.this, R.anim.input_error);
		
		
		
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		String pwd = passwordEdit.getText().toString();
		String confirmPwd = confirmPasswordEdit.getText().toString();
		
		if(TextUtils.isEmpty(phone)){
			phoneEdit.startAnimation(errorAnimation);
			Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		if(TextUtils.isEmpty(code)){
			codeEdit.startAnimation(errorAnimation);
			Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_LONG).show();
			return;
		}
		
		if (TextUtils.isEmpty(pwd)) {
			passwordEdit.startAnimation(errorAnimation);
			Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		if (TextUtils.isEmpty(confirmPwd)) {
			confirmPasswordEdit.startAnimation(errorAnimation);
			Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		// On a mismatch both password fields are cleared so the user types them again, while the
		// phone and code stay.
		if (!pwd.equals(confirmPwd)) {
			Toast.makeText(getApplicationContext(), "两次输入密码不一致",Toast.LENGTH_LONG).show();
			passwordEdit.setText("");
			confirmPasswordEdit.setText("");
			return;
		}

		phone = phone.trim();
		code = code.trim();
		// Only the password is transformed: a fixed prefix is joined to the trimmed text and
		// passed through EncryptUtil.encrypt, the same preparation LoginActivity uses for its
		// password.
		pwd = EncryptUtil.encrypt("SALT_PLACEHOLDER_" + pwd.trim());
		Header header = new Header();
		header.setMsgNo(MessageNo.userManagerFindPassword);
		
		// With no saved session, an empty LoginResponse is used instead, so the user fields in the
		// header take its default values rather than failing on null.
		LoginResponse loginResponse = SessionManager.getLoginResponse(this) != null ? SessionManager.getLoginResponse(this) : new LoginResponse();
		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setPageCode(PageCode.passwordChange);		
		reqHeader.setUserTypeCode(loginResponse.getUserTypeCode());
		reqHeader.setNhfpcCode(loginResponse.getNhfpcCode());
		reqHeader.setUserId(loginResponse.getUserId());
		
		Request<FindPasswordRequest> request = new Request<FindPasswordRequest>(header,reqHeader);
		FindPasswordRequest resetRequest = new FindPasswordRequest();
		resetRequest.setIdentcode(code);
		resetRequest.setMobile(phone);
		resetRequest.setPassword(pwd);
		resetRequest.setIdentkind("1");
		request.setDeal(resetRequest);
		
		Gson gson = new Gson();
		AjaxParams params = new AjaxParams();
		// The whole Request, header and body together, is serialized by Gson into the single
		// ebData form field.
		params.put("ebData", gson.toJson(request));
		HttpClient.post("http://service.example/mobile/userManager.do?forgetPassword", params, new ResetPasswordCallback(FindPwdActivity.this));
	}
	
	/**
	 * Needs a non-blank phone after trimming; the 11-character check is done in onClick before
	 * this runs.
	 */
	public void requestSmsCode(){
		String phone = phoneEdit.getText().toString().trim();
		String smsCode = codeEdit.getText().toString().trim();
		
		if("".equals(phone) ){
			Toast.makeText(getApplicationContext(), "手机号都不能为空", 0).show();
			return ;
		}
		Header header = new Header();
		header.setMsgNo(MessageNo.userManagerSMSCode);
		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setModuleNum("");
		reqHeader.setPageCode(PageCode.passwordChange);
		Request<IdentkindRequest> request = new Request<IdentkindRequest>(header,reqHeader);
		IdentkindRequest  identkindRequest = new IdentkindRequest();
		
		identkindRequest.setIdentkind("1");
		identkindRequest.setMobile(phone);
		request.setDeal(identkindRequest);
		Gson gson = new Gson();
		AjaxParams params = new AjaxParams();
		params.put("ebData", gson.toJson(request));		
		// SmsCodeCallback passes the loading dialog and the send button to
		// LoadingCallBack.SmsCode, which handles the reply.
		HttpClient.post("http://service.example/mobile/common.do?getIdentkind", params, new SmsCodeCallback(FindPwdActivity.this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_find_pwd_send_sms_code:
			
			String s1 = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(s1)) {
				Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
				phoneValid = false;
				return;
			} else {
				
				// The untrimmed text must be exactly 11 characters. An 11-digit string passes,
				// while a 10-digit one, or 11 digits plus a trailing space (12 characters), sets
				// phoneValid to false and sends nothing.
				if(s1.length() != 11){
					Toast.makeText(getApplicationContext(), "手机号输入不合法", Toast.LENGTH_LONG).show();
					phoneValid = false;
				}else{
					phoneValid = true;
					requestSmsCode();
				}
				
				
			}
			break;
		case R.id.btn_find_pwd_submit:
			// In this file, codeValid and passwordValid change only through the focus listeners. A
			// field whose listener never reported it valid keeps false and blocks submit.
			if (!phoneValid) {
				Toast.makeText(getApplicationContext(), "手机号输入不合法", 1).show();
			} else if (!codeValid) {
				Toast.makeText(getApplicationContext(), "验证码不合法", Toast.LENGTH_LONG).show();
			} else if (!passwordValid) {
				Toast.makeText(getApplicationContext(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
			} else {
				//手机号、验证码、密码都合法，提交重置密码
				submitPasswordReset();
			}
			break;
		case R.id.common_title_left:
			// Closes the screen; the case then falls through to default, which only breaks.
			FindPwdActivity.this.finish();
		default:
			break;
		}
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with onResume so Umeng analytics records when this screen is in front.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	/**
	 * Each of these subclasses wires FieldFocusListener with the shared animation, a validator and
	 * a callback that stores the result in the matching host flag.
	 */
	static class PhoneFocusListener extends FieldFocusListener {
		PhoneFocusListener(FindPwdActivity host, Animation animation) {
			super(animation, FieldFocusListener::phone, valid -> host.phoneValid = valid);
		}
	}

	static class CodeFocusListener extends FieldFocusListener {
		CodeFocusListener(FindPwdActivity host, Animation animation) {
			super(animation, FieldFocusListener::code, valid -> host.codeValid = valid);
		}
	}

	static class PasswordFocusListener extends FieldFocusListener {
		PasswordFocusListener(FindPwdActivity host, Animation animation) {
			super(animation, FieldFocusListener::password, valid -> host.passwordValid = valid);
		}
	}

	static class ConfirmPasswordFocusListener extends FieldFocusListener {
		ConfirmPasswordFocusListener(FindPwdActivity host, Animation animation) {
			// Compares against the current trimmed password text on each call, giving null on a
			// match and the mismatch message otherwise. No flag setter is passed, so this field
			// never affects the submit checks.
			super(animation, text -> text.equals(host.passwordEdit.getText().toString().trim()) ? null : "两次输入密码不一致", null);
		}
	}

	static class SmsCodeCallback extends LoadingCallBack.SmsCode {
		SmsCodeCallback(FindPwdActivity host) {
			super(host, host.loadingDialog, host.sendCodeButton);
		}
	}

	/** 密码已重置: 回到登录, 填好手机号 */
	static class ResetPasswordCallback extends LoadingCallBack<Object> {
		private final FindPwdActivity host;

		ResetPasswordCallback(FindPwdActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<Object>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			// The reply body is not read. reopen sets the fromFindPwd extra so LoginActivity fills
			// in this phone instead of the saved account's, and it finishes this activity.
			Toast.makeText(host, "密码重置成功", Toast.LENGTH_SHORT).show();
			LoginActivity.reopen(host, "fromFindPwd", host.phoneEdit.getText().toString().trim());
		}
	}
}
