/*
 * Lets a user prove they own a phone number before resetting a password. A click on the code
 * button checks the number and sends a code request. A successful reply starts a Timer that posts
 * a tick message every second, and the handler counts the button down until it can be clicked
 * again. The next button checks the number and a six-character code and sends a verification
 * request; on success it opens ResetPwdActivity with the number. All replies and ticks pass
 * through one Handler, and phoneStr is shared by the click, the verification request and the
 * success step.
 */
package com.renbevan.onebaby.activity.login;

import android.content.Intent;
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
import com.renbevan.onebaby.bean.VerCodeBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener{

	private ImageView rightLayout;
	private EditText phoneEdit,codeEdit;
	private TextView codeView,nextView;
	/**
	 * Set to the current instance in onCreate.
	 */
	public static ForgetPassActivity forgetPassActivity;
	private TimerTask task;
	/**
	 * Seconds left in the resend countdown. Before each countdown it is replaced by the server's
	 * send time, then each tick lowers it by one.
	 */
	private int i=60;
	/**
	 * Tick period in milliseconds, passed to Timer.schedule.
	 */
	private int TIME = 1000; 
	Timer timer=new Timer();
	/**
	 * Set in onDestroy so that a reply arriving after the timer was cancelled does not schedule on
	 * it, since Timer.schedule throws IllegalStateException on a cancelled timer.
	 */
	private boolean timerCancelled;
	private String phoneStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_forget_pass_layout);
    	forgetPassActivity=this;
    	innitviews();
	}
	

	@Override
	protected void initViews() {
	}

	@Override
	protected void onDestroy() {
		// The flag is set before cancelling so the handler cannot schedule a new task. Pending
		// messages are removed so no tick updates the views after destruction.
		timerCancelled = true;
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void innitviews() {
		rightLayout = (ImageView) findViewById(R.id.forgetpass_back_img);
		phoneEdit = (EditText) findViewById(R.id.forgetpass_edit_phone);
		codeEdit=(EditText) findViewById(R.id.forgetpass_edit_yzm);
		codeView = (TextView) findViewById(R.id.forgetpass_text_yzm);
		nextView=(TextView) findViewById(R.id.forgetpass_next);
		rightLayout.setOnClickListener(this);
		codeView.setOnClickListener(this);
		nextView.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forgetpass_back_img:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.forgetpass_text_yzm://验证码
			// Kept in the field because the verification request and the success branch reuse it.
			phoneStr=phoneEdit.getEditableText().toString().trim();
			if(!MyUtil.isMobile(phoneStr)){
				toast.ToastShow(this, null, "请输入正确的手机号码");
				return;
			}
			HtttpVisit vist = new HtttpVisit(this, true,"301012","");
			HashMap<String,Object> msg = new HashMap<String, Object>();
			msg.put("modulenum", "03");
			msg.put("pagecode", "0");
			msg.put("listflag", "0");
			msg.put("listnum", 1);
			msg.put("reversal", 1);
			msg.put("taskflag", "1");
			msg.put("userid", "");
			msg.put("usertypecode", "");
			
			HashMap<String,String> del=new HashMap<String, String>();
			del.put("identkind", "1");
			del.put("mobile", phoneStr);//手机号码
			
			// The progress dialog is shown only when a request is actually sent. The handler
			// dismisses it on every message, ticks included.
			if(Util.isNetworkAvailable(this)){
				showupdialog();
				vist.GetVerificationCode(msg, del, handler);
			}else{
				toast.ToastShow(this, null, "网络链接错误，请稍后再试");
			}
			
			break;
		case R.id.forgetpass_next://下一步
			phoneStr=phoneEdit.getEditableText().toString().trim();
			String yzmStr=codeEdit.getEditableText().toString().trim();
			if(!MyUtil.isMobile(phoneStr)){
				toast.ToastShow(this, null, "请输入正确的手机号码");
				return;
			}
			// The code must be exactly six characters after trimming; its contents are not checked
			// here.
			if(yzmStr==null||yzmStr.length()!=6){
				toast.ToastShow(this, null, "请输入有效的验证码");
				return;
			}
			yzmCont(yzmStr);
			break;
		default:
			break;
		}
	}

	
	private void yzmCont(String code) {//验证验证码的正确性
		HtttpVisit vist = new HtttpVisit(this, true,"301013","");
		HashMap<String,Object> msg = new HashMap<String, Object>();
		msg.put("modulenum", "03");
		msg.put("pagecode", "0");
		msg.put("listflag", "0");
		msg.put("listnum", 1);
		msg.put("reversal", 1);
		msg.put("taskflag", "1");
		msg.put("userid", "");
		msg.put("usertypecode", "");
		
		
		HashMap<String,String> del=new HashMap<String, String>();
		del.put("identcode", code);
		del.put("mobile", phoneStr);
		del.put("identkind", "1");
		
		
		if(Util.isNetworkAvailable(this)){
			showupdialog();
			vist.VerificationPhone(msg, del, handler);
		}else{
			toast.ToastShow(this, null, "网络链接错误，请稍后再试");
		}
		
	}
	
	/**
	 * Single callback for timer ticks (what 1) and request replies. Returning false lets the
	 * Handler's own handleMessage run as well.
	 */
	private Handler handler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			dismissupdialog();
			switch (msg.what){
			case 1:
				// Shows the current value, then lowers it. Starting from 60, the ticks show 60s
				// down to 1s. The sixty-first tick finds 0, makes the button clickable and cancels
				// the task.
				if(i>0){
					codeView.setText(Integer.toString(i--)+"s重新获取");
				}else{
					codeView.setText("  重新发送    ");
					codeView.setClickable(true);
					task.cancel();
				}
				break;
			case 101:
				HttpResultBean bean=(HttpResultBean) msg.obj;
				VerCodeBean codeBean=(VerCodeBean) bean.obj;
				if(HttpDate.SUCCESS_CODE.equals(bean.code)){
					// parseInt throws NumberFormatException if the send time is not an integer
					// string.
					i = Integer.parseInt(codeBean.getSendtime());
					// The button stays unclickable until the countdown reaches zero.
					codeView.setClickable(false);
					task = new TimerTask() {
						@Override
						public void run() {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					};
					if(!timerCancelled){
						// A delay of 0 makes the first tick fire at once, so the countdown text
						// appears without waiting a second.
						timer.schedule(task, 0, TIME);
					}
				}else{
					toast.ToastShow(mContext, null, bean.error);
				}
				break;
			case 102:
				HttpResultBean resultbean=(HttpResultBean) msg.obj;
				toast.ToastShow(mContext, null, resultbean.error);
				break;
			case 103:
				// Only the code and error of this reply are read; its obj is not cast.
				HttpResultBean resultBean=(HttpResultBean) msg.obj;
				if(HttpDate.SUCCESS_CODE.equals(resultBean.code)){
					Intent intent=new Intent(ForgetPassActivity.this,ResetPwdActivity.class);
					// The number is passed to the reset screen under the extra key "data".
					intent.putExtra("data", phoneStr);
					startActivity(intent);
					Util.activity_In(ForgetPassActivity.this);
				}else{
					toast.ToastShow(mContext, null, resultBean.error);
				}
				break;
			}
			return false;
		}
	});
}
