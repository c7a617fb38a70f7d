/*
 * Shows a two-tab screen. Each tab sends its own server request built from the saved login data. A
 * Handler callback sorts each reply into two lists, shows them in two ListViews and sets their
 * item counts. The static field type (1 or 2) records the active tab. Tab clicks, the retry layout
 * and onResume read it to choose which request to repeat, and onItemClick reads it to choose which
 * list to index. Tapping an item, the add layout or the description opens another activity,
 * passing the item or the current type as an extra.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.login.WebActivity;
import com.renbevan.onebaby.adapter.home.HomeGuidanceAdapter;
import com.renbevan.onebaby.adapter.home.HomeGuidanceSubAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomGudansBean;
import com.renbevan.onebaby.bean.home.HomGudanyyBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <H1>入户指导</H1>
 */
public class HomeGuidanceActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Assigned by ButterKnife.bind in onCreate. They stay null until then, so they must not be
	 * used before setContentView and bind have run.
	 */
	@Bind(R.id.circle_right_layout)ImageView rightLayout;
	@Bind(R.id.home_guidance_listview)ListView litsView;
	@Bind(R.id.home_guidance_listview2)ListView mListView;
	@Bind(R.id.home_guidance_tab1)TextView guidanceTab1;
	@Bind(R.id.home_guidance_tab2) TextView guidanceTab2;
	@Bind(R.id.home_guidance_type_view)TextView guidanceType;
	@Bind(R.id.home_guidance_type_view2)TextView guidanceType2;
	@Bind(R.id.home_guidance_introce_view)TextView guidanceIntroce;
	@Bind(R.id.home_guidance_add_name_view)TextView guidanceAddName;
	@Bind(R.id.home_guidance_add_layout)LinearLayout addlayout;
	@Bind(R.id.home_guidance_march_layout)LinearLayout marchLayout;
	@Bind(R.id.home_guidance_finish_layout)LinearLayout finishLayout;
	@Bind(R.id.home_guidance_march_img)ImageView guidanceMarchImg;
	@Bind(R.id.home_guidance_finish_img)ImageView guidanceFinishImg;
	@Bind(R.id.home_guidance_num_view1)TextView gudanceNumView1;
	@Bind(R.id.home_guidance_num_view2)TextView gudanceNumView2;

	/**
	 * 用户类型不是5003时为true
	 */
	public static boolean identity = false;

	/**
	 * Static, so the value outlives any single instance of the activity. initViews resets it to 1
	 * so each new screen starts on the first tab.
	 */
	private static int type = 1; // 1入户指导 2入户预约

	/**
	 * Adapters 1 feed litsView and adapters 2 feed mListView. Only one pair is installed at a
	 * time, depending on which reply arrived last. onItemClick compares against them to tell which
	 * data a list is showing.
	 */
	private HomeGuidanceAdapter homeGuidanceAdapter1;
	private HomeGuidanceSubAdapter homeSubAdapter1;
	private HomeGuidanceAdapter homeGuidanceAdapter2;
	private HomeGuidanceSubAdapter homeSubAdapter2;


	/**
	 * These lists are replaced, not appended to, on every reply. Positions in them match positions
	 * in the adapters built from them.
	 */
	ArrayList<HomeGuidanceSubItemBean> guiDanceBean1; //入户指导 进行中

	ArrayList<HomeGuidanceSubItemBean> guiDanceBean2;  //入户指导 已完成

	ArrayList<HomeGudanSubItemBean> gudanSubItemBean1;   //入户预约 我的预约

	ArrayList<HomeGudanSubItemBean> gudanSubItemBean2;   //入户预约 我被预约


	private LoginBean loginBean;

	/**
	 * onResume also runs right after onCreate. While this is 0, that first onResume does not send
	 * a second request on top of the one from initViews. Example: on first launch startTag is 0
	 * and onResume skips; after one reply it is 1, so coming back from a detail screen reloads the
	 * current tab.
	 */
	private int startTag = 0; // 请求返回次数，大于0时onResume刷新列表

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_layout);
        ButterKnife.bind(this);
		// Reads the login object saved under this key. Its user type code, token, user id and
		// institution codes drive every request made here.
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        if("5003".equals(loginBean.getUsertypecode())){
        	identity = false;
        }else{
        	identity = true;
        }
        // Reset before initViews sends the first request, so a new instance starts counting
        // replies from zero.
        startTag = 0;
        initViews();
    }

	@Override
	protected void initViews() {
		type = 1;
		// A hidden retry panel, shown by the Handler when a reply carries no usable list. Clicking
		// it hides it again and repeats the request for the current tab.
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		filedLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				if (type == 2) {
					getRhyyCont();
		        } else {
		        	getRhzdCont();
		        }
			}
		});
		// All view clicks go to onClick and all list taps to onItemClick. Each of those methods
		// switches on the view id to route the event.
		rightLayout.setOnClickListener(this);
		addlayout.setOnClickListener(this);
		guidanceTab2.setOnClickListener(this);
		guidanceTab1.setOnClickListener(this);
		marchLayout.setOnClickListener(this);
		finishLayout.setOnClickListener(this);
		litsView.setOnItemClickListener(this);
		mListView.setOnItemClickListener(this);
		guidanceIntroce.setOnClickListener(this);

		// The initial load uses showdialog, while later reloads use showupdialog. The Handler
		// dismisses both, so either kind closes on the next reply.
		showdialog(HttpDate.tHigh);
		// On the first tab the add layout is shown only when identity is true. The label set here
		// is also used for the matching state in onClick.
		if (identity) {
			addlayout.setVisibility(View.VISIBLE);
			guidanceAddName.setText("新增指导");
		} else {
			addlayout.setVisibility(View.GONE);
			guidanceAddName.setText("新增预约");
		}

		// The first request always fetches the first tab's lists, matching type being reset to 1
		// above.
		getRhzdCont();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the tab that was active, using the same request that tab's click sends.
		if (startTag > 0) {
			if (2 == type) {
				showupdialog();
				getRhyyCont();
			} else {
				showupdialog();
				getRhzdCont();
			}
		}
	}

	/**
	 * Runs on the looper of the thread that created the activity, so it can touch views directly.
	 * Every message closes both dialogs and counts toward startTag, even one whose what matches
	 * neither case.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissdialog();
			dismissupdialog();
			startTag++;
			switch (msg.what) {
			case 102: // 入户指导
				HttpResultBean result102 = (HttpResultBean) msg.obj;
				ArrayList<HomGudansBean> list102 = (ArrayList<HomGudansBean>) result102.obj;
				// For the 102 reply, only a null list counts as failure. An empty list passes
				// through and shows two empty lists with counts "0".
				if (list102 != null) {
					guiDanceBean1 = new ArrayList<HomeGuidanceSubItemBean>();
					guiDanceBean2 = new ArrayList<HomeGuidanceSubItemBean>();
					// Groups with status "0" fill the first list and status "1" the second. Groups
					// with any other status are skipped, and a later group with the same status
					// replaces an earlier one. Example: a reply with one group of status "1"
					// holding 3 items shows "0" and "3".
					for (int i = 0; i < list102.size(); i++) {
						if ("0".equals(list102.get(i).getStatus())) {
							guiDanceBean1 = list102.get(i).getInfo();
						} else if ("1".equals(list102.get(i).getStatus())) {
							guiDanceBean2 = list102.get(i).getInfo();
						}						
					}
					// The lists were created empty above, so a status that is missing from the
					// reply still gives a count of "0" rather than a null.
					gudanceNumView1.setText(guiDanceBean1.size()+"");
					gudanceNumView2.setText(guiDanceBean2.size()+"");
					// Fresh adapters are built on every reply, so the identity checks in
					// onItemClick match only the latest adapters.
					homeGuidanceAdapter1 = new HomeGuidanceAdapter(mContext,guiDanceBean1);
					homeGuidanceAdapter2 = new HomeGuidanceAdapter(mContext,guiDanceBean2);
					litsView.setAdapter(homeGuidanceAdapter1);
					mListView.setAdapter(homeGuidanceAdapter2);
				}else{
					filedLayout.setVisibility(View.VISIBLE);
				}
				break;
			case 103: // 入户预约
				HttpResultBean result103 = (HttpResultBean) msg.obj;
				ArrayList<HomGudanyyBean> list103 = (ArrayList<HomGudanyyBean>) result103.obj;
				// Unlike the 102 reply, an empty 103 list also shows the retry panel, and the
				// previous lists and adapters stay in place.
				if (list103 != null && list103.size() > 0) {
					gudanSubItemBean1 = new ArrayList<HomeGudanSubItemBean>();
					gudanSubItemBean2 = new ArrayList<HomeGudanSubItemBean>();
					for (int i = 0; i < list103.size(); i++) {
						if ("0".equals(list103.get(i).getStatus())) {
							gudanSubItemBean1 = list103.get(i).getInfo();
						} else if ("1".equals(list103.get(i).getStatus())) {
							gudanSubItemBean2 = list103.get(i).getInfo();
						}
					}
					gudanceNumView1.setText(gudanSubItemBean1.size()+"");
					gudanceNumView2.setText(gudanSubItemBean2.size()+"");
					homeSubAdapter1 = new HomeGuidanceSubAdapter(mContext,gudanSubItemBean1);
					homeSubAdapter2 = new HomeGuidanceSubAdapter(mContext,gudanSubItemBean2);
					litsView.setAdapter(homeSubAdapter1);
					mListView.setAdapter(homeSubAdapter2);
				}else{
					filedLayout.setVisibility(View.VISIBLE);
				}
				break;
			}

			return false;
		}
	});


	/**
	 * Routes clicks by view id. The right-corner image closes the screen, the two tabs switch type
	 * and reload, the description view opens a web page, the march and finish layouts fold or
	 * unfold their lists, and the add layout opens a selection screen.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.home_guidance_tab1: // 入户指导
			// The tab changes at once, but the lists keep the old adapters until the reply
			// arrives. onItemClick therefore checks adapters before indexing.
			type = 1;
			guidanceIntroce.setText("说明");
			guidanceType.setText("进行中");
			guidanceType2.setText("已完成");
			guidanceTab2.setBackgroundResource(R.drawable.tab_false_l);
			guidanceTab2.setText("入户预约");
			guidanceTab2.setTextColor(getResources().getColor(R.color.white));
			guidanceTab1.setBackgroundResource(R.drawable.tab_true_l);
			guidanceTab1.setText("入户指导");
			guidanceTab1.setTextColor(getResources().getColor(R.color.green_title_color));
			if (identity) {
				addlayout.setVisibility(View.VISIBLE);
				guidanceAddName.setText("新增指导");
			} else {
				addlayout.setVisibility(View.GONE);
				guidanceAddName.setText("新增预约");
			}
			showupdialog();
			getRhzdCont();
			break;
		case R.id.home_guidance_tab2: // 入户预约
			type = 2;
			// Clearing the text leaves the description view still clickable; onClick does not
			// check type before opening the description page.
			guidanceIntroce.setText("");
			guidanceType.setText("我的预约");
			guidanceType2.setText("我被预约");
			guidanceType.setText("我的预约");
			guidanceTab2.setBackgroundResource(R.drawable.tab_true);
			guidanceTab2.setText("入户预约");
			guidanceTab2.setTextColor(getResources().getColor(R.color.green_title_color));
			guidanceTab1.setBackgroundResource(R.drawable.tab_false);
			guidanceTab1.setText("入户指导");
			guidanceTab1.setTextColor(getResources().getColor(R.color.white));
			// On the second tab the add layout is shown for every user type, unlike the first tab,
			// which shows it only when identity is true.
			addlayout.setVisibility(View.VISIBLE);
			guidanceAddName.setText("新增预约");
			showupdialog();
			getRhyyCont();
			break;
		case R.id.home_guidance_introce_view:  //说明
			intent = new Intent(this, WebActivity.class);
			intent.putExtra("title", "指导说明");
			intent.putExtra("tag", "zdsm");
			startActivity(intent);
			Util.activity_In(this);

			break;
		case R.id.home_guidance_march_layout:   
			unfold(litsView,guidanceMarchImg);
			break;
		case R.id.home_guidance_finish_layout:
			unfold(mListView,guidanceFinishImg);
			break;
		case R.id.home_guidance_add_layout:
			// Checks the network first, so that without a connection only a message is shown and
			// no screen is opened.
			if (!Util.isNetworkAvailable(this)) {
	            toast.ToastShow(this, null, "网络链接错误，请稍后再试");
	        } else {

	            intent = new Intent(this, HomeGuidanceSelectListActivity.class);
	            // Passes the current type (1 or 2) as the int extra "tag", so the opened screen
	            // knows which tab it was opened from.
	            intent.putExtra("tag", type);
	            startActivity(intent);
	            Util.activity_In(this);
	        }
			break;
		}
	}

	/**
	 * Same parameters as getRhzdCont; only the code string and the HtttpVisit method differ. The
	 * reply reaches handler, which builds the second-tab lists.
	 */
	private void getRhyyCont(){
		HtttpVisit vist = new HtttpVisit(this, true, "206103",loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("listnum", 1);
		msg.put("modulenum", "06");
		msg.put("childcode", 0);
		msg.put("userid", loginBean.getUserid());
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", HomeActivity.commissionCode);
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("imheight", 0);
		msg.put("homeinstcode", loginBean.getHomeinstcode());
		msg.put("parentcode", loginBean.getParentcode());
		// rolecode is the home institution code when identity is true, and the parent code
		// otherwise.
		if (identity) {
			msg.put("rolecode", loginBean.getHomeinstcode());
		} else {
			msg.put("rolecode", loginBean.getParentcode());
		}
		vist.GetHomeGudanceYy(msg, null, handler);
	}

	/**
	 * Builds the first-tab request from loginBean and HomeActivity.commissionCode, then passes
	 * handler so the reply fills the first-tab lists.
	 */
	private void getRhzdCont(){
		HtttpVisit vist = new HtttpVisit(this, true, "206101",loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("listnum", 1);
		msg.put("modulenum", "06");
		msg.put("childcode", 0);
		msg.put("userid", loginBean.getUserid());
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", HomeActivity.commissionCode);
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("imheight", 0);
		msg.put("homeinstcode", loginBean.getHomeinstcode());
		msg.put("parentcode", loginBean.getParentcode());
		if (identity) {
			msg.put("rolecode", loginBean.getHomeinstcode());
		} else {
			msg.put("rolecode", loginBean.getParentcode());
		}
		vist.GetHomeGudance(msg, null, handler);
	}

	/**
	 * Picks the data list from the tapped ListView and the current type, then opens a detail
	 * screen with the selected item as the "data" extra.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch (parent.getId()) {
		case R.id.home_guidance_listview:
			
			if (type == 1) {
				// If a tab switch has changed type but its reply has not yet replaced the adapter,
				// the ListView still shows the other tab's data. The tap is then ignored instead
				// of indexing a list the position does not belong to.
				if (parent.getAdapter() != homeGuidanceAdapter1) {
					break;
				}
				// position comes from the adapter built on this same list, so it is within its
				// bounds.
				HomeGuidanceSubItemBean data = guiDanceBean1.get(position);
				String s = data.getStatus();
				// Items with status "1" get tag "nobj" or "pj", and the rest get "bj" or no tag.
				// The target activity depends on identity.
				if ("1".equals(s)) {
					if (identity) {
						intent = new Intent(this, HomeGuidanceDetailContentActivity.class);
				        intent.putExtra("data", data);  
				        intent.putExtra("tag", "nobj");
				        startActivity(intent);
						Util.activity_In(this);
					}else{
						intent = new Intent(this,HomeGuidanceSubActivity.class);
						intent.putExtra("data", data);
						intent.putExtra("tag", "pj");
						startActivity(intent);
		                Util.activity_In(this);
					}					
				} else {
					if (identity) {
                    	intent = new Intent(this, HomeGuidanceDetailContentActivity.class);
			            intent.putExtra("data", data);
			            intent.putExtra("tag", "bj");
			            startActivity(intent);
	                    Util.activity_In(this);
                    } else {
                        intent = new Intent(this,HomeGuidanceSubActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                        Util.activity_In(this);
                    }
				}
			} else {
				// On the second tab both ListViews open the same detail screen. The boolean "tag"
				// extra is true for the first list and false for the second.
				if (parent.getAdapter() != homeSubAdapter1) {
					break;
				}
				HomeGudanSubItemBean data = gudanSubItemBean1.get(position);
				intent = new Intent(this, HomeGuidanceDetailActivity.class);
				intent.putExtra("tag", true);
		        intent.putExtra("data", data);
		        startActivity(intent);
				Util.activity_In(this);
			}
			break;
		case R.id.home_guidance_listview2:
			if (type == 1) {
				// Same guard as for the first list, using the second adapter pair.
				if (parent.getAdapter() != homeGuidanceAdapter2) {
					break;
				}
				HomeGuidanceSubItemBean data = guiDanceBean2.get(position);
				if (identity) {
					intent = new Intent(this, HomeGuidanceDetailContentActivity.class);
			        intent.putExtra("data", data);
			        startActivity(intent);
					Util.activity_In(this);
				} else {
					intent = new Intent(this, HomeGuidanceDetailContentActivity.class);
					intent.putExtra("data", data);
					startActivity(intent);
					Util.activity_In(this);
				}
			} else {
				// Guards the second list on the second tab in the same way before indexing
				// gudanSubItemBean2.
				if (parent.getAdapter() != homeSubAdapter2) {
					break;
				}
				HomeGudanSubItemBean data = gudanSubItemBean2.get(position);
				intent = new Intent(this, HomeGuidanceDetailActivity.class);
				intent.putExtra("tag", false);
				intent.putExtra("data", data);
				startActivity(intent);
				Util.activity_In(this);
			}
			break;
		}		
	}
	
	/**
	 * <h1>展开与收缩</h1>
	 */
	 public void unfold(ListView listView,ImageView imageView){
	            // Only GONE counts as folded. A list in any other state, including INVISIBLE, is
	            // hidden on the next call, and the arrow image is swapped to match.
	            if(listView.getVisibility() == View.GONE){
	            	listView.setVisibility(View.VISIBLE);
	            	imageView.setImageResource((R.drawable.xiangxia));
	            }else{
	            	listView.setVisibility(View.GONE);
	            	imageView.setImageResource((R.drawable.xiangyou));
	            }     
	  }

}
