/*
 * Lets the logged-in user change the password. onClick checks that the old and new passwords are
 * present and at least six characters and that the confirmation matches exactly, stopping at the
 * first failure. Only then does submitPwdChange prefix both passwords with a fixed string, encrypt
 * them with EncryptUtil and post them in a Gson-serialised Request envelope as the ebData form
 * field. Focus listeners give earlier feedback and update two validity flags, and
 * PwdChangeCallback closes the screen once the server reports success.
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
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Header.MessageNo;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.RequestHeader.PageCode;
import com.renbevan.onebaby.net.bean.request.ChangePasswordRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.util.EncryptUtil;
import com.renbevan.onebaby.util.NetworkUtils;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import android.text.method.PasswordTransformationMethod;

/**
 * 更换密码的界面
 *
 */
public class ChangePwdActivity extends Activity implements View.OnClickListener{

	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	Button submitButton;
	ImageView backButton;
	/**
	 * Both flags are written by the focus-listener lambdas and by the submit checks in onClick.
	 */
	boolean newPwdValid = true;
	boolean oldPwdValid = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initViews();
		initFocusListeners();
	}
	/**
	 * 初始化组件
	 */
	private void initViews(){
		TextView title = (TextView) findViewById(R.id.topic);
		title.setText("修改密码");
		
		backButton = (ImageView) findViewById(R.id.back_iv);
		oldPwdEdit = (EditText) findViewById(R.id.change_oldPwd_edit);
		newPwdEdit = (EditText) findViewById(R.id.change_newPwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.change_confirmPwd_edit);
		submitButton = (Button) findViewById(R.id.change_submit_button);
		
		// Each field gets its own transformation instance.
		oldPwdEdit.setTransformationMethod(new PasswordToggleTransform(this));
		newPwdEdit.setTransformationMethod(new PasswordToggleTransform(this));
		confirmPwdEdit.setTransformationMethod(new PasswordToggleTransform(this));
		
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	/**
	 * 输入框的焦点监听
	 */
	private void initFocusListeners(){
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		oldPwdEdit.setOnFocusChangeListener(new OldPwdFocusListener(this, shake));
		newPwdEdit.setOnFocusChangeListener(new NewPwdFocusListener(this, shake));
		confirmPwdEdit.setOnFocusChangeListener(new ConfirmPwdFocusListener(this, shake));
		
	}
	/**
	 * 提交密码修改的请求
	 */
	private void submitPwdChange(){
		// The network check comes before anything is read or encrypted, so an offline tap only
		// shows a toast.
		if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
			Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		// The passwords are used untrimmed, matching the length checks in onClick, which also run
		// on the raw text.
		final String oldPwd = oldPwdEdit.getText().toString();
		final String newPwd = newPwdEdit.getText().toString();
		confirmPwdEdit.getText().toString();
		// 密码加盐后再加密
		String temp_oldpwd = "SALT_PLACEHOLDER_" + oldPwd;
		// For example, an old password abc123 is joined after the prefix and the result is
		// encrypted. Only the encrypted forms of the old and new passwords go into the request.
		String oldPwd_encrypt = EncryptUtil.encrypt(temp_oldpwd);
		String temp_newpwd = "SALT_PLACEHOLDER_"+ newPwd;
		String newPwd_encrypt = EncryptUtil.encrypt(temp_newpwd);
		
		final Header header = new Header();
		header.setMsgNo(MessageNo.userManagerUpPassword);
		
		// Header codes come from the session as read at submit time.
		LoginResponse userInfo = SessionManager.getLoginResponse(this);
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.setPageCode(PageCode.passwordChange);
		requestHeader.setParentCode(userInfo.getParentCode());
		requestHeader.setUserTypeCode(userInfo.getUserTypeCode());
		requestHeader.setNhfpcCode(userInfo.getNhfpcCode());
		requestHeader.setUserId(userInfo.getUserId());
		
		Request<ChangePasswordRequest> request = new Request<ChangePasswordRequest>(header, requestHeader);
		ChangePasswordRequest deal = new ChangePasswordRequest();
		deal.setOld_password(oldPwd_encrypt);
		deal.setNew_password(newPwd_encrypt);
		request.setDeal(deal);
		String data = new Gson().toJson(request);
		
		final AjaxParams params = new AjaxParams();
		params.put("ebData", data);
		String url = "http://server.example/mobile/userManager.do?upPassword";
		HttpClient.post(url, params, new PwdChangeCallback(this));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_iv:
			finish();
			break;
			
		// Fields are checked in order: old, new, confirmation. The first failure shakes or toasts
		// and returns, so later fields are not examined and their flags keep their earlier values.
		case R.id.change_submit_button:
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			String oldPwd = oldPwdEdit.getText().toString();
			if(TextUtils.isEmpty(oldPwd)){
				oldPwdEdit.startAnimation(shake);
				Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
				oldPwdValid = false;
				return;
			} else if(oldPwd.length()<6){
				oldPwdEdit.startAnimation(shake);
				Toast.makeText(getApplicationContext(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
				oldPwdValid = false;
				return;
			} else oldPwdValid = true;
			
			String newPwd = newPwdEdit.getText().toString();
			if(TextUtils.isEmpty(newPwd)){
				newPwdEdit.startAnimation(shake);
				Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
				newPwdValid = false;
				return;
			} else if(newPwd.length()<6){
				newPwdEdit.startAnimation(shake);
				Toast.makeText(getApplicationContext(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
				newPwdValid = false;
				return;
			} else newPwdValid = true;
			
			String confirmPwd = confirmPwdEdit.getText().toString();
			if(TextUtils.isEmpty(confirmPwd)){
				confirmPwdEdit.startAnimation(shake);
				Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			} else if(!newPwdEdit.getText().toString().equals(confirmPwd)){
				Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_LONG).show();
				confirmPwdEdit.setText("");
				confirmPwdEdit.setText("");
				return;
			}
			submitPwdChange();
			break;
		}
	}
	


	/** 输入的密码显示为圆点 */
	static class PasswordToggleTransform extends PasswordTransformationMethod {
		PasswordToggleTransform(ChangePwdActivity host) {
		}
	}

	/**
	 * The old and new password fields share the password check and differ only in which flag
	 * receives the result.
	 */
	static class OldPwdFocusListener extends FieldFocusListener {
		OldPwdFocusListener(ChangePwdActivity host, Animation animation) {
			super(animation, FieldFocusListener::password, valid -> host.oldPwdValid = valid);
		}
	}

	static class NewPwdFocusListener extends FieldFocusListener {
		NewPwdFocusListener(ChangePwdActivity host, Animation animation) {
			super(animation, FieldFocusListener::password, valid -> host.newPwdValid = valid);
		}
	}

	static class ConfirmPwdFocusListener extends FieldFocusListener {
		ConfirmPwdFocusListener(ChangePwdActivity host, Animation animation) {
			// This check compares against the trimmed new password, returning null on a match and
			// the mismatch message otherwise. It passes null as the result callback because there
			// is no confirmation flag.
			super(animation, text -> text.equals(host.newPwdEdit.getText().toString().trim()) ? null : "两次输入密码不一致", null);
		}
	}

	static class PwdChangeCallback extends LoadingCallBack<Object> {
		private final ChangePwdActivity host;

		PwdChangeCallback(ChangePwdActivity host) {
			// The anonymous TypeToken subclass keeps Response<Object> as the type to parse the
			// reply into.
			super(host, null, new TypeToken<Response<Object>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			// On success the screen only shows a toast and closes; nothing is written to the
			// session.
			Toast.makeText(host, "密码修改成功", Toast.LENGTH_SHORT).show();
			host.finish();
		}
	}
}
