/*
 * Changes the account's phone number with three chained requests: 301012 sends a code to the new
 * number, 301013 checks the typed code, and on success 301003 writes the new mobile to the
 * profile. alterHandler then stores the new number in the cached LoginBean and closes the screen.
 * After a code is sent, a Timer posts what 1 to handler every second; the handler counts i down on
 * the code button and makes it clickable again at zero. onDestroy stops the timer and drops queued
 * ticks.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.VerCodeBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换手机号：新手机号收验证码，验证通过后修改资料里的手机号
 */
public class MyafetyPhoneActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit, codeEdit;
	private TextView codeView;
	private LoginBean loginBean;
	/**
	 * rolecode is the parent code when usertypecode is "5003" and the home institution code for
	 * any other type.
	 */
	private String userid = "", usercode = "", rolecode = "";
	private String phoneStr;
	private TimerTask task;
	/**
	 * Seconds left on the countdown; each successful send replaces it with the server's sendtime.
	 */
	private int i = 60;
	/**
	 * One Timer serves the whole screen; java.util.Timer throws IllegalStateException when
	 * scheduling after cancel(), which is why timerCancelled is checked before each schedule.
	 */
	private Timer timer = new Timer();
	private boolean timerCancelled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_safety_phone_layout);
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (loginBean != null) {
			userid = loginBean.getUserid();
			usercode = loginBean.getUsertypecode();
			if ("5003".equals(usercode)) {
				rolecode = loginBean.getParentcode();
			} else {
				rolecode = loginBean.getHomeinstcode();
			}
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		// The flag is set before the timer is cancelled, and pending what 1 messages are removed
		// so a tick already queued does not update views after destroy.
		timerCancelled = true;
		timer.cancel();
		handler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.gbcont_back_img).setOnClickListener(this);
		findViewById(R.id.safety_phone_ok_view).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.safety_phone_edit);
		codeEdit = (EditText) findViewById(R.id.safety_phone_code_edit);
		codeView = (TextView) findViewById(R.id.safety_phone_code_view);
		codeView.setOnClickListener(this);
		if (loginBean != null && loginBean.getMobile() != null) {
			((TextView) findViewById(R.id.safety_phone_old_view)).setText("当前手机号：" + loginBean.getMobile());
		}
	}

	/**
	 * The header shared by the send-code and check-code requests.
	 */
	private HashMap<String, Object> getMsg() {
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("modulenum", "03");
		msg.put("pagecode", "0");
		msg.put("listflag", "0");
		msg.put("listnum", 1);
		msg.put("reversal", 1);
		msg.put("taskflag", "1");
		msg.put("userid", userid);
		msg.put("usertypecode", usercode);
		return msg;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gbcont_back_img:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.safety_phone_code_view:// 获取验证码
			phoneStr = phoneEdit.getEditableText().toString().trim();
			if (!MyUtil.isMobile(phoneStr)) {
				toast.ToastShow(this, null, "请输入正确的手机号码");
				return;
			}
			// The new number must differ from the stored one.
			if (loginBean != null && phoneStr.equals(loginBean.getMobile())) {
				toast.ToastShow(this, null, "输入的手机号与原来手机号相同，请重新输入!");
				return;
			}
			if (!Util.isNetworkAvailable(this)) {
				toast.ToastShow(this, null, "网络链接错误，请稍后再试");
				return;
			}
			// Needs a stored login bean, since its token is read here without a check.
			HtttpVisit vist = new HtttpVisit(this, true, "301012", loginBean.getToken());
			HashMap<String, String> del = new HashMap<String, String>();
			del.put("identkind", "2");
			del.put("mobile", phoneStr);
			showupdialog();
			vist.GetVerificationCode(getMsg(), del, handler);
			break;
		case R.id.safety_phone_ok_view:// 确定
			phoneStr = phoneEdit.getEditableText().toString().trim();
			String code = codeEdit.getEditableText().toString().trim();
			if (!MyUtil.isMobile(phoneStr)) {
				toast.ToastShow(this, null, "请输入正确的手机号码");
				return;
			}
			// The trimmed code must be exactly 6 characters; "12345" is refused before any
			// request.
			if (code.length() != 6) {
				toast.ToastShow(this, null, "请输入有效的验证码");
				return;
			}
			if (!Util.isNetworkAvailable(this)) {
				toast.ToastShow(this, null, "网络链接错误，请稍后再试");
				return;
			}
			HtttpVisit visit = new HtttpVisit(this, true, "301013", loginBean.getToken());
			HashMap<String, String> deal = new HashMap<String, String>();
			deal.put("identcode", code);
			deal.put("mobile", phoneStr);
			deal.put("identkind", "2");
			showupdialog();
			visit.VerificationPhone(getMsg(), deal, handler);
			break;
		}
	}

	/**
	 * 验证通过后修改手机号
	 */
	private void postPhone() {
		// Sent only after the 301013 check succeeds; its reply goes to alterHandler, not handler.
		HtttpVisit vist = new HtttpVisit(this, true, "301003", loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "01");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("rolecode", rolecode);
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 0);
		// nhfpccode comes from HomeActivity.commissionCode.
		msg.put("nhfpccode", HomeActivity.commissionCode);
		msg.put("parentcode", 0);
		HashMap<String, Object> head = new HashMap<String, Object>();
		head.put("usertypecode", usercode);
		head.put("rolecode", rolecode);
		head.put("mobile", phoneStr);
		vist.MyInfoDataAlter(msg, head, alterHandler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The upper dialog is dismissed for every message, so countdown ticks also close it.
			dismissupdialog();
			HttpResultBean bean;
			switch (msg.what) {
			case 1:// 倒计时
				// i is shown and then decremented. Starting from 3, ticks show 3, 2 and 1, and the
				// fourth tick shows the resend text, makes the button clickable and cancels the
				// task.
				if (i > 0) {
					codeView.setText(Integer.toString(i--) + "s重新获取");
				} else {
					codeView.setText("重新发送");
					codeView.setClickable(true);
					// Only the task is cancelled; the Timer stays usable for the next send.
					task.cancel();
				}
				break;
			case 101:// 发送验证码
				bean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
					// sendtime must be a decimal integer string, otherwise parseInt throws here.
					i = Integer.parseInt(((VerCodeBean) bean.obj).getSendtime());
					codeView.setClickable(false);
					task = new TimerTask() {
						@Override
						public void run() {
							handler.sendEmptyMessage(1);
						}
					};
					// No new task is scheduled once onDestroy has cancelled the timer.
					if (!timerCancelled) {
						timer.schedule(task, 0, 1000);
					}
				} else {
					toast.ToastShow(mContext, null, bean.error);
				}
				break;
			case 102:
				// what 102 in this handler carries an HttpResultBean, while in alterHandler it
				// carries a plain string.
				bean = (HttpResultBean) msg.obj;
				toast.ToastShow(mContext, null, bean.error);
				break;
			case 103:// 验证码验证
				bean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
					// The dialog is shown again because the dismiss at the top of this handler has
					// just closed it.
					showupdialog();
					postPhone();
				} else {
					toast.ToastShow(mContext, null, bean.error);
				}
				break;
			}
			return false;
		}
	});

	private Handler alterHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissupdialog();
			switch (msg.what) {
			case 100:
				HttpResultBean bean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
					// The cached login bean is saved back under the same key it was read from, so
					// later reads of that key see the new number.
					loginBean.setMobile(phoneStr);
					PerfHelper.setInfo("ebaby_login_bean", loginBean);
					toast.ToastShow(mContext, null, "手机号修改成功");
					finish();
					Util.activity_Out(MyafetyPhoneActivity.this);
				} else {
					toast.ToastShow(mContext, null, bean.error);
				}
				break;
			case 102:
				toast.ToastShow(mContext, null, (String) msg.obj);
				break;
			}
			return false;
		}
	});
}
