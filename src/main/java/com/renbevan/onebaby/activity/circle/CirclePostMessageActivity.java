/*
 * Shows a circle's message list, lets the user reply to or delete an entry, and reloads the list
 * after a delete or reply that the server reports as successful. initViews sets up the
 * pull-to-refresh list, the send and back buttons, and a layout listener that tracks the soft
 * keyboard. It then reads the circle id and login data and makes the first request. Every request
 * goes through HtttpVisit with the shared handler, which ends the refresh animation and acts on
 * the message code. replyClick stores the reply target, and the send button later passes it to
 * reply.
 */
package com.renbevan.onebaby.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.my_mine.MyMeHomeActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.circle.CirclePostMsgAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.circle.CirclePostMsgBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息列表页面
 */
public class CirclePostMessageActivity extends BaseActivity implements View.OnClickListener, CirclePostMsgAdapter.OnReplyListener, AdapterView.OnItemClickListener {

	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;
	@Bind(R.id.pullToRefreshListView)
	PullToRefreshListView pullToRefreshListView;

	@Bind(R.id.circle_post_msg_content_view)
	EditText contentView;
	@Bind(R.id.circle_post_msg_send_view)
	TextView sendView;
	@Bind(R.id.circle_post_msg_bottom_layout)
	LinearLayout bottomLayout;
	@Bind(R.id.circle_post_msg_lyaout)
	RelativeLayout msgLayout;

	/**
	 * The adapter and its list are replaced on each successful load, and onItemClick reads msgList
	 * by row position.
	 */
	private CirclePostMsgAdapter circlePostMsgAdapter;
	private ArrayList<CirclePostMsgBean> msgList;

	private String userId = "";
	private String userCode = "";
	private String reUsername;// 回复对象的用户名
	/**
	 * Sent as the page number; no code here changes it, so every load asks for the same page.
	 */
	private int perpage = 1;
	/**
	 * loginBean and mLogin are both read from the same preference key; getData uses loginBean,
	 * while deleteComment and reply take their token from mLogin.
	 */
	private LoginBean loginBean;

	private LoginBean mLogin;

	private String mClassid;
	/**
	 * mConntid and mReid hold the content and review ids from the last replyClick; the send button
	 * passes them to reply.
	 */
	private String mConntid;
	private String mReid;

	// 是否已打开键盘
	private boolean isSoftShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_message);
		// Binding has to follow setContentView, because the views must exist, and precede
		// initViews, which uses the bound fields at once.
		ButterKnife.bind(this);

		initViews();
	}

	@Override
	protected void initViews() {
		// The end-side loading layout gets the load-more labels, and the start-side layout below
		// gets empty labels, so pulling down shows no text.
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setVillable(false);

		pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");

		// 内容列表条目点击事件
		pullToRefreshListView.setOnItemClickListener(this);
		// Both pull directions run the same request, so pulling either way reloads the list.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}
		});
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);

		sendView.setOnClickListener(this);
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");

		rightLayout.setOnClickListener(this);
		msgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// A root view much taller than the message layout is taken as an open keyboard: a
				// root of 1920 and a layout of 1100 give 820, which is above 100, so the hint
				// becomes "回复" plus the stored name.
				int heightDiff = msgLayout.getRootView().getHeight() - msgLayout.getHeight();
				if (heightDiff > 100) { // 大小超过100时，一般为显示虚拟键盘事件
					contentView.setHint("回复" + reUsername);
				} else {
					// 此处为隐藏虚拟键盘事件
					if (isSoftShow) {
						// 隐藏底部布局
						bottomLayout.setVisibility(View.GONE);
						// 清空输入框提示
						contentView.setHint("");
						// Resetting the flag means the bottom bar is hidden once per reply, not on
						// every later layout pass.
						isSoftShow = false;
					}
				}
			}
		});
		// init must run before getData because the request body carries mClassid read from the
		// intent.
		init();
		getData();
	}

	private void init() {
		mClassid = getIntent().getStringExtra("classid");
		mLogin = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
	}


	private void getData() {
		// Without a login bean, userId and userCode keep their earlier values, which are empty
		// strings until a login bean is found.
		if (loginBean != null) {
			userId = loginBean.getUserid();
			userCode = loginBean.getUsertypecode();
		}
		// An empty token is sent when no user is logged in.
		HtttpVisit vist = new HtttpVisit(this, true, "402108", loginBean != null ? loginBean.getToken() : "");
		HashMap<String, Object> msg = new HashMap<>();
		msg.put("imheight", 0);
		msg.put("usertypecode", userCode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userId);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", perpage);
		msg.put("nhfpccode", HomeActivity.commissionCode);
		msg.put("parentcode", 0);
		HashMap<String, Object> deal = new HashMap<>();
		deal.put("classid", mClassid);
		deal.put("type", "1");

		vist.GuideBooksCont(msg, deal, handler);
	}

	private void deleteComment(String conid, String rplreviewid) {
		HtttpVisit vist = new HtttpVisit(this, true, "402010", mLogin.getToken());
		HashMap<String, Object> msg = new HashMap<>();
		msg.put("imheight", 0);
		msg.put("usertypecode", userCode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userId);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, Object> del = new HashMap<>();
		del.put("contentid", conid);
		del.put("classid", mClassid);
		// The review id is added only when it is non-empty, so a call without one sends only the
		// content id and circle id.
		if (rplreviewid != null && rplreviewid.length() > 0) {
			del.put("reviewid", rplreviewid);
		}

		vist.deleteComment(msg, del, handler);
	}

	private void reply(String rplreviewid, String conid, String content) {
		// The loading dialog shown here is dismissed when the handler gets code 107.
		showupdialog();// 加载框

		HtttpVisit vist = new HtttpVisit(this, true, "402007", mLogin.getToken());
		HashMap<String, Object> msg = new HashMap<>();
		msg.put("imheight", 0);
		msg.put("usertypecode", userCode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userId);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", perpage);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, Object> deal = new HashMap<>();
		deal.put("classid", mClassid);
		deal.put("contentid", conid);
		deal.put("content", content);
		// Unlike deleteComment, an empty review id is still sent here; only null is left out.
		if (rplreviewid != null) {
			deal.put("rplreviewid", rplreviewid);
		}

		vist.Bbs_Medata_send(msg, deal, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout: {// 返回按钮
			finish();
			Util.activity_Out(CirclePostMessageActivity.this);
			break;
		}
		case R.id.circle_post_msg_send_view: {// 回复内容发送按钮
			if (Util.isNetworkAvailable(CirclePostMessageActivity.this)) {
				// The reply goes to the target stored by the last replyClick, with the text
				// currently in the input box.
				reply(mReid, mConntid, contentView.getText().toString());
			} else {
				showShortToast("网络链接错误，请稍后再试");
			}
			break;
		}
		}
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every message ends the list's refresh animation, whatever its code, so a failed load
			// does not leave the spinner running.
			pullToRefreshListView.onRefreshComplete();
			switch (msg.what) {
			case 101: {
				HttpResultBean resultBean = (HttpResultBean) msg.obj;
				if ("0000".equals(resultBean.code)) {
					if (HttpDate.TAG) {
						// On success a new adapter is built over the returned list. The
						// empty-state layout is shown when the list is null or has no entries, and
						// hidden otherwise.
						msgList = (ArrayList<CirclePostMsgBean>) resultBean.obj;
						if (null != msgList) {
							circlePostMsgAdapter = new CirclePostMsgAdapter(mContext, msgList);
							circlePostMsgAdapter.setOnReplyItemClickListener(CirclePostMessageActivity.this);
							pullToRefreshListView.setAdapter(circlePostMsgAdapter);
						}
						filedLayout.setVisibility(null == msgList || msgList.isEmpty() ? View.VISIBLE : View.GONE);
					}
				} else {
					Util.Toasts(resultBean.error, CirclePostMessageActivity.this);
				}
				break;
			}
			case 102:{
				Util.Toasts((String) msg.obj, CirclePostMessageActivity.this);
                break;
			}
			case 107: {// 回复
				dismissupdialog();
				dismissdialog();
				// The input is cleared before the result is checked, so the text is lost even when
				// the reply fails.
				contentView.setText("");
				HttpResultBean replyBean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(replyBean.code)) {
					Util.Toasts("操作成功", CirclePostMessageActivity.this);
					getData();
				} else {
					Util.Toasts(replyBean.error, CirclePostMessageActivity.this);
				}
				break;
			}
			case 109: {// 删除评论
				dismissupdialog();
				dismissdialog();
				HttpResultBean resultBean_delete = (HttpResultBean) msg.obj;
				if ("0000".equals(resultBean_delete.code)) {
					getData();
				} else {
					Toast.makeText(CirclePostMessageActivity.this, resultBean_delete.error, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	// OnReplyListener回调实现

	@Override
	public void replyClick(final String nid, String cid, String reviewsid, String userid, String name, View view,
			boolean isHF) {
		reUsername = name;
		mConntid = nid;
		mReid = reviewsid;

		// Showing the input bar and giving it focus prepares the field before the keyboard opens.
		bottomLayout.setVisibility(View.VISIBLE);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		contentView.requestFocus();
		// The keyboard is opened and isSoftShow set a short 10 ms later, so the layout listener
		// only hides the bar after a reply has opened it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				MyUtil.ShowKeyboard(contentView);
				isSoftShow = true;
			}
		}, 10);
	}

	@Override
	public void reportClick(String name, String reviewsid) {
	}

	@Override
	public void replyPerson(HomeGuidanceitemBean bean) {
		// 跳转到个人中心
		Intent intent = new Intent(CirclePostMessageActivity.this, MyMeHomeActivity.class);
		// Passes the poster's circle id, user id, picture name and user name to the personal page.
		intent.putExtra("classid", bean.getClassid());
		intent.putExtra("userid", bean.getUserid());
		intent.putExtra("pic", bean.getPicname());
		intent.putExtra("name", bean.getUsername());
		startActivity(intent);
		Util.activity_In(CirclePostMessageActivity.this);
	}

	@Override
	public void deleteReply(String nid, String cid, String reviewsid) {
		deleteComment(nid, reviewsid);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(CirclePostMessageActivity.this, ForumHomeActivity.class);
		// The offset of one treats the list's first row as a header, so row position 1 maps to
		// msgList index 0.
		CirclePostMsgBean guBkEvaluateBean = msgList.get(position - 1);
		CircleDetailBean dataBeans = new CircleDetailBean();
		// Only the content, circle and user ids are copied into the detail bean passed to the
		// forum page.
		dataBeans.setContentid(guBkEvaluateBean.getContentid());
		dataBeans.setClassid(guBkEvaluateBean.getClassid());
		dataBeans.setUserid(guBkEvaluateBean.getUserid());
		intent.putExtra("bean", dataBeans);
		startActivity(intent);
		Util.activity_In(CirclePostMessageActivity.this);
	}
}
