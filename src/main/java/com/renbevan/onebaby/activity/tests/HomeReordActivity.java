/*
 * Shows a child's growth timeline and lets the user comment on an entry or reply to a commenter.
 * On create, request "210114" fills recordList, which the adapter reads directly. The adapter
 * calls back sendCont or onViewClicked, which store the target in sendRecord and toUsername and
 * open the input bar. Sending posts "210006" with those targets, and a success reloads the list.
 * Header buttons open the individual record screens. Once at least one list response has arrived,
 * startTag makes onResume reload, so coming back from those screens refreshes the timeline.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.instant.HomeGuidanceLogInstantActivity;
import com.renbevan.onebaby.adapter.home.HomeRecordAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.SplendidReviewBean;
import com.renbevan.onebaby.bean.home.HomeRecordBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成长记录：孩子的精彩瞬间、发育日志、宝宝第一次汇总成一条时间线，可以评论和回复；
 * 顶部进入各个记录和亲友团
 */
public class HomeReordActivity extends BaseActivity implements View.OnClickListener,
		HomeRecordAdapter.SendLisener, HomeRecordAdapter.onClickListenner {

	private ListView listView;
	private LinearLayout sendLayout;
	private EditText sendEdit;
	private HomeRecordAdapter adapter;
	/**
	 * Shared with the adapter. It is cleared and refilled in place so the adapter's reference
	 * stays valid.
	 */
	private ArrayList<HomeRecordBean> recordList = new ArrayList<HomeRecordBean>();
	private LoginBean loginBean;
	/**
	 * 正在评论的记录，以及回复的人（为空时评论记录本身）
	 */
	private HomeRecordBean sendRecord;
	/**
	 * Null means a comment on the record itself; otherwise it holds the name of the commenter
	 * being replied to.
	 */
	private String toUsername;
	/**
	 * 请求返回次数，大于0时onResume刷新列表
	 */
	private int startTag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_reord_layout);
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}

	@Override
	protected void initViews() {
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		// Hidden until the first response decides whether the timeline is empty.
		filedLayout.setVisibility(View.GONE);
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		findViewById(R.id.home_reord_wonderful_view).setOnClickListener(this);
		findViewById(R.id.home_reord_log_view).setOnClickListener(this);
		findViewById(R.id.home_reord_baby_view).setOnClickListener(this);
		findViewById(R.id.home_reord_relative_view).setOnClickListener(this);
		findViewById(R.id.home_reord_send_view).setOnClickListener(this);
		sendLayout = (LinearLayout) findViewById(R.id.home_reord_send_layout);
		sendEdit = (EditText) findViewById(R.id.home_reord_send_edit);
		listView = (ListView) findViewById(R.id.home_reord_listview);
		adapter = new HomeRecordAdapter(this, recordList);
		adapter.setSendLisener(this, this);
		listView.setAdapter(adapter);
		// Only warns; the request below is still made, and its failure arrives as message 102.
		if (!Util.isNetworkAvailable(this)) {
			toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
		}
		showdialog(HttpDate.tHigh);
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从各个记录界面回来时刷新
		if (startTag > 0) {
			getData();
		}
	}

	/**
	 * The common request envelope for both the list request and the comment request. It reads the
	 * login bean and HomeActivity.studentBean on each call, so both must be set.
	 */
	private HashMap<String, Object> getMsg() {
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("userid", loginBean.getUserid());
		msg.put("nhfpccode", 0);
		msg.put("perpage", 1);
		msg.put("pagesize", 0);
		msg.put("imwidth", 0);
		msg.put("reversal", "1");
		msg.put("childcode", HomeActivity.studentBean.getChildcode());
		msg.put("homeinstcode", 0);
		msg.put("rolecode", loginBean.getParentcode());
		msg.put("modulenum", "10");
		msg.put("parentcode", loginBean.getParentcode());
		msg.put("listnum", 1);
		msg.put("imheight", 0);
		return msg;
	}

	/**
	 * 获取成长记录列表
	 */
	private void getData() {
		HtttpVisit visit = new HtttpVisit(this, true, "210114", loginBean.getToken());
		visit.HomeRecord(getMsg(), null, handler);
	}

	/**
	 * 发表评论或回复
	 */
	private void sendReview(String content) {
		showupdialog();
		HtttpVisit visit = new HtttpVisit(this, true, "210006", loginBean.getToken());
		HashMap<String, Object> deal = new HashMap<String, Object>();
		// sendRecord is set by showSend, which runs before the send bar becomes visible.
		deal.put("growthinfoid", sendRecord.getGrowthinfoid());
		deal.put("content", content);
		// After a tap on a comment, tousername carries that commenter's name. After the record's
		// own comment action, toUsername is null and the key is left out, so the server gets a
		// plain comment.
		if (toUsername != null) {
			deal.put("tousername", toUsername);
		}
		visit.HomeRecordReview(getMsg(), deal, sendHandler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Both dialogs are dismissed because a list response may follow the full-screen load
			// dialog from initViews or may come after a send.
			dismissdialog();
			dismissupdialog();
			// Counted on every response, success or failure, which arms the refresh in onResume.
			startTag++;
			switch (msg.what) {
			case 101:
				HttpResultBean bean = (HttpResultBean) msg.obj;
				ArrayList<HomeRecordBean> list = (ArrayList<HomeRecordBean>) bean.obj;
				// Cleared before the success check, so a non-success code or a null list empties
				// the timeline and reveals the empty-state layout. A 102 failure leaves the old
				// rows in place.
				recordList.clear();
				if (HttpDate.SUCCESS_CODE.equals(bean.code) && list != null) {
					recordList.addAll(list);
				}
				filedLayout.setVisibility(recordList.size() > 0 ? View.GONE : View.VISIBLE);
				adapter.notifyDataSetChanged();
				break;
			case 102:
				toast.ToastShow(mContext, null, (String) msg.obj);
				break;
			}
			return false;
		}
	});

	private Handler sendHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissupdialog();
			switch (msg.what) {
			case 101:
				HttpResultBean bean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
					// On success the input is reset and hidden, so the next comment starts from
					// showSend again. The list is then fetched to show the new comment.
					sendEdit.setText("");
					sendLayout.setVisibility(View.GONE);
					MyUtil.HideKeyboard(sendEdit);
					getData();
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

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.home_reord_wonderful_view:// 精彩瞬间
			// The same instant screen serves two record kinds, chosen by the "tag" extra:
			// "wonderful" here and "baby" below.
			intent = new Intent(this, HomeGuidanceLogInstantActivity.class);
			intent.putExtra("tag", "wonderful");
			startActivity(intent);
			Util.activity_In(this);
			break;
		case R.id.home_reord_log_view:// 发育日志
			startActivity(new Intent(this, HomeLogRecordActivity.class));
			Util.activity_In(this);
			break;
		case R.id.home_reord_baby_view:// 宝宝第一次
			intent = new Intent(this, HomeGuidanceLogInstantActivity.class);
			intent.putExtra("tag", "baby");
			startActivity(intent);
			Util.activity_In(this);
			break;
		case R.id.home_reord_relative_view:// 亲友团
			startActivity(new Intent(this, HomeLogRelativeActivity.class));
			Util.activity_In(this);
			break;
		case R.id.home_reord_send_view:// 发送
			String content = sendEdit.getEditableText().toString().trim();
			if (content.length() <= 0) {
				toast.ToastShow(mContext, null, "要先输入内容哦!");
			} else if (!Util.isNetworkAvailable(this)) {
				toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
			} else {
				sendReview(content);
			}
			break;
		}
	}

	/**
	 * 评论一条记录
	 */
	@Override
	public void sendCont(String mContent, HomeRecordBean mRecordBean) {
		// The content passed in is not used; this only opens the input bar for a comment on
		// mRecordBean.
		showSend(mRecordBean, null);
	}

	/**
	 * 点击或长按一条评论：回复评论人
	 */
	@Override
	public void onViewClicked(int position, Object newValue, Object oldValue, boolean delete, View view) {
		// The position argument is compared with the view id R.id.ren. In that case newValue is
		// the tapped SplendidReviewBean and oldValue is the record it belongs to.
		if (position == R.id.ren) {
			showSend((HomeRecordBean) oldValue, ((SplendidReviewBean) newValue).getUsername());
		}
	}

	private void showSend(HomeRecordBean record, String username) {
		// Kept in fields because the send branch of onClick reads them later.
		sendRecord = record;
		toUsername = username;
		// The hint shows the target: "评论" for a record, or "回复" followed by the commenter's name.
		sendEdit.setHint(username == null ? "评论" : "回复" + username);
		sendLayout.setVisibility(View.VISIBLE);
		MyUtil.ShowKeyboard(sendEdit);
	}
}
