/*
 * Shows a category grid and a paged list of parent–child game entries, and opens an entry's detail
 * screen when it is tapped. onCreate reads the stored login bean; for user type "5003" it also
 * reads the selected child's birthday. getData requests the category list, and its reply in
 * mHandler picks a default category, builds the grid, stores the classid and calls getListData,
 * whose reply replaces or extends the list. Grid taps, pull gestures and mHandler share perpage,
 * classid, index and circleDetailList, so perpage must be set before each list request.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.guidance.GuidanceBooksGridAdapter;
import com.renbevan.onebaby.adapter.ParentsClidListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.cyclopedia.GuidanceBookTypeBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ParentsClidGameActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, View.OnClickListener
{
	private ImageView backView;
	/**
	 * These stay empty strings when no login bean is stored, and are then sent as-is in every
	 * request.
	 */
	private String userid = "";
	private String usercode = "";
	private String token = "";
	private String classid = "";
	private GridView gridView;
	private PullToRefreshListView pullToRefreshListView;
	private TextView emptyView;
	private ImageView emptyImage;
	private ArrayList<GuidanceBookTypeBean> typeList;
	private ArrayList<CircleDetailBean> circleList;
	private ArrayList<CircleDetailBean> circleDetailList = new ArrayList<CircleDetailBean>();
	private GuidanceBooksGridAdapter adapter;
	private ParentsClidListAdapter childListAdapter;
	/**
	 * Page number sent with each list request: 1 means the reply replaces the list; higher values
	 * mean it is appended. Pull-up increments it before requesting.
	 */
	private int perpage = 1;
	/**
	 * Position of the default category for "5003" users, chosen by the child's age in months; it
	 * stays 0 if no range matches.
	 */
	private int index = 0;
	/**
	 * An empty birthday makes getTimer return 0, which selects the first category.
	 */
	private String birthday = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parents_chlid_game_layout);
		LoginBean userBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (userBean != null)
		{
			userid = userBean.getUserid();
			usercode = userBean.getUsertypecode();
			token = userBean.getToken();
			// Only the "5003" user type reads a birthday, taking the student at
			// HomeActivity.choseChildIndex.
			if ("5003".equals(userBean.getUsertypecode()))
			{
				if (userBean.getStudents() != null && userBean.getStudents().size() > 0)
				{
					birthday = ((HomeStudentbean) userBean.getStudents().get(HomeActivity.choseChildIndex)).getBirthday();
				}
			}
		}
		initViews();
	}

	@Override
	protected void initViews()
	{
		backView = (ImageView) findViewById(R.id.img_pc_back);
		backView.setOnClickListener(this);

		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		emptyView = (TextView) filedLayout.findViewById(R.id.empty_text);
		emptyImage = (ImageView) filedLayout.findViewById(R.id.empty_image);
		filedLayout.setVisibility(View.GONE);
		filedLayout.setOnClickListener(this);

		gridView = (GridView) findViewById(R.id.pc_grid);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Highlights the tapped category. Resetting perpage to 1 makes the reply replace
				// the list, and passing true shows the update dialog while it loads.
				adapter.setChange(position);
				classid = typeList.get(position).getClassid();
				PerfHelper.setInfo("pc_classid", classid);
				perpage = 1;
				getListData(true);
			}
		});

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pc_listview);
		pullToRefreshListView.setOnItemClickListener(this);
		// Only the footer (pull-up) layout shows labels; the header labels below are blanked.
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setVillable(false);
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
		pullToRefreshListView.setOnRefreshListener(this);

		// Offline only triggers a warning; the category request below is still sent.
		if (!Util.isNetworkAvailable(this))
		{
			Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
		}
		showdialog(HttpDate.tHigh, HttpDate.bHigh);
		getData();
	}

	private void getData()
	{
		// Category request: its reply is handled by mHandler's type-list branch, which then chains
		// into getListData.
		HtttpVisit vist = new HtttpVisit(this, true, "402101", token);
		HashMap datas = new HashMap();
		datas.put("imheight", 0);
		datas.put("usertypecode", usercode);
		datas.put("listnum", 1);
		datas.put("modulenum", "02");
		datas.put("childcode", 0);
		datas.put("userid", userid);
		datas.put("reversal", "1");
		datas.put("imwidth", 0);
		datas.put("pagesize", 0);
		datas.put("perpage", 1);
		datas.put("nhfpccode", 0);
		datas.put("parentcode", 0);

		HashMap del = new HashMap();
		del.put("classtype", "5");
		del.put("type", "1");

		vist.GuideBooks(datas, del, "5", mHandler);
	}

	private void getListData(boolean isFlag)
	{
		// When offline, no request is sent, so mHandler never runs to end the refresh.
		if (!Util.isNetworkAvailable(this))
		{
			Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
		} else
		{
			if (isFlag)
			{
				showupdialog();
			}
			HtttpVisit vist = new HtttpVisit(this, true, "402102", token);
			HashMap datas = new HashMap();
			datas.put("imheight", 0);
			datas.put("usertypecode", usercode);
			datas.put("listnum", 1);
			datas.put("modulenum", "02");
			datas.put("childcode", 0);
			datas.put("userid", userid);
			datas.put("reversal", "1");
			datas.put("imwidth", 0);
			datas.put("pagesize", 20);
			// Pages of 20 entries; perpage is the current page number.
			datas.put("perpage", perpage);
			datas.put("nhfpccode", 0);
			datas.put("parentcode", 0);

			HashMap del = new HashMap();
			del.put("classtype", "5");
			del.put("classid", classid);
			vist.Bbs_Medata(datas, del, mHandler);
		}
	}

	private Handler mHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message msg)
		{
			// Every reply first closes both dialogs and ends any pull-to-refresh, before branching
			// on msg.what.
			dismissdialog();
			dismissupdialog();
			pullToRefreshListView.onRefreshComplete();
			HttpResultBean typeResultBean;
			HttpResultBean circleResultBean;
			switch (msg.what)
			{
				case 101:
					circleResultBean = (HttpResultBean) msg.obj;
					// May be null when the server returned no list; each branch below checks for
					// that.
					circleList = (ArrayList<CircleDetailBean>) circleResultBean.obj;
					// Page 1 replaces the list and rebuilds the adapter; later pages append and
					// refresh it.
					if (perpage == 1)
					{
						// On a failed first page only the error is shown; the previous list and
						// adapter stay on screen.
						if (HttpDate.SUCCESS_CODE.equals(circleResultBean.code))
						{
							// A fresh list and adapter replace the old ones, so stale pages from
							// an earlier category do not remain.
							circleDetailList = new ArrayList<CircleDetailBean>();
							if (circleList != null && circleList.size() > 0)
							{
								filedLayout.setVisibility(View.GONE);
								pullToRefreshListView.setVisibility(View.VISIBLE);
								circleDetailList.addAll(circleList);
								childListAdapter = new ParentsClidListAdapter(ParentsClidGameActivity.this, circleDetailList);
								pullToRefreshListView.setAdapter(childListAdapter);
							} else
							{
								filedLayout.setVisibility(View.VISIBLE);
								pullToRefreshListView.setVisibility(View.GONE);
								// The empty state is pushed 78dp down, the same height setData
								// gives the grid, so the grid stays visible above it.
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
								params.topMargin = MyUtil.dp2px(mContext, 78);
								filedLayout.setLayoutParams(params);
								emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
								emptyView.setText("你想要的数据还没有来哟!");
							}

						} else
						{
							Toast.makeText(ParentsClidGameActivity.this, circleResultBean.error, Toast.LENGTH_SHORT).show();
						}

					} else
					{
						filedLayout.setVisibility(View.GONE);
						pullToRefreshListView.setVisibility(View.VISIBLE);
						if (circleList != null && circleList.size() > 0)
						{
							circleDetailList.addAll(circleList);
							// The adapter is null here when the first page came back empty or
							// failed, so it is created on the first non-empty page.
							if (childListAdapter == null)
							{
								childListAdapter = new ParentsClidListAdapter(ParentsClidGameActivity.this, circleDetailList);
								pullToRefreshListView.setAdapter(childListAdapter);
							} else
							{
								childListAdapter.notifyDataSetChanged();
							}

						} else
						{
							// Steps the page back so the next pull-up asks for the same page
							// again: if page 3 returns empty, perpage becomes 2 and the next
							// pull-up requests 3 once more.
							--perpage;
							Toast.makeText(ParentsClidGameActivity.this, getResources().getString(R.string.loadmore_nodata_warnning), Toast.LENGTH_SHORT).show();
						}
					}

					break;

				case 102:
					typeResultBean = (HttpResultBean) msg.obj;
					// A failure code only shows a toast; the result object is still read, and a
					// null or empty list shows the empty layout.
					if (!typeResultBean.code.equals(HttpDate.SUCCESS_CODE))
					{
						toast.ToastShow(ParentsClidGameActivity.this, null, typeResultBean.error);
					}
					typeList = (ArrayList<GuidanceBookTypeBean>) typeResultBean.obj;
					if (typeList != null && typeList.size() > 0)
					{
						if ("5003".equals(usercode))
						{
							int minNum;
							int maxNum;
							for (int i = 0; i < typeList.size(); i++)
							{

								// Null bounds count as 0. Integer.parseInt throws
								// NumberFormatException on any non-numeric bound.
								minNum = Integer.parseInt(typeList.get(i).getMinvalue() == null ? "0" : typeList.get(i).getMinvalue());
								maxNum = Integer.parseInt(typeList.get(i).getMaxvalue() == null ? "0" : typeList.get(i).getMaxvalue());
								// An age of 0 (no birthday, or a birthday in the current month)
								// always picks the first category. Example: at age 14 with ranges
								// 0–12 and 13–24, the loop stops at i = 1.
								if (getTimer(birthday) == 0)
								{
									index = 0;
									break;
								}
								if (minNum <= getTimer(birthday) && maxNum >= getTimer(birthday))
								{
									index = i;
									break;
								}

							}
							// setData must run first because it highlights typeList[index];
							// classid is then taken from that same entry.
							setData();
							classid = typeList.get(index).getClassid();

						} else
						{
							setData();
							classid = typeList.get(0).getClassid();
						}

						// Stored under "pc_classid" as in the grid click; the list request runs
						// without the update dialog.
						PerfHelper.setInfo("pc_classid", classid);
						getListData(false);

					} else
					{
						dismissdialog();
						dismissupdialog();
						filedLayout.setVisibility(View.VISIBLE);
					}
					break;

				default:
					break;
			}
			return false;
		}
	});

	private void setData()
	{
		gridView.setVisibility(View.VISIBLE);
		int size = typeList.size();
		int length = 0;
		// Row count rounds up: 5 categories give 3, 4 give 2.
		if (size % 2 == 0)
		{
			length = size / 2;
		} else
		{
			length = size / 2 + 1;
		}
		// Fixed 120dp columns with no stretching, inside a grid 78dp high.
		int columnWidth = MyUtil.dp2px(mContext, 120);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MyUtil.dp2px(mContext, 78));
		gridView.setLayoutParams(params);
		gridView.setColumnWidth(columnWidth);
		gridView.setHorizontalSpacing(2);
		gridView.setVerticalSpacing(2);
		gridView.setStretchMode(GridView.NO_STRETCH);

		adapter = new GuidanceBooksGridAdapter(this, typeList);

		gridView.setAdapter(adapter);

		// The highlighted cell matches the classid the handler picks: index for "5003" users,
		// otherwise the first category.
		if ("5003".equals(usercode))
		{

			adapter.setChange(index);
		} else
		{
			adapter.setChange(0);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Resetting to page 1 makes the reply rebuild the list instead of appending.
		perpage = 1;
		getListData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		perpage++;
		getListData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (isWifiConnected())
		{
			Intent mIntent = new Intent(this, ParentsChlidGameDetailActvity.class);
			// Subtracts one because the pull-to-refresh list's header row takes position 0, so row
			// n maps to circleDetailList[n-1].
			mIntent.putExtra("DATA", circleDetailList.get(position - 1));
			startActivity(mIntent);
			Util.activity_In(this);
		} else
		{
			// Off Wi‑Fi, the detail screen opens only after the user confirms the warning dialog.
			showsDialog(position);
		}
	}

	protected boolean isWifiConnected()
	{
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		// Only a CONNECTED Wi‑Fi state counts; mobile data returns false.
		if (wifiState == NetworkInfo.State.CONNECTED)
		{
			return true;
		}
		return false;
	}

	private void showsDialog(final int position)
	{
		// Only the confirm button gets a listener; the cancel button is given null.
		Util.showDeleteDialog(this, getResources().getString(R.string.wifi_worning_video), "", "取消", "确定", new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Util.dialog is a static reference, so it is null-checked before dismissing.
				if (Util.dialog != null)
				{
					Util.dialog.dismiss();
				}
				Intent mIntent = new Intent(ParentsClidGameActivity.this, ParentsChlidGameDetailActvity.class);
				mIntent.putExtra("DATA", circleDetailList.get(position - 1));
				startActivity(mIntent);
				Util.activity_In(ParentsClidGameActivity.this);
			}
		}, null);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_pc_back:
				finish();
				break;
			// Tapping the empty state restarts the whole flow from the category request.
			case R.id.ll_filed_layout:
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				getData();
				break;
		}
	}

	// 计算生日距今的月数
	private int getTimer(String birthday)
	{
		// Returns 0 when the birthday is empty or cannot be parsed, which the category picker
		// treats as "first category".
		int age = 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		if (!TextUtils.isEmpty(birthday))
		{
			try
			{
				// Passes today first and the birthday second; getMonthSpace takes an absolute
				// value, so the order does not change the result.
				age = getMonthSpace(df.format(new Date()), birthday);

			} catch (ParseException e)
			{
				e.printStackTrace();
			}
		}
		return age;
	}

	/**
	 * 返回两个时间相差多少个月
	 */
	public int getMonthSpace(String date1, String date2) throws ParseException
	{

		// Counts only calendar year and month and ignores the day, so a birthday on the 30th of
		// one month is a full month old on the 1st of the next month.
		int result = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Calendar c = Calendar.getInstance();

		c.setTime(sdf.parse(date1));

		int year1 = c.get(Calendar.YEAR);
		int month1 = c.get(Calendar.MONTH);

		c.setTime(sdf.parse(date2));

		int year2 = c.get(Calendar.YEAR);
		int month2 = c.get(Calendar.MONTH);

		if (year1 == year2)
		{

			// Same as the general formula below with a zero year difference.
			result = Math.abs(month1 - month2);

		} else
		{

			// Example: birthday in month 4 of year Y and today in month 5 of year Y+1 gives
			// |(−1)·12 + 5 − 4|, which is 11? No: year1 is today, so (1·12 + 5 − 4) = 13 months.
			result = Math.abs((year1 - year2) * 12 + month1 - month2);
		}
		return result;
	}
}
