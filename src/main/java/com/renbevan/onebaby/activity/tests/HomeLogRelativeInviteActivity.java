/*
 * Sends an invitation that links a relative's phone number to the current child. initViews
 * prefills the relationship from the "childreltname" extra. The send button checks the
 * relationship, the phone number and the network, then sendInvite maps the name to a code and
 * posts request "210005" with the login token. The handler closes the screen on success or shows
 * the server's error. Login data comes from the stored "ebaby_login_bean" and the child from
 * HomeActivity.studentBean, so both must be present before sending.
 */
package com.renbevan.onebaby.activity.tests;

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
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;

/**
 * 邀请亲友：按手机号邀请，对方用这个手机号在“关联宝宝”里找到孩子并关联。"childreltname" 为与孩子的关系
 */
public class HomeLogRelativeInviteActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The index in this array is the relationship code sent to the server, so the entries must not
	 * be reordered.
	 */
	private static final String[] RELT_NAMES = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆"};

	private EditText reltEdit, phoneEdit;
	private LoginBean loginBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_log_relative_invite_layout);
		// Read once here; sendInvite dereferences it for the token, user id and parent code.
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}

	@Override
	protected void initViews() {
		String reltname = getIntent().getStringExtra("childreltname");
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		findViewById(R.id.relative_invite_send_view).setOnClickListener(this);
		reltEdit = (EditText) findViewById(R.id.relative_invite_relt_edit);
		phoneEdit = (EditText) findViewById(R.id.relative_invite_phone_edit);
		((TextView) findViewById(R.id.relative_invite_title_view)).setText("邀请" + (reltname == null ? "" : reltname) + "加入");
		// “其他”由用户自己填写关系
		if (reltname != null && !"其他".equals(reltname)) {
			// A preset such as "奶奶" is filled in so it can be sent unchanged. A null extra leaves
			// the title as "邀请加入" and this field empty.
			reltEdit.setText(reltname);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.relative_invite_send_view:
			String reltname = reltEdit.getEditableText().toString().trim();
			String phone = phoneEdit.getEditableText().toString().trim();
			// Whitespace-only input trims to an empty string and is rejected here.
			if (reltname.length() <= 0) {
				toast.ToastShow(mContext, null, "请输入与宝宝的关系");
				return;
			}
			if (!MyUtil.isMobile(phone)) {
				toast.ToastShow(mContext, null, "请输入正确的手机号码");
				return;
			}
			if (!Util.isNetworkAvailable(this)) {
				toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
				return;
			}
			sendInvite(reltname, phone);
			break;
		}
	}

	private void sendInvite(String reltname, String phone) {
		// 关系编码与亲友团一致：爸爸0 妈妈1 爷爷2 奶奶3 外公4 外婆5 其他9
		String childrelt = "9";
		// Names not in RELT_NAMES keep "9". Typing "舅舅" sends childrelt "9" with childreltname
		// "舅舅", while "外公" matches index 4 and sends "4".
		for (int i = 0; i < RELT_NAMES.length; i++) {
			if (RELT_NAMES[i].equals(reltname)) {
				childrelt = i + "";
			}
		}
		// The dialog stays up until the handler receives either message.
		showupdialog();
		HtttpVisit visit = new HtttpVisit(this, true, "210005", loginBean.getToken());
		HashMap<String, Object> params = new HashMap<>();
		params.put("usertypecode", loginBean.getUsertypecode());
		params.put("userid", loginBean.getUserid());
		params.put("nhfpccode", 0);
		params.put("perpage", 0);
		params.put("pagesize", 0);
		params.put("imwidth", 0);
		params.put("reversal", "1");
		// Both maps carry the child code from the static HomeActivity.studentBean. The invite
		// fields go in deal, and the shared request envelope goes in params.
		params.put("childcode", HomeActivity.studentBean.getChildcode());
		params.put("homeinstcode", 0);
		params.put("rolecode", loginBean.getParentcode());
		params.put("modulenum", "10");
		params.put("parentcode", loginBean.getParentcode());
		params.put("listnum", 1);
		params.put("imheight", 0);
		HashMap<String, Object> deal = new HashMap<>();
		deal.put("mobile", phone);
		deal.put("childcode", HomeActivity.studentBean.getChildcode());
		deal.put("childrelt", childrelt);
		deal.put("childreltname", reltname);
		visit.HomeLogRelativeInvite(params, deal, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Dismissed first so the dialog closes for success, server error and failure alike.
			dismissupdialog();
			switch (msg.what) {
			// Message 101 carries an HttpResultBean. Only HttpDate.SUCCESS_CODE closes the screen;
			// any other code shows bean.error and leaves the form open for another try.
			case 101:
				HttpResultBean bean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
					toast.ToastShow(mContext, null, "邀请已发送");
					finish();
					Util.activity_Out(HomeLogRelativeInviteActivity.this);
				} else {
					toast.ToastShow(mContext, null, bean.error);
				}
				break;
			// Message 102 carries a plain message string instead of a result bean.
			case 102:
				toast.ToastShow(mContext, null, (String) msg.obj);
				break;
			}
			return false;
		}
	});
}
