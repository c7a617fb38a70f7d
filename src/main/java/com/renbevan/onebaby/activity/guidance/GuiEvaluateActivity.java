/*
 * Shows the comment list for one item passed in the launching intent, pages through it, and lets
 * the user reply to a comment, delete their own or post new text. Every request goes through
 * HtttpVisit with the shared handler, whose callback fills the list, clears the chosen reply
 * target, and re-fetches page 1 after a successful send or delete. Calls share perpage (the
 * current page), circleList (the rows gathered so far) and pjContid/pjclissid/pjHFid (the comment
 * chosen in setHfClick), which must be set before a send goes out.
 */
package com.renbevan.onebaby.activity.guidance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.guidance.GuiEvaluateListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.circle.CirclePostMsgBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.DeletePopWindow;

import java.util.ArrayList;
import java.util.HashMap;

public class GuiEvaluateActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2, View.OnClickListener, TextWatcher,
		GuiEvaluateListAdapter.HFLisener, DeletePopWindow.PopDelLisener {

	/**
	 * These default to empty strings, so when no login bean is stored every request carries empty
	 * ids and token.
	 */
	private String userid = "", usercode = "", token = "";

	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;

	@Bind(R.id.guidance_evaluate_send_view)
	TextView sendView;

	@Bind(R.id.guidance_evaluate_edit)
	EditText evaluateEdit;
	/**
	 * Last text seen by onTextChanged; afterTextChanged reads it to choose the send button's
	 * background.
	 */
	private CharSequence temp;

	private CircleDetailBean circleDetailBean;

	private DeletePopWindow popWindow;

	/**
	 * Reply target taken from setHfClick and read by sendData and deleteComment; the list and send
	 * replies reset all three to empty.
	 */
	private String pjContid, pjclissid, pjHFid;

	private PullToRefreshScrollView pullToRefreshScrollView;
	private CustomListView listView;

	private GuiEvaluateListAdapter evaluateAdapter;

	/**
	 * Page number sent with each list request, starting at 1; pull-down resets it and pull-up
	 * increments it.
	 */
	private int perpage = 1;

	private ArrayList<CirclePostMsgBean> circleList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance_evaluate_layout);
		// Binding has to come before the listeners below, because the bound fields are null until
		// then.
		ButterKnife.bind(this);

		// Read before initViews, because initViews calls getData, which takes the content and
		// class ids from this bean.
		circleDetailBean = (CircleDetailBean) getIntent().getSerializableExtra(
				"data");

		LoginBean login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (null != login) {
			userid = login.getUserid();
			usercode = login.getUsertypecode();
			token = login.getToken();
		}

		rightLayout.setOnClickListener(this);
		sendView.setOnClickListener(this);

		initViews();

		circleList = new ArrayList<CirclePostMsgBean>();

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

		listView = (CustomListView) findViewById(R.id.listview_mymessage);

		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.layScroll);
		// Proxy (false, true) sets the pull-up labels at the end of the list; proxy (true, false)
		// below blanks the pull-down labels.
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setPullLabel("上拉加载...");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel("正在加载...");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("松开加载更多...");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true)
				.setVillable(false);

		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setPullLabel("");
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel("");
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false)
				.setReleaseLabel("");

		pullToRefreshScrollView.setOnRefreshListener(this);

		evaluateEdit.addTextChangedListener(this);

		// This only warns; the first fetch below still runs without a network.
		if (!Util.isNetworkAvailable(this)){
			toast.ToastShow(this, null, "网络链接错误，请稍后再试");
		}

		showdialog(HttpDate.tHigh);
		getData();

	}

	/**
	 * Requests one page of comments for the intent's item, with the page taken from perpage; the
	 * reply comes back to the handler.
	 */
	private void getData() {
		HtttpVisit vist = new HtttpVisit(this, true, "402108",token);
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", perpage);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);

		HashMap<String, Object> deal = new HashMap<String, Object>();
		deal.put("contentid", circleDetailBean.getContentid());
		deal.put("classid", circleDetailBean.getClassid());

		vist.GuideBooksCont(msg, deal, handler);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:// 返回
			this.finish();
			Util.activity_Out(this);
			break;
		case R.id.guidance_evaluate_send_view:// 发送评论
			String edtcont = evaluateEdit.getEditableText().toString().trim();
			// Text alone is not enough: a send also needs pjContid from setHfClick. Every list
			// reply clears it, so a comment must be picked again before each send; otherwise the
			// network-error toast is shown.
			if (edtcont != null && edtcont.length() > 0) {
				if (pjContid != null && pjContid.length() > 0) {

					if (Util.isNetworkAvailable(this)){
						showupdialog();
						sendData(edtcont);
						MyUtil.HideKeyboard(evaluateEdit);
					} else {
						Toast.makeText(this, "网络链接错误，请稍后再试",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "网络链接错误，请稍后再试",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "要先输入内容哦!", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the text against the chosen comment's content and class ids; rplreviewid is added only
	 * when a reply id was chosen.
	 */
	private void sendData(String edtcont) {
		HtttpVisit vist = new HtttpVisit(this, true, "402007",token);
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);

		HashMap<String, Object> deal = new HashMap<String, Object>();
		deal.put("contentid", pjContid);
		deal.put("classid", pjclissid);
		deal.put("content", edtcont);
		if (pjHFid != null && pjHFid.length() > 0) {
			deal.put("rplreviewid", pjHFid);
		}

		vist.Bbs_Medata_send(msg, deal, handler);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (Util.isNetworkAvailable(this)) {
			perpage = 1;
			getData();
		} else {
			// Without a network the spinner would keep running, so the refresh is ended here
			// before the warning.
			pullToRefreshScrollView.onRefreshComplete();
			toast.ToastShow(this, null, "网络链接错误，请稍后再试");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (Util.isNetworkAvailable(this)) {
			// The page advances first; if that page comes back empty, the handler steps perpage
			// back so the next pull asks for the same page again. Example: on page 2, a pull-up
			// asks for 3; an empty reply returns perpage to 2.
			perpage++;
			getData();
		} else {
			pullToRefreshScrollView.onRefreshComplete();
			Toast.makeText(this, getResources().getString(R.string.connect_error_warnning),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 处理网络请求结果 */
	private Handler handler = new Handler(new Handler.Callback() {

		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {

			// Every reply ends the pull-to-refresh spinner, whichever request it answers.
			pullToRefreshScrollView.onRefreshComplete();

			switch (msg.what) {
			case 101:// 评论列表

				dismissdialog();
				dismissupdialog();

				pjContid = "";
				pjclissid = "";
				pjHFid = "";

				HttpResultBean bean = (HttpResultBean) msg.obj;
				ArrayList<CirclePostMsgBean> list = (ArrayList<CirclePostMsgBean>) bean.obj;

				// Page 1 replaces the rows with a fresh list, but only when the code equals the
				// success code; later pages are appended to circleList. In both cases a new
				// adapter is built over the whole list and set again.
				if (perpage == 1) {
					if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
						circleList = new ArrayList<CirclePostMsgBean>();
						circleList.addAll(list);
						evaluateAdapter = new GuiEvaluateListAdapter(mContext,
								circleList, MyUtil.GL11(circleList));
						evaluateAdapter.setHFLisener(GuiEvaluateActivity.this);
						listView.setAdapter(evaluateAdapter);
					} else {
						Toast.makeText(GuiEvaluateActivity.this, bean.error,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					if (list != null && list.size() > 0) {
						circleList.addAll(list);
						evaluateAdapter = new GuiEvaluateListAdapter(mContext,
								circleList, MyUtil.GL11(circleList));
						evaluateAdapter.setHFLisener(GuiEvaluateActivity.this);
						listView.setAdapter(evaluateAdapter);
					} else {
						perpage--;
						Toast.makeText(
								GuiEvaluateActivity.this,
								getResources().getString(
										R.string.loadmore_nodata_warnning),

								Toast.LENGTH_SHORT).show();
					}
				}
				break;

			case 107:// 发送评论

				HttpResultBean resultBean = (HttpResultBean) msg.obj;

				pjContid = "";
				pjclissid = "";
				pjHFid = "";

				// On success the edit box is emptied and page 1 is fetched again so the new
				// comment appears; the dialogs stay up until that list reply dismisses them.
				if ("0000".equals(resultBean.code)) {

					evaluateEdit.setText("");

					perpage = 1;
					getData();

				} else {

					dismissdialog();
					dismissupdialog();

					toast.ToastShow(mContext, null, resultBean.error);
				}

				break;

			case 109:// 删除评论
				dismissupdialog();
				dismissdialog();

				HttpResultBean resultBean_delete = (HttpResultBean) msg.obj;

				// After a successful delete, page 1 is fetched again in the same way.
				if ("0000".equals(resultBean_delete.code)) {
					perpage = 1;
					getData();
				} else {
					Toast.makeText(GuiEvaluateActivity.this,
							resultBean_delete.error, Toast.LENGTH_SHORT).show();
				}

				break;

			default:
				break;
			}

			// Returning false lets the Handler's own handleMessage run after this callback as
			// well.
			return false;
		}
	});

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		temp = s;

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (temp.length() > 0) {
			sendView.setBackgroundResource(R.drawable.gb_title_itme_bg1);
		} else {
			sendView.setBackgroundResource(R.drawable.gb_title_itme_bg);
		}
	}

	@Override
	public void setHfClick(String cnid, String clid, String hfid,
			final String euserid, View view) {
		pjContid = cnid;
		pjclissid = clid;
		pjHFid = hfid;

		// Another user's comment opens the keyboard for a reply, and the user's own comment opens
		// the delete pop-up. The keyboard call is posted with a 10 ms delay so it runs after the
		// current click has been handled.
		if (!euserid.equals(userid)) {
			handler.postDelayed(new Runnable() {
				public void run() {
					MyUtil.ShowKeyboard(evaluateEdit);
				}
			}, 10);
		} else {
			popWindow = new DeletePopWindow(this, true);
			popWindow.setPopDelLisener(this);

			// UNSPECIFIED specs measure the row at its natural height. Offsetting the drop-down by
			// minus that height puts the pop-up over the row instead of below it, 20 px in from
			// the row's left edge.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(w, h);
			int wwwhigh = view.getMeasuredHeight();

			popWindow.showAsDropDown(view, 20, -wwwhigh);
		}
	}

	@Override
	public void setPopClick(String state) {
		// The pop-up is dismissed whatever was chosen; "sc" deletes, "hf" opens the keyboard for a
		// reply, and any other state does nothing more.
		popWindow.dismiss();
		if ("sc".equals(state)) {
			if (Util.isNetworkAvailable(this)) {
				deleteComment();
			} else {
				Toast.makeText(this, getResources().getString(R.string.connect_error_warnning),
						Toast.LENGTH_SHORT).show();
			}
		} else if ("hf".equals(state)) {
			handler.postDelayed(new Runnable() {
				public void run() {
					MyUtil.ShowKeyboard(evaluateEdit);
				}
			}, 10);
		}
	}

	/**
	 * Deletes using the content and class ids of the intent's item, not the stored pjContid;
	 * reviewid is added only when a comment id was chosen.
	 */
	private void deleteComment() {
		HtttpVisit vist = new HtttpVisit(this, true, "402010",token);
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);

		HashMap<String, Object> del = new HashMap<String, Object>();
		del.put("contentid", circleDetailBean.getContentid());
		del.put("classid", circleDetailBean.getClassid());
		if (pjHFid != null && pjHFid.length() > 0) {
			del.put("reviewid", pjHFid);
		}

		vist.deleteComment(msg, del, handler);

	}

}
