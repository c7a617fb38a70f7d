/*
 * Keyword search screen whose mode comes from the "tag" extra. From HomeChildrenhelpActivity it
 * searches help requests (service 207100) into helpList; otherwise it searches articles, or circle
 * posts when the tag is CircleDetailActivity, through service 402102 into circleList. initViews
 * binds one adapter based on tag, and the handler and onItemClick branch on the same tag, so all
 * three always work on the same list. A search starts from the search button only after a
 * non-empty keyword and a network check pass. Each reply dismisses the progress dialog and either
 * shows rows or shows a message in the empty layout.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeHelpItemActivity;
import com.renbevan.onebaby.adapter.guidance.GuidanceBooksListAdapter;
import com.renbevan.onebaby.adapter.home.HomehelpAllAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeChildrenHelpBean;
import com.renbevan.onebaby.bean.home.HomeHelpBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索界面：育儿百科（首页、百科）、圈子帖子（圈子菜单，带classid）、求助信息（我要求助）
 */
public class SearchSeekActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private EditText searchEdit;
	private TextView emptyView;
	private ListView listView;
	/**
	 * 从哪个界面进入：SearchActivity、CircleDetailActivity、HomeChildrenhelpActivity，首页不传
	 */
	private String tag;
	private String classid;
	private LoginBean loginBean;
	/**
	 * Empty-string defaults let requests still be built when no login bean is saved; they are then
	 * sent with blank user fields.
	 */
	private String userid = "", usercode = "", token = "";
	private ArrayList<CircleDetailBean> circleList = new ArrayList<CircleDetailBean>();
	private ArrayList<HomeHelpBean> helpList = new ArrayList<HomeHelpBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_seek_layout);
		tag = getIntent().getStringExtra("tag");
		classid = getIntent().getStringExtra("classid");
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (loginBean != null) {
			userid = loginBean.getUserid();
			usercode = loginBean.getUsertypecode();
			token = loginBean.getToken();
		}
		initViews();
	}

	@Override
	protected void initViews() {
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		emptyView = (TextView) findViewById(R.id.empty_text);
		searchEdit = (EditText) findViewById(R.id.search_seek_edit);
		listView = (ListView) findViewById(R.id.search_seek_list);
		findViewById(R.id.search_seek_back_img).setOnClickListener(this);
		findViewById(R.id.search_seek_view).setOnClickListener(this);
		// The adapter is chosen once and holds the list object itself, so later clear and addAll
		// calls show up after notifyDataSetChanged.
		if ("HomeChildrenhelpActivity".equals(tag)) {
			searchEdit.setHint("搜索求助信息");
			listView.setAdapter(new HomehelpAllAdapter(this, helpList));
		} else {
			if ("CircleDetailActivity".equals(tag)) {
				searchEdit.setHint("搜索圈子帖子");
			}
			listView.setAdapter(new GuidanceBooksListAdapter(this, circleList));
		}
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_seek_back_img:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.search_seek_view:
			String keyword = searchEdit.getEditableText().toString().trim();
			// The keyword is trimmed first, so input made only of spaces counts as empty and no
			// request is sent.
			if (keyword.length() <= 0) {
				showShortToast("请输入搜索内容");
				return;
			}
			if (!Util.isNetworkAvailable(this)) {
				showShortToast("网络链接错误，请稍后再试");
				return;
			}
			MyUtil.HideKeyboard(searchEdit);
			// Any failure layout from the previous search is hidden before the new request starts.
			filedLayout.setVisibility(View.GONE);
			showupdialog();
			if ("HomeChildrenhelpActivity".equals(tag)) {
				searchHelp(keyword);
			} else {
				searchContent(keyword);
			}
			break;
		}
	}

	/**
	 * 搜索百科文章或圈子帖子
	 */
	private void searchContent(String keyword) {
		HtttpVisit vist = new HtttpVisit(this, true, "402102", token);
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
		// Circle searches send classtype 300000 and all others send 200000; classid narrows the
		// search only when the caller passed one.
		if ("CircleDetailActivity".equals(tag)) {
			deal.put("classtype", "300000");
		} else {
			deal.put("classtype", "200000");
		}
		if (classid != null) {
			deal.put("classid", classid);
		}
		deal.put("keyword", keyword);
		vist.Bbs_Medata(msg, deal, handler);
	}

	/**
	 * 搜索求助信息
	 */
	private void searchHelp(String keyword) {
		HtttpVisit vist = new HtttpVisit(this, true, "207100", token);
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("nhfpccode", 1);
		msg.put("perpage", 0);
		msg.put("pagesize", 0);
		msg.put("imwidth", 0);
		msg.put("reversal", "1");
		msg.put("userid", userid);
		// childcode comes from the child chosen on the home screen, indexed by
		// HomeActivity.choseChildIndex, which must be a valid index into the student list; without
		// children an empty string is sent.
		if (loginBean != null && loginBean.getStudents() != null && loginBean.getStudents().size() > 0)
			msg.put("childcode", ((HomeStudentbean) loginBean.getStudents().get(HomeActivity.choseChildIndex)).getChildcode());
		else
			msg.put("childcode", "");
		msg.put("modulenum", "07");
		msg.put("listnum", 1);
		msg.put("usertypecode", usercode);
		msg.put("imheight", 0);
		msg.put("parentcode", 0);
		// rolecode is filled from the parent code, or an empty string when no login bean exists.
		msg.put("rolecode", loginBean != null ? loginBean.getParentcode() : "");
		HashMap<String, Object> deal = new HashMap<String, Object>();
		deal.put("keyword", keyword);
		vist.GetHomehelpList(msg, deal, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Dismissed before the switch, so every reply closes the progress dialog, including
			// codes with no case below.
			dismissupdialog();
			HttpResultBean bean = (HttpResultBean) msg.obj;
			switch (msg.what) {
			case 101:
				if ("HomeChildrenhelpActivity".equals(tag)) {
					// Help results arrive wrapped in a HomeChildrenHelpBean whose getAll list is
					// copied; article and post results arrive as a plain list.
					HomeChildrenHelpBean helpBean = (HomeChildrenHelpBean) bean.obj;
					helpList.clear();
					if (helpBean != null && helpBean.getAll() != null) {
						helpList.addAll(helpBean.getAll());
					}
					// The tip text is shown only when nothing was found.
					showResult(helpList.size(), "没有找到相关的求助信息");
				} else {
					ArrayList<CircleDetailBean> list = (ArrayList<CircleDetailBean>) bean.obj;
					circleList.clear();
					if (list != null) {
						circleList.addAll(list);
					}
					showResult(circleList.size(), "没有找到相关的内容");
				}
				break;
			// Each error code clears both lists, so rows from an earlier search disappear. The
			// empty layout then shows the server's error text for 103, or a fixed message for 104
			// and 105.
			case 103:
				circleList.clear();
				helpList.clear();
				showResult(0, bean.error);
				break;
			case 104:
				circleList.clear();
				helpList.clear();
				showResult(0, "网络连接失败");
				break;
			case 105:
				circleList.clear();
				helpList.clear();
				showResult(0, "程序访问网络出现异常");
				break;
			}
			return false;
		}
	});

	/**
	 * Notifies whichever adapter initViews bound, then shows the empty layout with tip when size
	 * is 0; emptyView text is changed only in that case.
	 */
	private void showResult(int size, String tip) {
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		if (size > 0) {
			filedLayout.setVisibility(View.GONE);
		} else {
			filedLayout.setVisibility(View.VISIBLE);
			emptyView.setText(tip);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Each mode opens its own screen: help items go to HomeHelpItemActivity with tag "all",
		// circle posts go to ForumHomeActivity under "bean", and articles go to the content screen
		// under "data".
		if ("HomeChildrenhelpActivity".equals(tag)) {
			intent = new Intent(this, HomeHelpItemActivity.class);
			intent.putExtra("data", helpList.get(position));
			intent.putExtra("tag", "all");
		} else if ("CircleDetailActivity".equals(tag)) {
			intent = new Intent(this, ForumHomeActivity.class);
			intent.putExtra("bean", circleList.get(position));
		} else {
			intent = new Intent(this, CyclopediaContentActivity.class);
			intent.putExtra("data", circleList.get(position));
		}
		startActivity(intent);
		Util.activity_In(this);
	}
}
