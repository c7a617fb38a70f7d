/*
 * Shows one circle's header (picture, name, member and post counts from the ParentalBean passed in
 * the intent) above a paged list of its posts. Loading goes through getCont, which requests page
 * perpage and hands the reply to handler; handler fills or appends to circleDetailBean, refreshes
 * the adapter and resizes the list to its content. Pull-down resets perpage to 1 and pull-up
 * raises it, and handler rolls the page back when a load fails or brings nothing. Opening a post
 * starts ForumHomeActivity and rewrites its history row in FinalDb; the top-right button captures
 * the screen as a popup menu's picture.
 */
package com.renbevan.onebaby.activity.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.instant.PostSendActivity;
import com.renbevan.onebaby.adapter.circle.CircleDetailAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.ParentalBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.circle.CircleHistoryRecordBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.MenuPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalDb;

/**
 * 圈子----二级到列表界面
 */
public class CircleDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2, CircleDetailAdapter.OnClickOnSideListener, MenuPopupwindow.OnOperCircleListener {

	/**
	 * These fields are set by ButterKnife.bind in onCreate, so they are null before that call and
	 * must not be used earlier.
	 */
	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;
	@Bind(R.id.circle_back_img)
	ImageView backImg;
	@Bind(R.id.circle_detail_invitation_publish_img)
	ImageView invitationImg;
	@Bind(R.id.circle_picpath_img)
	ImageView picpathImg;
	@Bind(R.id.circle_title_view)
	TextView titleView;
	@Bind(R.id.circle_number_view)
	TextView numberView;
	@Bind(R.id.circle_postnum_view)
	TextView postnumView;
	@Bind(R.id.listview)
	CustomListView listView;

	/**
	 * Backing list shared with circleDetailAdapter; handler changes it in place and then notifies
	 * the adapter, so the instance must not be replaced after init.
	 */
	private ArrayList<CircleDetailBean> circleDetailBean;
	private CircleDetailAdapter circleDetailAdapter;
	private MenuPopupwindow menuWindow;
	private PullToRefreshScrollView scrollView;

	/**
	 * Compared with "1" to hide the post-publishing button; it is set from the intent and later
	 * from the popup menu callback.
	 */
	private String type;
	private ParentalBean parentalBean;
	private LoginBean loginBean;
	private String classId;
	private FinalDb finalDb;

	/**
	 * Page being requested or last shown; handler lowers it after a failed or empty load, so the
	 * next pull-up asks for that page again.
	 */
	private int perpage = 1;// 页码
	private int PAGE_SIZE = 15;// 每页最大数

	public Bitmap bmp1;
	public Bitmap bmp2;

	/**
	 * Views are bound before any setText, and loginBean and classId are read before initViews,
	 * because initViews sends the first request at once. The network check only warns; the request
	 * is still sent.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_detail_layout);
		ButterKnife.bind(this);

		// Uses the same database name that CircleHistoryRecordActivity reads, so history rows
		// saved here appear there.
		finalDb = FinalDb.create(this,HttpDate.DBNAME,true);
		
		// With no stored login, loginBean stays null and getCont sends empty user fields.
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");

		Intent intent = getIntent();
		parentalBean = (ParentalBean) intent.getSerializableExtra("data");
		if (parentalBean != null) {
			classId = parentalBean.getClassid();
		}

		type = intent.getStringExtra("type");

		ImageLoader.getInstance().displayImage(parentalBean.getPicpath(), picpathImg, ThisApplication.itemoptions);
		titleView.setText(parentalBean.getClassname());
		numberView.setText("人数：" + parentalBean.getNum());
		postnumView.setText("帖子：" + parentalBean.getPostnum());

		if (!Util.isNetworkAvailable(CircleDetailActivity.this)) {
			showShortToast("获取数据失败，请稍后重试");
		}

		initViews();
	}

	@Override
	protected void initViews() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.layScroll);
		scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
		scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
		scrollView.getLoadingLayoutProxy(false, true).setVillable(false);

		scrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
		scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
		scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("");

		scrollView.setOnRefreshListener(this);

		rightLayout.setOnClickListener(this);
		backImg.setOnClickListener(this);
		invitationImg.setOnClickListener(this);

		// Type "1" hides the publish button; onOperCircleListener applies the same rule when the
		// type changes.
		if ("1".equals(type)) {
			invitationImg.setVisibility(View.GONE);
		}

		showdialog(HttpDate.tHigh);
		getCont();
		init();
	}

	/**
	 * The adapter gets the very list that handler fills, "2" as its third argument, and this
	 * activity as its side-click listener, which leads to onSideOut.
	 */
	private void init() {
		circleDetailBean = new ArrayList<CircleDetailBean>();
		circleDetailAdapter = new CircleDetailAdapter(mContext, circleDetailBean, "2");
		circleDetailAdapter.setOnClickOtherListener(this);
		listView.setAdapter(circleDetailAdapter);
		listView.setItemsCanFocus(false);
	}

	/**
	 * Receives replies from HtttpVisit.CircleData. Every message first closes both dialogs and
	 * ends the pull animation, whatever its outcome.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage( Message msg ) {
			dismissdialog();
			dismissupdialog();

			scrollView.onRefreshComplete();

			switch (msg.what) {
			// A successful page 1 replaces the rows only when the reply is non-empty, so an empty
			// refresh keeps the old rows; a later page appends. Example: after a pull-up perpage
			// is 2, the reply list is empty, so perpage returns to 1 and a no-more-data toast
			// shows.
			case 1119:
				HttpResultBean bean2 = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean2.code)) {
					ArrayList<CircleDetailBean>listtemp = (ArrayList<CircleDetailBean>) bean2.obj;
					if(perpage == 1){//刷新时
						if (listtemp != null && listtemp.size() != 0) {//如果要刷新的数据包含内容时
							circleDetailBean.clear();
							for (CircleDetailBean b : listtemp) {
								circleDetailBean.add(b);
							}
							circleDetailAdapter.notifyDataSetChanged();
							setListViewHeightBasedOnChildren(listView);
							
						}
						
					}else{//加载时
						if (listtemp != null && listtemp.size() != 0) {
							for (CircleDetailBean b : listtemp) {
								circleDetailBean.add(b);
							}
							circleDetailAdapter.notifyDataSetChanged();
							setListViewHeightBasedOnChildren(listView);
						}else{//加载时没有新的数据
							perpage --;//页数原来多少是多少
							showShortToast(getResources().getString(R.string.loadmore_nodata_warnning));
						}
					}
				} else {
					if (perpage > 1) {
						perpage--;//页数原来多少是多少
					}
					showShortToast(bean2.error);
				}
				break;
			// Message 102 carries no data here; it only rolls the page back, as an error does.
			case 102:
				if (perpage > 1) {
					perpage--;//页数原来多少是多少
				}
				break;
			}
			return false;
		}
	});

	/**
	 * Builds the request fields and the filter for the current perpage and PAGE_SIZE, then passes
	 * handler to CircleData so the reply comes back to it. User id, type code and token stay empty
	 * strings when nobody is logged in.
	 */
	private void getCont(){
		
		String userid = "";
		String usercode = "";
		String token = "";
		if(loginBean != null){
			userid = loginBean.getUserid();
			usercode = loginBean.getUsertypecode();
			token = loginBean.getToken();
		}
		
		HtttpVisit vist = new HtttpVisit(this, true, "402102", token);

		HashMap<String, Object> msg = new HashMap<String, Object>();

		// 公用
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);// 用户类型
		msg.put("listnum", 1);
		msg.put("modulenum", "02");// 模块编码
		msg.put("childcode", 0);
		msg.put("userid", userid);// 用户编码
		msg.put("reversal", "1");// 是否倒序
		msg.put("imwidth", 0);
		msg.put("pagesize", PAGE_SIZE);// 每页返回数量
		msg.put("perpage", perpage);// 当前页码
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);// 上一级编码

		// 筛选条件
		HashMap<String, Object> deal = new HashMap<String, Object>();
		deal.put("classtype", "300000");// 分类标识
		deal.put("classid", classId);// 分类编码
		vist.CircleData(msg, deal, handler);
		
	}
	
	/**
	 * Reloads from page 1 whenever the activity comes back to the front, for instance after the
	 * post-publishing screen closes, so a new post shows up.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		perpage = 1;// 页码
		getCont();

	}

	@Override
	public void onClick( View v ) {
		switch (v.getId()) {
		// applyBlur must run first: it sets bmp2, the screenshot below the status and title bars,
		// which the popup receives along with the circle's type, id, name and user class id.
		case R.id.circle_right_layout:// 右上角点击事件
			// 获取背景bitmap
			applyBlur();

			menuWindow = new MenuPopupwindow(mContext, bmp2, type,parentalBean.getClassid(),parentalBean.getClassname(),parentalBean.getUserclassid());

			menuWindow.setOnOperCircleListener(CircleDetailActivity.this);

			// 显示窗口
			// 设置layout在PopupWindow中显示的位置
			menuWindow.showAtLocation((View) mContext.findViewById(R.id.rl_nume), Gravity.RIGHT, 0, 0);

			break;
		case R.id.circle_back_img:// 返回上级界面
			finish();
			Util.activity_Out(CircleDetailActivity.this);
			break;
		case R.id.circle_detail_invitation_publish_img:// 发布帖子
			Intent intent2 = new Intent(CircleDetailActivity.this,PostSendActivity.class);
			intent2.putExtra("classid", parentalBean.getClassid());
			startActivity(intent2);
			Util.activity_In(CircleDetailActivity.this);
			break;
		}
	}

	/**
	 * Reads the decor view's drawing cache, then copies it without its top getOtherHeight() pixels
	 * into bmp2. Example: a 1080x1920 cache with a height of 146 gives a 1080x1774 bitmap starting
	 * at row 146. The cache is switched off again after the copy.
	 */
	private void applyBlur() {
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		bmp1 = view.getDrawingCache();
		int height = getOtherHeight();
		bmp2 = Bitmap.createBitmap(bmp1, 0, height, bmp1.getWidth(), bmp1.getHeight() - height);
		view.setDrawingCacheEnabled(false);
	}

	/**
	 * The sum cancels out to the content view's top: with a visible frame top of 50 and a content
	 * top of 146, the title bar is 96 and 50 + 96 returns 146.
	 */
	private int getOtherHeight() {// 获取状态栏和标题栏的高度
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contenttop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		int titleBarHeight = contenttop - statusBarHeight;
		return statusBarHeight + titleBarHeight;
	}

	/**
	 * Makes the list as tall as all its rows so it can sit inside the pull-to-refresh scroll view.
	 * Each row is built through getView and measured unconstrained, and dividers add count - 1
	 * gaps. Example: three rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304 px.
	 */
	public void setListViewHeightBasedOnChildren( ListView listView ) {
		if (listView == null)
			return;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + MyUtil.dp2px(CircleDetailActivity.this, 0f);
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Without a network the pull ends at once and the page is left as it was; otherwise page 1 is
	 * requested again.
	 */
	@Override
	public void onPullDownToRefresh( PullToRefreshBase refreshView ) {
		if (Util.isNetworkAvailable(CircleDetailActivity.this)) {
			perpage = 1;
			getCont();
		} else {
			scrollView.onRefreshComplete();
			showShortToast("网络链接错误，请稍后再试");
		}
	}

	/**
	 * perpage goes up before the request, and handler lowers it again if that page fails or comes
	 * back empty.
	 */
	@Override
	public void onPullUpToRefresh( PullToRefreshBase refreshView ) {
		if (Util.isNetworkAvailable(CircleDetailActivity.this)) {
			perpage++;
			getCont();
		} else {
			scrollView.onRefreshComplete();
			showShortToast("网络链接错误，请稍后再试");
		}
	}

	/**
	 * Opens the post and records it in browsing history. Deleting by contentid before saving keeps
	 * one row per post, so reopening a post replaces its old row with a newly saved one instead of
	 * adding a duplicate.
	 */
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
		Intent intent = new Intent(CircleDetailActivity.this, ForumHomeActivity.class);
		CircleDetailBean temBean = circleDetailBean.get(position);
		Log.e("datayes", "=================>"+temBean);
		intent.putExtra("bean", temBean);
		startActivity(intent);
		Util.activity_In(CircleDetailActivity.this);
		
		//记录浏览历史
		CircleHistoryRecordBean historyBeans = new CircleHistoryRecordBean();
		historyBeans.setContentid(temBean.getContentid());
		historyBeans.setUserid(temBean.getUserid());
		historyBeans.setUsername(temBean.getUsername());
		historyBeans.setClassid(temBean.getClassid());
		historyBeans.setInfotime(temBean.getInfotime());
		historyBeans.setTitle(temBean.getTitle());
		historyBeans.setThumb(temBean.getThumb());
		historyBeans.setPicname(temBean.getPicname());
		historyBeans.setContent(temBean.getContent());
		historyBeans.setEssenceflag(temBean.getEssenceflag());
		historyBeans.setStepnum(temBean.getStepnum());
		historyBeans.setCommentnum(temBean.getCommentnum());
		historyBeans.setPraisenum(temBean.getPraisenum());
		historyBeans.setPicpraisenum(temBean.getPicpraisenum());
		finalDb.deleteByWhere(CircleHistoryRecordBean.class, " contentid=" + sqlLiteral(temBean.getContentid()));
		finalDb.deleteById(CircleHistoryRecordBean.class, " contentid=\""+temBean.getContentid()+"\"");
		finalDb.save(historyBeans);
	}

	/**
	 * Quotes a value as an SQL string literal by doubling each single quote. Example: it's becomes
	 * 'it''s', and a null value becomes 'null' through String.valueOf.
	 */
	private static String sqlLiteral( Object value ) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * Works like onItemClick but is reached through the adapter's side-click callback, and it also
	 * stores the current circle's name in the history row.
	 */
	@Override
	public void onSideOut( int position ) {
		Intent intent = new Intent(CircleDetailActivity.this, ForumHomeActivity.class);
		CircleDetailBean temBean = circleDetailBean.get(position);
		Log.e("datayes", "=================>"+temBean);
		intent.putExtra("bean", temBean);
		startActivity(intent);
		Util.activity_In(CircleDetailActivity.this);
		
		
		//记录浏览历史
		CircleHistoryRecordBean historyBeans = new CircleHistoryRecordBean();
		historyBeans.setContentid(temBean.getContentid());
		historyBeans.setUserid(temBean.getUserid());
		historyBeans.setUsername(temBean.getUsername());
		historyBeans.setClassid(temBean.getClassid());
		historyBeans.setInfotime(temBean.getInfotime());
		historyBeans.setTitle(temBean.getTitle());
		historyBeans.setThumb(temBean.getThumb());
		historyBeans.setPicname(temBean.getPicname());
		historyBeans.setContent(temBean.getContent());
		historyBeans.setEssenceflag(temBean.getEssenceflag());
		historyBeans.setStepnum(temBean.getStepnum());
		historyBeans.setCommentnum(temBean.getCommentnum());
		historyBeans.setPraisenum(temBean.getPraisenum());
		historyBeans.setPicpraisenum(temBean.getPicpraisenum());
		historyBeans.setCirclename(parentalBean.getClassname());
		finalDb.deleteByWhere(CircleHistoryRecordBean.class, " contentid=" + sqlLiteral(temBean.getContentid()));
		finalDb.deleteById(CircleHistoryRecordBean.class, " contentid=\""+temBean.getContentid()+"\"");
		finalDb.save(historyBeans);
	}

	/**
	 * Called by the popup menu with the circle's new type; stores it so the next popup and the
	 * publish-button rule use it.
	 */
	@Override
	public void onOperCircleListener( String flag ) {
		type = flag;
		if("1".equals(type)){
			invitationImg.setVisibility(View.GONE);
		}else{
			invitationImg.setVisibility(View.VISIBLE);
		}
	}

}
