/*
 * Shows two circle lists for the logged-in user: joined circles in a grid and recommended circles
 * in a list, both filled by one 402105 request. The shared handler sorts replies by what: 101
 * replaces both lists, 102 and failure codes show the retry layout, and 106 moves a newly joined
 * circle from the recommended list to the joined one. A join starts from the recommended adapter's
 * delete callback, which saves the row in addPosition so the 106 reply knows which row to move.
 * startTag counts list replies, so onResume reloads only after the first load has come back.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.circle.CircleDetailActivity;
import com.renbevan.onebaby.adapter.circle.CircleNoAdapter;
import com.renbevan.onebaby.adapter.circle.CircleYesAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.ParentalBean;
import com.renbevan.onebaby.bean.ParentalBeans;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 家长天地：我加入的圈子和推荐的圈子
 */
public class ParentalActivity extends BaseActivity implements AdapterView.OnItemClickListener, CircleNoAdapter.DeleteLisener {

	private GridView joinGrid;
	private ListView recommendList;
	/**
	 * The handler clears and refills this list in place and then notifies yesAdapter, which was
	 * built over it in initViews.
	 */
	private ArrayList<ParentalBean> myList = new ArrayList<ParentalBean>();
	private ArrayList<ParentalBean> recommendBeans = new ArrayList<ParentalBean>();
	private CircleYesAdapter yesAdapter;
	private CircleNoAdapter noAdapter;
	private LoginBean loginBean;
	/**
	 * These stay empty strings when no login bean is stored, so the requests then go out with
	 * empty id, type code and token rather than null.
	 */
	private String userid = "", usercode = "", token = "";
	/**
	 * 正在加入的推荐圈子的位置
	 */
	private int addPosition;
	/**
	 * 请求返回次数，大于0时onResume刷新列表
	 */
	private int startTag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThisApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_parental_layout);
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (loginBean != null) {
			userid = loginBean.getUserid();
			usercode = loginBean.getUsertypecode();
			token = loginBean.getToken();
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is passed to the hosting parent activity, so this screen expects to run
			// embedded in one; other keys go the normal way.
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		// The retry layout hides itself, shows the upper loading dialog and repeats the list
		// request.
		filedLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				getData();
			}
		});
		joinGrid = (GridView) findViewById(R.id.parental_join_grid);
		recommendList = (ListView) findViewById(R.id.parental_recommend_list);
		yesAdapter = new CircleYesAdapter(this, myList);
		joinGrid.setAdapter(yesAdapter);
		noAdapter = new CircleNoAdapter(this, recommendBeans);
		noAdapter.setDeleteLisener(this);
		recommendList.setAdapter(noAdapter);
		joinGrid.setOnItemClickListener(this);
		recommendList.setOnItemClickListener(this);
		// The network check only warns; the request below is sent either way.
		if (!Util.isNetworkAvailable(this)) {
			showShortToast("网络链接错误，请稍后再试");
		}
		showdialog(HttpDate.tHigh);
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从圈子详情回来时，加入或退出的圈子要重新获取
		if (startTag > 0) {
			getData();
		}
	}

	/**
	 * 两个请求共用的请求头
	 */
	private HashMap<String, Object> header() {
		// Both getData and addCircle start from this map, so a change here affects both requests.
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
		return msg;
	}

	/**
	 * 获取我的圈子和推荐圈子
	 */
	private void getData() {
		HtttpVisit vist = new HtttpVisit(this, true, "402105", token);
		HashMap<String, Object> msg = header();
		HashMap<String, Object> deal = new HashMap<String, Object>();
		deal.put("classtype", "300000");
		vist.ParentalList(msg, deal, handler);
	}

	/**
	 * 加入圈子，与圈子菜单的加入相同
	 */
	private void addCircle(ParentalBean bean) {
		// flag 0 and the circle's id and name make up the join body; the reply reaches the handler
		// as what 106.
		HtttpVisit vist = new HtttpVisit(this, true, "402006", token);
		HashMap<String, Object> msg = header();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("flag", 0);
		map.put("classid", bean.getClassid());
		map.put("classname", bean.getClassname());
		vist.Bbs_add_circle(msg, map, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Both dialogs are dismissed for every message, whichever one was shown for the
			// request.
			dismissdialog();
			dismissupdialog();
			switch (msg.what) {
			case 101:// 圈子列表
				// Only list replies count, failed ones included, so a failed first load still
				// turns on reloading in onResume.
				startTag++;
				HttpResultBean bean = (HttpResultBean) msg.obj;
				// Success needs both the success code and a result object; a null my or recommend
				// part just leaves that list empty.
				if (HttpDate.SUCCESS_CODE.equals(bean.code) && bean.obj != null) {
					ParentalBeans beans = (ParentalBeans) bean.obj;
					myList.clear();
					if (beans.getMy() != null) {
						myList.addAll(beans.getMy());
					}
					recommendBeans.clear();
					if (beans.getRecommend() != null) {
						recommendBeans.addAll(beans.getRecommend());
					}
					yesAdapter.notifyDataSetChanged();
					noAdapter.notifyDataSetChanged();
				} else {
					filedLayout.setVisibility(View.VISIBLE);
					showShortToast(bean.error);
				}
				break;
			// what 102 carries a plain message string and shows the retry layout.
			case 102:
				filedLayout.setVisibility(View.VISIBLE);
				showShortToast((String) msg.obj);
				break;
			case 106:// 加入圈子
				HttpResultBean addBean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(addBean.code)) {
					showShortToast("添加成功");
					// 加入的圈子从推荐里移到我的圈子末尾，并滑入显示
					ParentalBean added = recommendBeans.remove(addPosition);
					added.setState("-99");
					myList.add(added);
					yesAdapter.notifyDataSetChanged();
					noAdapter.notifyDataSetChanged();
				} else {
					showShortToast(addBean.error);
				}
				break;
			}
			return false;
		}
	});

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CircleDetailActivity.class);
		// The grid's id picks which list the row came from and whether the detail screen gets type
		// "0" (joined) or "1" (not joined).
		if (parent.getId() == R.id.parental_join_grid) {
			intent.putExtra("data", myList.get(position));
			intent.putExtra("type", "0");// 已加入
		} else {
			intent.putExtra("data", recommendBeans.get(position));
			intent.putExtra("type", "1");// 未加入
		}
		startActivity(intent);
		Util.activity_In(this);
	}

	@Override
	public void setDeleteStart() {
	}

	@Override
	public void setDeleteEnd(int position) {
		if (!Util.isNetworkAvailable(this)) {
			showShortToast("网络链接错误，请稍后再试");
			return;
		}
		addPosition = position;
		showupdialog();
		addCircle(recommendBeans.get(position));
	}
}
