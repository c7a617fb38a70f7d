/*
 * Shows one home-visit reservation and the actions its state allows. getData asks 206107 for the
 * reservation by reservationid; detailHandler replaces itemBean with the first entry of the reply,
 * decides whose reservation it is, and showData fills the text and action buttons. Each button
 * sends the target state through acceptCont to 206002, and a success reply reloads the detail so
 * the new state and buttons appear. getMsg builds the shared header, whose rolecode depends on the
 * static HomeGuidanceActivity.identity.
 */
package com.renbevan.onebaby.activity.tests;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomGudanyyBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

/**
 * 入户预约详情。"data" 为预约（至少带 reservationid），"tag" 为 true 时是我的预约，false 时是我被预约
 */
public class HomeGuidanceDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Starts as the intent's reservation, used only for its reservationid, and is replaced by the
	 * server's copy on each detail reply.
	 */
	private HomeGudanSubItemBean itemBean;
	/**
	 * True when the reservation was made by this user; showData uses it to choose cancel versus
	 * accept and refuse.
	 */
	private boolean mine;
	private LoginBean loginBean;
	private TextView childView, parentView, timeView, titleView, stateView, reasonView;
	private TextView acceptView, refuseView, cancelView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_guidance_detail_layout);
		itemBean = (HomeGudanSubItemBean) getIntent().getSerializableExtra("data");
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}

	@Override
	protected void initViews() {
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		filedLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				getData();
			}
		});
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		childView = (TextView) findViewById(R.id.guidance_detail_child_view);
		parentView = (TextView) findViewById(R.id.guidance_detail_parent_view);
		timeView = (TextView) findViewById(R.id.guidance_detail_time_view);
		titleView = (TextView) findViewById(R.id.guidance_detail_title_view);
		stateView = (TextView) findViewById(R.id.guidance_detail_state_view);
		reasonView = (TextView) findViewById(R.id.guidance_detail_reason_view);
		acceptView = (TextView) findViewById(R.id.guidance_detail_accept_view);
		refuseView = (TextView) findViewById(R.id.guidance_detail_refuse_view);
		cancelView = (TextView) findViewById(R.id.guidance_detail_cancel_view);
		acceptView.setOnClickListener(this);
		refuseView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		showdialog(HttpDate.tHigh);
		getData();
	}

	private HashMap<String, Object> getMsg() {
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("listnum", 1);
		msg.put("modulenum", "06");
		msg.put("childcode", 0);
		msg.put("userid", loginBean.getUserid());
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 0);
		msg.put("nhfpccode", HomeActivity.commissionCode);
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("imheight", 0);
		msg.put("homeinstcode", loginBean.getHomeinstcode());
		msg.put("parentcode", loginBean.getParentcode());
		// identity true sends the home institution code as rolecode, otherwise the parent code.
		if (HomeGuidanceActivity.identity) {
			msg.put("rolecode", loginBean.getHomeinstcode());
		} else {
			msg.put("rolecode", loginBean.getParentcode());
		}
		return msg;
	}

	/**
	 * 获取预约详情
	 */
	private void getData() {
		HtttpVisit vist = new HtttpVisit(this, true, "206107", loginBean.getToken());
		HashMap<String, Object> del = new HashMap<String, Object>();
		del.put("reservationid", itemBean.getReservationid());
		vist.GetHGYyCont(getMsg(), del, detailHandler);
	}

	/**
	 * 处理预约：flag 为处理后的状态，1 接受、2 拒绝、3 取消（待对方确认）、4 确认取消
	 */
	private void acceptCont(String flag) {
		// The loading dialog is shown here, so button handlers need not show it.
		showupdialog();
		HtttpVisit vist = new HtttpVisit(this, true, "206002", loginBean.getToken());
		HashMap<String, Object> del = new HashMap<String, Object>();
		del.put("reservationid", itemBean.getReservationid());
		del.put("flag", flag);
		vist.AcceptYyZd(getMsg(), del, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissdialog();
			dismissupdialog();
			// The object is cast before the switch, so what 102 here must also carry an
			// HttpResultBean.
			HttpResultBean bean = (HttpResultBean) msg.obj;
			switch (msg.what) {
			case 103:// 处理预约
				if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
					showShortToast("操作成功");
					// Reloading lets the server's new state drive which buttons show.
					getData();
				} else {
					showShortToast(bean.error);
				}
				break;
			case 102:
				showShortToast(bean.error);
				break;
			}
			return false;
		}
	});

	/**
	 * 预约详情：有内容即显示，没有则显示重新加载
	 */
	private Handler detailHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The what value is not checked; any message on this handler is treated as a detail
			// reply.
			dismissdialog();
			dismissupdialog();
			HttpResultBean bean = (HttpResultBean) msg.obj;
			HomGudanyyBean yyBean = (HomGudanyyBean) bean.obj;
			// A null or empty info list shows the retry layout and leaves the earlier display as
			// it was.
			if (yyBean != null && yyBean.getInfo() != null && yyBean.getInfo().size() > 0) {
				itemBean = yyBean.getInfo().get(0);
				// 推送和消息中心不带 "tag"，由应答的分组（0 我的预约，1 我被预约）决定
				mine = getIntent().getBooleanExtra("tag", "0".equals(yyBean.getStatus()));
				showData();
			} else {
				filedLayout.setVisibility(View.VISIBLE);
			}
			return false;
		}
	});

	private void showData() {
		childView.setText("孩子：" + itemBean.getChildname());
		parentView.setText("家长：" + itemBean.getParentname());
		timeView.setText("预约时间：" + itemBean.getReservationtime());
		titleView.setText("指导内容：" + itemBean.getTitle());
		String state = itemBean.getAPPlystat();
		String reason = "";
		// All three buttons are hidden first because showData runs again after each action, and
		// buttons from the previous state would otherwise stay visible.
		acceptView.setVisibility(View.GONE);
		refuseView.setVisibility(View.GONE);
		cancelView.setVisibility(View.GONE);
		if ("0".equals(state)) {
			stateView.setText("预约中");
			// While pending, the booker may only cancel and the other side may accept or refuse.
			if (mine) {
				cancelView.setVisibility(View.VISIBLE);
			} else {
				acceptView.setVisibility(View.VISIBLE);
				refuseView.setVisibility(View.VISIBLE);
			}
		} else if ("1".equals(state)) {
			stateView.setText("预约成功");
			// Once accepted, either side may request a cancel.
			cancelView.setVisibility(View.VISIBLE);
			if (itemBean.getConfirmtime() != null) {
				reason = "确认时间：" + itemBean.getConfirmtime();
			}
		} else if ("2".equals(state)) {
			stateView.setText("已拒绝");
			if (itemBean.getRefusereason() != null) {
				reason = "拒绝原因：" + itemBean.getRefusereason();
			}
		} else if ("3".equals(state)) {
			stateView.setText("取消待确认");
			// Only the side that did not book confirms a cancel, reusing the accept button with
			// new text.
			if (!mine) {
				acceptView.setText("确认取消");
				acceptView.setVisibility(View.VISIBLE);
			}
			if (itemBean.getCancelreason() != null) {
				reason = "取消原因：" + itemBean.getCancelreason();
			}
		} else if ("4".equals(state)) {
			stateView.setText("已取消");
			if (itemBean.getCanceltime() != null) {
				reason = "取消时间：" + itemBean.getCanceltime();
			}
		}
		// reason stays empty when the state has no matching time or reason, or is not one of 0 to
		// 4.
		reasonView.setText(reason);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.guidance_detail_accept_view:
			// The accept button sends "4" when the current state is 3 (confirming a cancel) and
			// "1" in every other state.
			if ("3".equals(itemBean.getAPPlystat())) {
				acceptCont("4");
			} else {
				acceptCont("1");
			}
			break;
		case R.id.guidance_detail_refuse_view:
			acceptCont("2");
			break;
		case R.id.guidance_detail_cancel_view:
			// Cancelling sends "3", so the reservation waits for the other side to confirm.
			acceptCont("3");
			break;
		}
	}
}
