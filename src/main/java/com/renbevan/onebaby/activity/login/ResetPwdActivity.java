/*
 * Lets a user set a new password for the phone number passed in the launching intent's "data"
 * extra. Tapping finish reads both password fields, checks length and equality, and resetPas then
 * sends a request map and a detail map through HtttpVisit, with this activity's handler as the
 * callback. The detail map carries the mobile and an MD5 of a prefixed password. The handler
 * closes the progress dialog. On what 101 with code "0000" it finishes ForgetPassActivity's static
 * instance and this activity; any other code, and what 102, shows the returned error.
 */
package com.renbevan.onebaby.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;

/**
 * 重置密码
 */
 
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backImg;
	private TextView finishView;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private String phoneStr;
	private String oldPwdStr;
	private String newPwdStr;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_reset_pwd_layout);
		// Read once here and later sent as the mobile value; if the extra is absent it stays null.
		phoneStr = this.getIntent().getStringExtra("data");
		
		
		initView();
		
	}
	@Override
	protected void initViews() {
		
		
	}
	/**
	 * 对象实例化
	 */
	private void initView(){
		backImg = (ImageView)findViewById(R.id.resetpass_back_img);
		oldPwdEdit = (EditText)findViewById(R.id.resetpass_edit_pass);
		newPwdEdit = (EditText)findViewById(R.id.resetpass_edit_passagin);
		finishView = (TextView)findViewById(R.id.resetpass_finish);
		
		backImg.setOnClickListener(this);
		finishView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetpass_back_img://返回
			this.finish();
			Util.activity_Out(ResetPwdActivity.this);		
			break;
		case R.id.resetpass_finish://完成
			oldPwdStr = oldPwdEdit.getEditableText().toString().trim();
			newPwdStr = newPwdEdit.getEditableText().toString().trim();
			// Only the trimmed first field is length-checked. For example, "abc12" has length 5
			// and is rejected, while "abc123" goes on to the match check.
			if(oldPwdStr == null || oldPwdStr.length() < 6){
				toast.ToastShow(ResetPwdActivity.this, null, "请输入有效的密码");
			}else{
				// The second field must equal the first exactly after trimming, so "abc123"
				// against "abc124" shows the mismatch toast and sends nothing.
				if(!newPwdStr.equals(oldPwdStr)){
					toast.ToastShow(ResetPwdActivity.this, null, "两次密码不一致");
				}else{
					resetPas();
				}
			}
			
			break;
		default:
			break;
		}
	}
	/**
	 * 重置密码
	 */
	private void resetPas() {
		HtttpVisit vist = new HtttpVisit(ResetPwdActivity.this, true, "301006", "");
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("modulenum", "03");
		msg.put("pagecode", "0");
		msg.put("listflag", "0");
		msg.put("listnum", 1);
		msg.put("reversal", 1);
		msg.put("taskflag", "1");
		msg.put("userid", "");
		msg.put("usertypecode", "");
		
		HashMap<String, Object> del  = new HashMap<String, Object>();
		del.put("mobile", phoneStr);
		// The password leaves the device as the MD5 of the fixed prefix plus the trimmed first
		// entry, not as plain text.
		del.put("passwd", MyUtil.getMD5("SALT_PLACEHOLDER_"+oldPwdStr));// 密码
		// The network check gates both the dialog and the request, so when offline no progress
		// dialog is opened that the handler would have to close.
		if (Util.isNetworkAvailable(this)) {
			showupdialog();
			vist.ResetPassword(msg, del, handler);
		} else {
			toast.ToastShow(this, null, "网络链接错误，请稍后再试");
		}				
	}
	
	/**
	 * Every message, including an unknown what, dismisses the progress dialog first.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissupdialog();
			super.handleMessage(msg);
			HttpResultBean result;
			switch (msg.what) {
			case 101:
				result = (HttpResultBean) msg.obj;
				if("0000".equals(result.code)){
					// Finishing the static ForgetPassActivity reference as well closes the earlier
					// screen in the reset flow.
					ForgetPassActivity.forgetPassActivity.finish(); 
					ResetPwdActivity.this.finish();//结束当前活动
					Util.activity_Out(ResetPwdActivity.this);			
				}else{
					toast.ToastShow(mContext, null, result.error);
				}
				break;
			case 102:
				result = (HttpResultBean) msg.obj;
				toast.ToastShow(mContext, null, result.error);
				break;
			default:
				break;
			}
		};
	};
	
}
