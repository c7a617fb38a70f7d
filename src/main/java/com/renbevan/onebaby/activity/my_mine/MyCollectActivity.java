/*
 * Shows the logged-in user's collected items in a pull-to-refresh list, fetched ten per page.
 * onCreate reads the saved login bean, and initViews derives the user and role codes from it, sets
 * up the list and adapter, and requests page 1. Both requests, the list fetch (301102) and the
 * delete (402008), report to the one handler. That handler dismisses the dialogs, ends the pull
 * animation, and then either replaces or extends allList depending on PERPAGE. PERPAGE is the
 * shared paging state: pull-down, restart and a successful delete reset it to 1, pull-up adds one,
 * and "no data" replies roll it back.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renbevan.onebaby.activity.cyclopedia.CyclopediaContentActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;
import com.renbevan.onebaby.adapter.my_mine.MyCollectListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.my_mine.MyCollectBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2{

	/**
	 * Filled by ButterKnife.bind in onCreate and null before that call; initViews attaches the
	 * click listener to it.
	 */
	@Bind(R.id.gbcont_back_img) ImageView gbcontBackImg;
	private ImageView empty_image;
	private TextView empty_text;

	private PullToRefreshListView pullToRefreshListView;
	
	private MyCollectListAdapter myCollectListAdapter;
	
	private ArrayList<MyCollectBean> myCollectList;
	private ArrayList<MyCollectBean> allList;

	private LoginBean loginBean;
	/**
	 * Empty strings until initViews copies them from the login bean; each request sends them as
	 * userid, rolecode and usertypecode.
	 */
	private String userid ="", usercode = "", rolecode = "";
	
	/**
	 * Sent as perpage in each request; the handler treats a value above 1 as "append to the list"
	 * and 1 as "replace the list".
	 */
	private int PERPAGE = 1;//当前页码
	private final String PAGESIZE = "10";//每页10条数据

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect_layout);
		ButterKnife.bind(this);
		// ButterKnife must bind and the login bean must be loaded before initViews, which reads
		// both.
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}
	
	@Override
	protected void initViews() {
		if (loginBean != null) {
			userid = loginBean.getUserid();
			usercode = loginBean.getUsertypecode();
			// Managers send their parent code as rolecode; every other user type sends its home
			// institution code.
			if (usercode.equals(Constants.MANAGER_USER_CODE)) {
				rolecode = loginBean.getParentcode();
			} else {
				rolecode = loginBean.getHomeinstcode();
			}
		}
		
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);// 失败布局
		filedLayout.setVisibility(View.GONE);
		// Tapping the failure layout hides it, shows the update dialog and retries the current
		// PERPAGE.
		filedLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				isNet();
			}
		});
		
		empty_text = (TextView) findViewById(R.id.empty_text);// 字
		empty_image = (ImageView) findViewById(R.id.empty_image);// 图片
		
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.collect_listview);
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setVillable(false);// 隐藏
		// Blank pull-down labels, so refreshing from the top shows no text.
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
		
		pullToRefreshListView.setOnRefreshListener(this);
		gbcontBackImg.setOnClickListener(this);
		
		// The handler dismisses this dialog on every reply, whatever its code.
		showdialog(HttpDate.tHigh);
		
		// Must run before isNet so allList and the adapter exist when the first reply reaches the
		// handler.
		initAdapter();
		
		isNet();
	}
	
	/**
	 * Builds a shared request envelope of fixed values plus the user identity and paging fields,
	 * with a body holding only userid. The reply is handed to handler.
	 */
	private void getCollectData(){
		HtttpVisit htttpVisit = new HtttpVisit(this, true, "301102",loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("listnum", 1);
		msg.put("modulenum", "01");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("rolecode", rolecode);
		msg.put("usertypecode", usercode);
		msg.put("listflag", 0);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", PAGESIZE);
		msg.put("perpage", PERPAGE);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, Object> map = new HashMap<>();
		map.put("userid", loginBean.getUserid());
		htttpVisit.MyCollect(msg, map, handler);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gbcont_back_img:
			finish();
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Uses the same envelope as the list fetch under service code 402008, with a body naming the
	 * item by contentid and classid and type "8". The reply goes to handler, whose 108 branch
	 * reloads page 1 on success.
	 */
	private void delete(String contentid, String classid){
		HtttpVisit vist = new HtttpVisit(this, true, "402008",loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("listnum", 1);
		msg.put("modulenum", "01");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("rolecode", rolecode);
		msg.put("usertypecode", usercode);
		msg.put("listflag", 0);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", PAGESIZE);
		msg.put("perpage", PERPAGE);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, Object> map = new HashMap<>();
		map.put("contentid", contentid);
		map.put("classid", classid);
		map.put("type", "8");
		vist.BbsHome_collect(msg, map, handler);
	}
	
	@Override
	public void onRestart() {
		// Also runs when returning from a detail screen opened by itemClick.
		super.onRestart();
		// Returning to this screen reloads the list from page 1.
		PERPAGE = 1;
		isNet();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		PERPAGE = 1;
		isNet();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Increments before requesting. If the reply is 103 or 104, the handler steps back, so the
		// next pull-up asks for the same page. Example: on page 2, a pull-up sends 3, the reply is
		// 104, and PERPAGE returns to 2.
		PERPAGE++;
		isNet();
	}
	
	
	/**
	 * 加载收藏列表
	 */
	private void isNet(){
		getCollectData();
	}
	
	
	private Handler handler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// These run before the switch, so the spinner and dialogs always close, even
					// for unknown codes.
					dismissdialog();
					dismissupdialog();
					pullToRefreshListView.onRefreshComplete();
					switch (msg.what) {
					case 101://成功
						try {
							filedLayout.setVisibility(View.GONE);
							HttpResultBean resultBean = (HttpResultBean) msg.obj;
							if (resultBean != null) {
								// Example: page 1 returns 10 items, so allList holds 10. A pull-up
								// then fetches page 2 with 4 items, and allList grows to 14.
								if (PERPAGE > 1) {
									myCollectList = (ArrayList<MyCollectBean>) resultBean.obj;
									if (myCollectList != null && myCollectList.size() > 0) {
										for (int i = 0; i < myCollectList.size(); i++) {
											if (allList != null) {
												allList.add(myCollectList.get(i));
											}
										}
										myCollectListAdapter.notifyDataSetChanged();
									}
								}else {
									myCollectList = (ArrayList<MyCollectBean>) resultBean.obj;
									// Clearing first lets a refresh drop items removed since the
									// last load. The adapter is notified even when the page is
									// empty, so the list empties too.
									allList.clear();
									if (myCollectList != null && myCollectList.size() > 0) {
										for (int i = 0; i < myCollectList.size(); i++) {
											if (allList != null) {
												allList.add(myCollectList.get(i));
											}
										}
									}
									myCollectListAdapter.notifyDataSetChanged();
								}
							}
						} catch (Exception e) {
							// Reached if, for example, resultBean.obj is not a list of
							// MyCollectBean. On a later page only a toast appears and the items
							// already shown stay; on page 1 the failure layout replaces the list.
							if (PERPAGE > 1) {
								toast.ToastShow(MyCollectActivity.this, null, "数据异常");
							}else if(PERPAGE==1){
								filedLayout.setVisibility(View.VISIBLE);
								empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
								empty_text.setText("数据异常");
							}
						}
						break;
					case 102://程序异常
						filedLayout.setVisibility(View.VISIBLE);
						empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
						empty_text.setText("程序在访问网络过程中出现异常！");
						break;
					case 103://没有数据
						filedLayout.setVisibility(View.VISIBLE);
						empty_image.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
						empty_text.setText("暂时没有数据");
						// Undoes the increment from onPullUpToRefresh so the page number matches
						// the last page that actually loaded.
						if (PERPAGE > 1) {
							PERPAGE--;	
						}else{
							PERPAGE = 1;
						}
						break;
					case 104://没有更多数据
						filedLayout.setVisibility(View.GONE);
						toast.ToastShow(MyCollectActivity.this, null, "没有更多的数据");
						if (PERPAGE > 1) {
							PERPAGE--;	
						}else{
							PERPAGE = 1;
						}
						break;
					case 105://缓存
						Toast.makeText(MyCollectActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
						// Cached data, when present, replaces the list as if it were page 1. With
						// no cached data, the failure layout is shown instead.
						HttpResultBean resultBean = (HttpResultBean) msg.obj;
						if (resultBean != null) {
							myCollectList = (ArrayList<MyCollectBean>) resultBean.obj;
							allList.clear();
							if (myCollectList != null && myCollectList.size() > 0) {
								Toast.makeText(MyCollectActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
								for (int i = 0; i < myCollectList.size(); i++) {
									if (allList != null) {
										allList.add(myCollectList.get(i));
									}
								}
								myCollectListAdapter.notifyDataSetChanged();
							}else {
								filedLayout.setVisibility(View.VISIBLE);
								empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
								empty_text.setText("网络连接错误");
							}
						}else {
							filedLayout.setVisibility(View.VISIBLE);
							empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
							empty_text.setText("网络连接错误");
						}
						break;
					case 106:
						filedLayout.setVisibility(View.VISIBLE);
						empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
						// Shows msg.obj's text in the failure layout, while 107 shows it as a
						// toast and leaves the list visible.
						empty_text.setText(msg.obj.toString());
						break;
					case 107:
						filedLayout.setVisibility(View.GONE);
						Toast.makeText(MyCollectActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
						break;
					case 108://取消收藏
						HttpResultBean httpResultBean_c = (HttpResultBean) msg.obj;
						if (httpResultBean_c!=null) {
							// The list is reloaded only when the reply code equals
							// HttpDate.SUCCESS_CODE and HttpDate.TAG is true. Any other code shows
							// the reply's error text instead.
							if (HttpDate.SUCCESS_CODE.equals(httpResultBean_c.code)) {
								if (HttpDate.TAG) {
									Toast.makeText(mContext, httpResultBean_c.error, Toast.LENGTH_SHORT).show();
									// Reloads the list from page 1.
									PERPAGE = 1;
									getCollectData();
								}
							}else {
								Util.Toasts(httpResultBean_c.error, mContext);
							}
						}
						break;
					default:
						break;
					}
					return false;
				}
			});


	//适配器
	private void initAdapter() {
		// Created once and shared by reference with the adapter. The handler edits it in place and
		// then calls notifyDataSetChanged, so reassigning it would disconnect the adapter from it.
		allList = new ArrayList<MyCollectBean>();
		myCollectListAdapter = new MyCollectListAdapter(this, allList);
		pullToRefreshListView.setAdapter(myCollectListAdapter);
		myCollectListAdapter.setDeleteItemListener(new MyCollectListAdapter.DeleteItemListener() {
			
			@Override
			public void deleteItem(String contentid, String classid) {
				delete( contentid, classid);
			}

			@Override
			public void itemClick(MyCollectBean bean) {
				// Passes contentid, classid and userid to the detail screen, which is chosen by
				// classtype. "100000" opens the guide book, "200000" and "4" both open
				// CyclopediaContentActivity, and "300000" opens the forum under the extra key
				// "bean" rather than "data". Any other classtype does nothing.
				CircleDetailBean bean_s = new CircleDetailBean();
				bean_s.setContentid(bean.getContentid());
				bean_s.setClassid(bean.getClassid());
				bean_s.setUserid(bean.getUserid());
				if (bean.getClasstype().equals("100000")) {//育儿指南
					Intent intent = new Intent(MyCollectActivity.this, GuideBooksDetailActivity.class);
					intent.putExtra("data", bean_s);
					startActivity(intent);
					Util.activity_In(MyCollectActivity.this);
				}else if (bean.getClasstype().equals("200000")) {//百科
					Intent intent = new Intent(MyCollectActivity.this, CyclopediaContentActivity.class);
					intent.putExtra("data", bean_s);
					startActivity(intent);
					Util.activity_In(MyCollectActivity.this);
				}else if (bean.getClasstype().equals("300000")) {//育儿论坛
					Intent intent = new Intent(MyCollectActivity.this, ForumHomeActivity.class);
					intent.putExtra("bean", bean_s);
					startActivity(intent);
					Util.activity_In(MyCollectActivity.this);
				}else if (bean.getClasstype().equals("4")) {
					Intent intent = new Intent(MyCollectActivity.this, CyclopediaContentActivity.class);
					intent.putExtra("data", bean_s);
					startActivity(intent);
					Util.activity_In(MyCollectActivity.this);
				}
			}
		});
	}
	
}
