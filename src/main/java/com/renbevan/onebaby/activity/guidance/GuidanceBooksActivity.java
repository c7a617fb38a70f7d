/*
 * Shows a grid of guidance-book categories and a paged, pull-to-refresh list of entries for the
 * selected category. On creation it reads the stored login bean for the user id, type code and
 * token, and getData requests the category list. The shared handler receives that list as message
 * 102, builds the grid and asks setSendData for the first category's entries. Entry pages arrive
 * as message 101 and either replace or extend circleDetailList, which backs both the list adapter
 * and item clicks. The perpage and clissid fields are shared request state: a category tap or
 * pull-down resets perpage to 1, a pull-up increments it, and failed or empty pull-ups undo the
 * increment.
 */
package com.renbevan.onebaby.activity.guidance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.guidance.GuidanceBooksGridAdapter;
import com.renbevan.onebaby.adapter.guidance.GuidanceBooksListAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.cyclopedia.GuidanceBookTypeBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class GuidanceBooksActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
	private PullToRefreshListView pullToRefreshListView;
	private GuidanceBooksGridAdapter adapter;
	private GuidanceBooksListAdapter bookAdapter;
	/**
	 * Categories from the last 102 reply; grid positions and index refer to this list.
	 */
	private ArrayList<GuidanceBookTypeBean> bookList;
	private GridView gridView;
	private ArrayList<CircleDetailBean> circleList;

	/**
	 * 1-based page number sent with each entry request; callers set it before calling setSendData.
	 */
	private int perpage=1;
	/**
	 * Class id of the selected category, sent as classid in entry requests.
	 */
	private String clissid="";
	private int index=0;
	/**
	 * Static, so it is shared by every instance: cleared in initViews and set in onPause.
	 */
	public  static boolean initTag=false;
	private String userid = "";
	private String usercode = "";
	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThisApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_guidance_books_layout);
		// Without a stored login bean, userid, usercode and token stay empty strings.
		LoginBean bean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (bean != null) {
			userid = bean.getUserid();
			usercode = bean.getUsertypecode();
			token = bean.getToken();
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is delegated to the hosting parent activity, so this screen must run embedded
			// as a child activity.
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void initViews() {
		gridView = (GridView) findViewById(R.id.mygrid);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Switching category marks the tapped cell, restarts at page 1 and shows the
				// progress dialog while loading.
				adapter.setChange(position);
				index=position;
				clissid=bookList.get(position).getClassid();
				perpage=1;
				setSendData(true);
			}
		});
		
		// Panel shown when categories or entries are empty; tapping it hides it and requests the
		// category list again.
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
		
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.gb_listview);
		pullToRefreshListView.setOnItemClickListener(this);
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("\u4e0a\u62c9\u52a0\u8f7d...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("\u6b63\u5728\u52a0\u8f7d...");
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("\u677e\u5f00\u52a0\u8f7d\u66f4\u591a...");
		// Only the pull-up footer gets labels; the header's labels are blanked below.
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setVillable(false);
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
		pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
		// Both pull directions land in onPullDownToRefresh or onPullUpToRefresh.
		pullToRefreshListView.setOnRefreshListener(this);

		initTag=false;
		// Offline only produces a toast here; the category request below is still sent.
		if (!Util.isNetworkAvailable(this)) {
			Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
		}
		showdialog(HttpDate.tHigh,HttpDate.bHigh);
		this.getData();
	}

	private void getData() {
		// Category request with page 1 fixed and page size 0, independent of the perpage field.
		HtttpVisit vist =new HtttpVisit(GuidanceBooksActivity.this, true,"402101",token);
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("imheight", 0);
		map.put("usertypecode", usercode);
		map.put("listnum", 1);
		map.put("modulenum", "02");
		map.put("childcode", 0);
		map.put("userid", userid);
		map.put("reversal", "1");
		map.put("imwidth", 0);
		map.put("pagesize", 0);
		map.put("perpage", 1);
		map.put("nhfpccode", 0);
		map.put("parentcode", 0);

		HashMap<String, Object> del=new HashMap<String, Object>();
		del.put("classtype", "100000");
		del.put("type", "1");
		vist.GuideBooks(map, del, "100000", handler);	
	}

	@Override
	public void onClick(View v) {

	}

	private Handler handler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every reply, whatever its code, closes both dialogs and ends the pull animation.
			dismissdialog();
			dismissupdialog();
			pullToRefreshListView.onRefreshComplete();
			switch (msg.what) {
				case 102:
					HttpResultBean results=(HttpResultBean)msg.obj;
					// A failed code shows the server error but the reply's obj is still read as
					// the category list.
					if (!results.code.equals(HttpDate.SUCCESS_CODE)) {
						toast.ToastShow(GuidanceBooksActivity.this, null,results.error);
					}
					bookList=(ArrayList<GuidanceBookTypeBean>)results.obj;

					if (bookList!=null) {
						for (GuidanceBookTypeBean types : bookList){
							Log.e("----types","--->"+types.toString());
						}
					}
					// With categories present, the first is selected and its entries fetched with
					// the current perpage (1 on first load) and no extra dialog.
					if (bookList!=null && bookList.size()>0) {
						index=0;
						setGridView(false);
						clissid=bookList.get(0).getClassid();
						setSendData(false);
					}else {
						dismissdialog();
						dismissupdialog();
						// A null or empty category list leaves only the retry panel.
						filedLayout.setVisibility(View.VISIBLE);
					}
					break;
				case 101:
					dismissdialog();
					dismissupdialog();
					HttpResultBean circle = (HttpResultBean) msg.obj;
					circleList= (ArrayList<CircleDetailBean>) circle.obj;
					// A successful page 1 replaces the whole list (a failed one keeps the rows shown
					// and circleDetailList as they are); later pages append to circleDetailList and
					// rebuild the adapter over the combined list.
					if(perpage==1){
						if(HttpDate.SUCCESS_CODE.equals(circle.code)){
							circleDetailList = new ArrayList<CircleDetailBean>();
							circleDetailList.addAll(circleList);
							bookAdapter = new GuidanceBooksListAdapter(GuidanceBooksActivity.this,circleDetailList);
							pullToRefreshListView.setAdapter(bookAdapter);
							filedLayout.setVisibility(circleList.isEmpty() ? View.VISIBLE : View.GONE);
						}else {
							Toast.makeText(GuidanceBooksActivity.this, circle.error, Toast.LENGTH_SHORT).show();
						}
					}else {
						// An empty later page is undone: if page 3 comes back empty, perpage
						// returns to 2, so the next pull-up asks for page 3 again.
						if(circleList!=null&&circleList.size()>0){
							circleDetailList.addAll(circleList);
							bookAdapter = new GuidanceBooksListAdapter(GuidanceBooksActivity.this,circleDetailList);
							pullToRefreshListView.setAdapter(bookAdapter);
						}else {
							perpage--;
							Toast.makeText(GuidanceBooksActivity.this, getResources().getString(R.string.loadmore_nodata_warnning), Toast.LENGTH_SHORT).show();
						}
					}
					break;
				// 104 network failure, 105 a reply that could not be read: no page came, so a
				// pull-up's increment is undone as for an empty page.
				case 104:
				case 105:
					// For example, a pull-up that raised perpage from 1 to 2 and then failed
					// returns it to 1; page 1 itself is never lowered to 0.
					if (perpage > 1) {
						perpage--;
					}
					break;

			default:
				break;
			}
			return false;
		}
	});

	private void setGridView(boolean tag) {
		gridView.setVisibility(View.VISIBLE);
		// Cells fill two rows, so the column count is half the categories rounded up: 5 categories
		// give 2+1 = 3 columns, 4 give 2.
		int size=bookList.size();
		// two rows: number of columns is half the item count, rounded up
		if (size%2==0) {
			size=size/2;
		}else{
			size=size/2+1;
		}
		int length=MyUtil.dp2px(mContext, 160);
		// Grid width is the column widths plus 4 px between columns; if length is 320 px and there
		// are 3 columns, width = 324*3-4 = 968.
		int width=(length+4)*size-4;
		int cols= length;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,MyUtil.dp2px(mContext, 78));
		gridView.setLayoutParams(params);
		gridView.setColumnWidth(cols);
		gridView.setHorizontalSpacing(2);
		gridView.setVerticalSpacing(2);
		// NO_STRETCH keeps every column at exactly length pixels instead of sharing out the fixed
		// width.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(size);
		// A new adapter is built on every category reply, so grid selection starts fresh.
		adapter=new GuidanceBooksGridAdapter(this, bookList);
		gridView.setAdapter(adapter);
	}
	
	/**
	 * tag only decides whether the progress dialog appears; just the category tap passes true.
	 */
	private void setSendData(boolean tag) {
		// Unlike getData, no request is sent while offline. No reply will come, so the pull's
		// refresh ends here and a pull-up's page increment is undone.
		if (!Util.isNetworkAvailable(this)) {
			Toast.makeText(this, getResources().getString(R.string.connect_error_warnning), Toast.LENGTH_SHORT).show();
			pullToRefreshListView.onRefreshComplete();
			if (perpage > 1) {
				perpage--;
			}
		}else{
			if (tag) {
				showupdialog();
			}
			HtttpVisit vist =new HtttpVisit(GuidanceBooksActivity.this, true,"402102",token);
			HashMap<String, Object> map=new HashMap<String, Object>();
			map.put("imheight", 0);
			map.put("usertypecode",usercode);
			map.put("listnum", 1);
			map.put("modulenum", "02");
			map.put("childcode", 0);
			map.put("userid", userid);
			map.put("reversal", "1");
			map.put("imwidth", 0);
			// Entries are fetched 20 per page for the current perpage and the selected clissid;
			// the reply comes back to handler as 101.
			map.put("pagesize", 20);
			map.put("perpage", perpage);
			map.put("nhfpccode", 0);
			map.put("parentcode", 0);

			HashMap<String, Object> del=new HashMap<String, Object>();
			del.put("classtype", "100000");
			del.put("classid",clissid);
			vist.Bbs_Medata(map, del, handler);			
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		initTag=true;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}

	/**
	 * Rows currently shown in the list; replaced on a successful page 1 and extended by later
	 * pages.
	 */
	private ArrayList<CircleDetailBean> circleDetailList = new ArrayList<CircleDetailBean>();
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(GuidanceBooksActivity.this,GuideBooksDetailActivity.class);
		// The refreshable list puts its header row at position 0, so position-1 maps the tapped
		// row back to circleDetailList.
		intent.putExtra("data", circleDetailList.get(position-1));
		startActivity(intent);
		Util.activity_In(GuidanceBooksActivity.this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull-down always reloads page 1, replacing the rows.
		perpage = 1;
		setSendData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Increment first so the request asks for the next page; the handler or setSendData
		// reverses it if nothing arrives.
		perpage++;
		setSendData(false);
	}
}
