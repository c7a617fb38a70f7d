/*
 * Shows a list of children or guidance instructors loaded from the server, lets the user search it
 * by name or jump through it by initial letter, and opens another screen for the chosen entry.
 * onCreate reads the stored login bean and the "tag" extra into type, and initViews wires the
 * listeners and calls getData. Server replies are handed to handler, which builds the adapter from
 * the returned list. The static HomeGuidanceActivity.identity flag and type together set the
 * title, whether the confirm button and side bar show, and where a choice leads. startTag counts
 * replies, so onResume reloads only once at least one has come back.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.my_mine.MyRecordBabyDataActivity;
import com.renbevan.onebaby.adapter.home.GuidanceResvationListAdapter;
import com.renbevan.onebaby.bean.HomeGuidanceSubsBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomGudanyyBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.PinYinKit;
import com.renbevan.onebaby.views.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 选择孩子/指导员页面
 *
 */
public class HomeGuidanceSelectListActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener,
		View.OnClickListener, GuidanceResvationListAdapter.CheckMyChose, AdapterView.OnItemClickListener{
	/**
	 * Filled in by the generated ViewBinder when ButterKnife.bind runs in onCreate, so these must
	 * not be private.
	 */
	@Bind(R.id.circle_right_layout) ImageView rightLayout;
	@Bind(R.id.home_guidance_select_sild_bar) SideBar sideBar;
	@Bind(R.id.home_guidance_select_search_img) ImageView searchImg;
	@Bind(R.id.tv_r) TextView titleView;
	@Bind(R.id.home_guidance_select_sure_view) TextView searchView;
	@Bind(R.id.home_guidance_search_edit) EditText searchEdit;
	@Bind(R.id.select_listview) ListView listView;
	@Bind(R.id.home_guidance_sure_btn) TextView sureBtn;
	
	/**
	 * Rebuilt on every successful list reply; stays null until the first one, which
	 * onTouchingLetterChanged checks for.
	 */
	private GuidanceResvationListAdapter adapter;
	/**
	 * Rows of the latest list reply; onItemClick indexes it with the clicked row position, so it
	 * must match the adapter's data.
	 */
	private ArrayList<HomeGuidanceSubsBean> datas;
	/**
	 * Current selection, set both by the adapter's setCheck callback and by onItemClick; the
	 * confirm button refuses to continue while it is null.
	 */
	private HomeGuidanceSubsBean bean=null;
	private LoginBean lgBean;
	/**
	 * type comes from the "tag" extra and defaults to 2; startTag counts handler messages
	 * received.
	 */
	private int type ,startTag=0;
	/**
	 * Filled only by a 103 reply: yyData takes the info of the last group whose status is "2", and
	 * mmData keeps the entries from it with the selected child's code.
	 */
	private ArrayList<HomeGudanSubItemBean> yyData;
	private ArrayList<HomeGudanSubItemBean> mmData;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_select_list_layout);
		ButterKnife.bind(this);
		// Every request builder reads token, user id and codes from this stored login bean.
		lgBean=(LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		type=getIntent().getIntExtra("tag", 2);
		startTag=0;
		initViews();
	}

	@Override
	protected void initViews() {
		// Type 3 is checked last, so it forces the child title and hides the confirm button
		// whatever the identity flag says.
		if(HomeGuidanceActivity.identity){
			titleView.setText("选择孩子");
			sureBtn.setVisibility(View.GONE);
		}else{
			titleView.setText("选择指导员");
			sureBtn.setVisibility(View.VISIBLE);
		}
		if(type==3){
			titleView.setText("选择孩子");
			sureBtn.setVisibility(View.GONE);
		}
		rightLayout.setOnClickListener(this);
		searchView.setOnClickListener(this);
		searchImg.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(this);
		// The side bar is given the layout's txt_dialog view to show the touched letter.
		sideBar.setmTextDialog((TextView) findViewById(R.id.txt_dialog));
		// The first list load runs here with an empty name, meaning no search filter.
		showdialog(HttpDate.tHigh);
		getData("");
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		// Swaps the title and search icon for the search box and its submit view; nothing in this
		// class swaps them back.
		case R.id.home_guidance_select_search_img:
			titleView.setVisibility(View.GONE);
			searchEdit.setVisibility(View.VISIBLE);
			searchView.setVisibility(View.VISIBLE);
			searchImg.setVisibility(View.GONE);
			
			break;
		// An empty search box only shows a toast; otherwise the list is reloaded filtered by the
		// typed name.
		case R.id.home_guidance_select_sure_view:
			if(TextUtils.isEmpty(searchEdit.getText().toString())){
				showShortToast("搜索内容不能为空");
			}else{
				getData(searchEdit.getText().toString());
			}
			break;
		case R.id.home_guidance_sure_btn:
			if(bean!=null){
				if(HomeGuidanceActivity.identity){
					Intent intent = null;
					// With the identity flag set, only type 1 goes to the reservation screen;
					// every other case, including no identity flag, opens
					// HomeSelectGuidanceActivity with the chosen bean.
					if(type==1){
						intent=new Intent(this,HomeGuidanceReservationActivity.class);
						intent.putExtra("data",bean);
						
					}else{
						intent=new Intent(this,HomeSelectGuidanceActivity.class);
						intent.putExtra("data",bean);
					}
					this.startActivity(intent);
					Util.activity_In(this);
				}else{
					Intent intent=new Intent(this,HomeSelectGuidanceActivity.class);
					intent.putExtra("data",bean);
					this.startActivity(intent);
					Util.activity_In(this);
				}
			}else{
				if(HomeGuidanceActivity.identity){
					toast.ToastShow(this, null, "请选择孩子");
				}else{
					toast.ToastShow(this, null, "请选择指导员");
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Adapter callback (registered in handler) that records the row the user checked, without
	 * starting any request.
	 */
	@Override
	public void setCheck(HomeGuidanceSubsBean data) {
		bean=data;
	}
	
	
	/**
	 * The row is marked and stored as the selection for every user, but navigation happens only
	 * when the user type code equals MANAGER_INSTRUCTOR_CODE.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setClick(position);
		bean=datas.get(position);
		if(lgBean.getUsertypecode().equals(Constants.MANAGER_INSTRUCTOR_CODE)){
			Log.e("-onItemClick--", "->"+HomeGuidanceActivity.identity+"   "+type+"  "+bean.toString());
			// Type 1 first asks the server for this user's existing records and decides the next
			// screen in the 103 branch of handler; types 2 and 3 open a screen at once.
			if(type==1){
				showupdialog();
				getSelectData();
			}else if(type==2){
				Intent intent=new Intent(this,HomeSelectGuidanceActivity.class);
				intent.putExtra("data",bean);
				startActivity(intent);
				Util.activity_In(this);
			}else if(type==3){
				Intent intent = new Intent(this, MyRecordBabyDataActivity.class);
				intent.putExtra("childcode", bean.getChildcode());
				startActivity(intent);
				Util.activity_In(this);
			}else{
				toast.ToastShow(getApplicationContext(), null, "数据异常");
			}
		}
		
	}
	
	private void getSelectData(){
		// Same request fields as getData except the visit code and a perpage of 1.
		HtttpVisit vist=new HtttpVisit(this, true, "206103",lgBean.getToken());
		HashMap<String, Object> msg=new HashMap<String, Object>();
		msg.put("listnum", 1);
		msg.put("modulenum", "06");
		msg.put("childcode", 0);
		msg.put("userid", lgBean.getUserid());
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("usertypecode", lgBean.getUsertypecode());
		msg.put("imheight", 0);
		msg.put("homeinstcode", lgBean.getHomeinstcode());
		msg.put("parentcode", lgBean.getParentcode());
		// Role and region codes follow the identity flag here, while getData picks them by user
		// type code.
		if(HomeGuidanceActivity.identity){
			msg.put("rolecode", lgBean.getHomeinstcode());
			msg.put("nhfpccode", lgBean.getNhfpccode());
		}else{
			msg.put("rolecode", lgBean.getParentcode());
			msg.put("nhfpccode", HomeActivity.commissionCode);
		}
		vist.GetHomeGudanceYy(msg, null, handler);
	}
	
	/**
	 * Loads the selectable list; a non-empty name goes in a separate map as a search filter, and
	 * an empty one sends no filter map.
	 */
	private void getData(String name){
		HtttpVisit vist=new HtttpVisit(this, true, "206102",lgBean.getToken());
		HashMap<String, Object> msg=new HashMap<String, Object>();
		msg.put("listnum", 1);
		msg.put("modulenum", "06");
		msg.put("childcode", 0);
		msg.put("userid", lgBean.getUserid());
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 0);
		msg.put("usertypecode", lgBean.getUsertypecode());
		msg.put("imheight", 0);
		msg.put("homeinstcode", lgBean.getHomeinstcode());
		msg.put("parentcode", lgBean.getParentcode());
		// A user type matching neither constant sends no rolecode or nhfpccode.
		if(Constants.MANAGER_INSTRUCTOR_CODE.equals(lgBean.getUsertypecode())){
			msg.put("rolecode", lgBean.getHomeinstcode());
			msg.put("nhfpccode", lgBean.getNhfpccode());
		}else if(Constants.MANAGER_USER_CODE.equals(lgBean.getUsertypecode())){
			msg.put("rolecode", lgBean.getParentcode());
			msg.put("nhfpccode",HomeActivity.commissionCode);
		}
		if(!TextUtils.isEmpty(name)){
			HashMap<String, String> deal=new HashMap<String, String>();
			deal.put("name", name);
			vist.GetZdYyList(msg, deal, handler);
		}else{
			vist.GetZdYyList(msg, null, handler);
		}
	}

	/**
	 * 匹配拼音
	 */
	private char getPingYing(HomeGuidanceSubsBean c) {
		char ping;
		// Takes the first letter of the pinyin for the name's first character; if that throws, the
		// raw first character is used. Lower case is lifted by 32, e.g. 'b' (98) becomes 'B' (66),
		// and anything outside A–Z, such as a digit, becomes '#'.
		try {
			ping = PinYinKit.getPingYin(c.getChildname().charAt(0))[0].charAt(0);
		} catch (Exception e) {
			Log.w("", e);
			ping = c.getChildname().charAt(0);
		}
		// 将小写转成大写
		if (ping >= 'a' && ping <= 'z') {
			ping = (char) (ping-32);
		}
		if (ping < 'A' || ping > 'Z') {
			ping = '#';
		}
		return ping;
	}
	
	public void initData(List<HomeGuidanceSubsBean> list){
		// A one-element list never reaches the comparator, so its letter is set directly here;
		// longer lists get letters lazily inside compare.
		if(list.size()==1){
			list.get(0).setFirstPingYin(getPingYing(list.get(0)));
		}
		Collections.sort(list, new Comparator<HomeGuidanceSubsBean>() {
			@Override
			public int compare(HomeGuidanceSubsBean lhs, HomeGuidanceSubsBean rhs) {
				// A space marks a letter not yet computed; compare fills it in on the bean itself,
				// so sorting also caches each row's letter.
				if(lhs.getFirstPingYin()==' '){
					lhs.setFirstPingYin(getPingYing(lhs));
				}
				if(rhs.getFirstPingYin()==' '){
					rhs.setFirstPingYin(getPingYing(rhs));
				}
				// '#' rows sort after all lettered rows and stay equal to each other.
				if(rhs.getFirstPingYin()=='#'){
					return lhs.getFirstPingYin()=='#'?0:-1;
				}
				if(lhs.getFirstPingYin()=='#'){
					return 1;
				}
				// Orders by letter only: lhs 'C' against rhs 'A' gives signum(2) = 1, so 'A' comes
				// first and names sharing a letter keep no set order.
				return (int) Math.signum(lhs.getFirstPingYin() - rhs.getFirstPingYin());
			}
		});
	}
	
	@Override
	public void onTouchingLetterChanged(String str) {
		if (null == adapter) {
			return;
		}
		// Looks up the first row for the touched letter and scrolls there; a negative result
		// leaves the list where it is.
		int position = adapter.getPingYinPosition(str.charAt(0));
		if (position >= 0) {
			listView.setSelection(position);
		}
	}
	
	
	/**
	 * Every message first closes both loading dialogs and counts towards startTag, whatever its
	 * code. Returning false lets the Handler's own handleMessage run as well.
	 */
	private Handler handler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage( Message msg) {
			dismissdialog();
			dismissupdialog();
			startTag++;
			switch (msg.what) {
			case 101:
				HttpResultBean result=(HttpResultBean) msg.obj;
				if(HttpDate.SUCCESS_CODE.equals(result.code)){
					// A success code with a null list shows the reply's error text instead of
					// building an adapter.
					datas=(ArrayList<HomeGuidanceSubsBean>) result.obj;
					if(datas!=null){
						// Type 3 always sorts and shows the side bar; otherwise only the identity
						// flag does, and instructor lists stay unsorted with no side bar.
						if(type==3){
							sideBar.setVisibility(View.VISIBLE);
							initData(datas);
							adapter=new GuidanceResvationListAdapter(HomeGuidanceSelectListActivity.this, datas, true);
						}else{
							if(HomeGuidanceActivity.identity){
								sideBar.setVisibility(View.VISIBLE);
								initData(datas);
							}else{
								sideBar.setVisibility(View.GONE);
							}
							adapter=new GuidanceResvationListAdapter(HomeGuidanceSelectListActivity.this, datas, HomeGuidanceActivity.identity);
						}
						listView.setAdapter(adapter);
						// The adapter is new on each reply, so the selection callback has to be
						// registered again each time.
						adapter.setCheckMyChose(HomeGuidanceSelectListActivity.this);
					}else{
						toast.ToastShow(HomeGuidanceSelectListActivity.this, null, result.error);
					}
				}else{
					toast.ToastShow(HomeGuidanceSelectListActivity.this, null, "数据异常");
				}
				break;
			case 102:
				HttpResultBean errResult=(HttpResultBean) msg.obj;
				toast.ToastShow(HomeGuidanceSelectListActivity.this, null, errResult.error);
				break;
			case 103:
				HttpResultBean result1=(HttpResultBean) msg.obj;
				ArrayList<HomGudanyyBean> list=(ArrayList<HomGudanyyBean>) result1.obj;
				if(list!=null&&list.size()>0){
					yyData=new ArrayList<HomeGudanSubItemBean>();
					mmData=new ArrayList<HomeGudanSubItemBean>();
					for(int i=0;i<list.size();i++){
						// If several groups have status "2", yyData ends up holding only the last
						// one's info.
						if("2".equals(list.get(i).getStatus())){
							yyData=list.get(i).getInfo();
						}
					}
					Log.e("---ttt-------", "->"+bean.getChildcode()+"    "+(yyData!=null?yyData.size():0));
					if(yyData!=null&&yyData.size()>0){
						for(int i=0;i<yyData.size();i++){
							Log.e("---vvv-------", "->"+bean.getChildcode()+"    "+yyData.get(i).getChildcode());
							// Keeps only the entries for the child picked in onItemClick, compared
							// by child code.
							if(bean.getChildcode().equals(yyData.get(i).getChildcode())){
								mmData.add(yyData.get(i));
							}
						}
						// Matching entries go to the reservation screen as a list; in every other
						// case, with no groups, no status "2" entries or no match, a bean built
						// from the child's code and name is sent to HomeGuidanceAddActivity.
						if(mmData!=null&&mmData.size()>0){
							Intent intent=new Intent(HomeGuidanceSelectListActivity.this,HomeGuidanceReservationActivity.class);
							intent.putExtra("data", mmData);
							startActivity(intent);
							Util.activity_In(HomeGuidanceSelectListActivity.this);
						}else{
							HomeGudanSubItemBean tempBean=new HomeGudanSubItemBean();
							tempBean.setChildcode(bean.getChildcode());
							tempBean.setChildname(bean.getChildname());
							Intent intent=new Intent(HomeGuidanceSelectListActivity.this,HomeGuidanceAddActivity.class);
							intent.putExtra("data", tempBean);
							startActivity(intent);
							Util.activity_In(HomeGuidanceSelectListActivity.this);
						}
					}else{
						HomeGudanSubItemBean tempBean=new HomeGudanSubItemBean();
						tempBean.setChildcode(bean.getChildcode());
						tempBean.setChildname(bean.getChildname());
						Intent intent=new Intent(HomeGuidanceSelectListActivity.this,HomeGuidanceAddActivity.class);
						intent.putExtra("data", tempBean);
						startActivity(intent);
						Util.activity_In(HomeGuidanceSelectListActivity.this);
					}
				}else{
					HomeGudanSubItemBean tempBean=new HomeGudanSubItemBean();
					tempBean.setChildcode(bean.getChildcode());
					tempBean.setChildname(bean.getChildname());
					Intent intent=new Intent(HomeGuidanceSelectListActivity.this,HomeGuidanceAddActivity.class);
					intent.putExtra("data", tempBean);
					startActivity(intent);
					Util.activity_In(HomeGuidanceSelectListActivity.this);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onResume() {
		super.onResume();
		// 从其他页面返回时刷新列表
		if(startTag>0){
			// startTag is still 0 on the resume right after onCreate, so the initial load is not
			// sent twice; later resumes reload the unfiltered list.
			showupdialog();
			getData("");
		}
		
	}
	
}
