/*
 * Shows the help-request screen. After loading the saved LoginBean it wires the click listeners,
 * then getCont sends a list request through HtttpVisit, and the reply comes back to handler.
 * Message 101 fills two CustomListViews, one from the bean's own posts and one from everyone's
 * posts, and raises flag so that later onResume calls reload the list. Item clicks open
 * HomeHelpItemActivity with the chosen bean, the search icon opens SearchSeekActivity, and the
 * publish button opens HomeHelpNewmessageActivity.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.SearchSeekActivity;
import com.renbevan.onebaby.adapter.home.HomehelpAdapter;
import com.renbevan.onebaby.adapter.home.HomehelpAllAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeChildrenHelpBean;
import com.renbevan.onebaby.bean.home.HomeHelpBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CustomListView;

import java.util.HashMap;

/**
 * 我要求助
 */
public class HomeChildrenhelpActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;//左边
	@Bind(R.id.home_childred_help_search_img)
	ImageView serachImg; // 搜索

	@Bind(R.id.home_help_publish_layout)
	LinearLayout publishLayout; // 我的发布

	@Bind(R.id.home_help_listview)
	CustomListView minePublishLayout; // 我的发布的所有信息

	@Bind(R.id.home_help_all_publish_layout)
	LinearLayout allPublishLayout; // 所有人的发布

	@Bind(R.id.home_help_all_publish_listview)
	CustomListView allPublishList; // 所有的发布信息

	@Bind(R.id.home_help_publish_img_layout)
	LinearLayout newPublishLayout;//发布

	private HomehelpAllAdapter homehelpAllAdapter;
	private HomehelpAdapter homehelpAdapter;
	private HomeChildrenHelpBean childrenHelpBean;
	private LoginBean loginBean;
	/**
	 * Counts list responses with message 101. At 0 the first load has not returned yet, and
	 * onResume refreshes only once this is above 0.
	 */
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_help_layout);
		ButterKnife.bind(this);
		// Read from stored preferences. The rest of the class calls getters on it directly, so it
		// must be present when this screen opens.
		loginBean = (LoginBean) PerfHelper
				.getObjData("ebaby_login_bean");
		flag = 0;
		initViews();
	}

	@Override
	protected void initViews() {
		// Tapping filedLayout hides it again, shows the refresh dialog and repeats the list
		// request.
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		filedLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filedLayout.setVisibility(View.GONE);
				showupdialog();
				getCont();
			}
		});
		rightLayout.setOnClickListener(this);
		newPublishLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		allPublishLayout.setOnClickListener(this);
		serachImg.setOnClickListener(this);
		// 管理员和教职工进不能发布我要：“发布”
		if (Constants.MANAGER_INSTRUCTOR_CODE.equals(loginBean.getUsertypecode())){
			publishLayout.setVisibility(View.GONE);
			allPublishLayout.setVisibility(View.GONE);
			minePublishLayout.setVisibility(View.GONE);
			newPublishLayout.setVisibility(View.GONE);
		}
		// The first request is sent here under the dialog from showdialog; handler dismisses that
		// dialog when the reply arrives.
		showdialog(HttpDate.tHigh);
		getCont();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first onResume after onCreate, flag is still 0, so no second request is sent
		// while the first is pending. Coming back from a publish or detail screen later reloads
		// the list.
		if (flag > 0){
			showupdialog();
			getCont();
		}
	}

	private void getCont() {
		// Builds the list request for code 207100 with the user's token. listnum 1 splits results
		// by publisher, reversal 1 asks for reverse order, and the reply is delivered to handler.
		HtttpVisit vist = new HtttpVisit(HomeChildrenhelpActivity.this, true,
				"207100", loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("nhfpccode", 1);
		msg.put("perpage", 0);
		msg.put("pagesize", 0);
		msg.put("imwidth", 0);
		msg.put("reversal", "1");//排列方式 1-倒序
		msg.put("userid", loginBean.getUserid());
		// childcode comes from the student at HomeActivity.choseChildIndex; with a null or empty
		// student list it falls back to an empty string.
		if (loginBean.getStudents() != null && loginBean.getStudents().size() > 0)
			msg.put("childcode", ((HomeStudentbean) loginBean.getStudents().get(HomeActivity.choseChildIndex)).getChildcode());
		else
			msg.put("childcode", "");
		msg.put("modulenum", "07");
		msg.put("listnum", 1);			// 按照发布者区分
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("imheight", 0);
		msg.put("parentcode", 0);
		msg.put("rolecode", loginBean.getParentcode());//角色id，用于用户身份转换
		HashMap<String, Object> ms = new HashMap<String, Object>();
		ms.put("type", "");
		vist.GetHomehelpList(msg, null, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Both dialogs are dismissed for every message, so any reply, 101 or not, clears the
			// loading state.
			dismissupdialog();
			dismissdialog();
			switch (msg.what) {
			case 101:// 获取列表信息
					// Incremented before the bean is checked, so even a reply without data turns
					// on refresh in onResume.
					flag++;	// 当flag大于0时, 下次执行刷新.
					HttpResultBean beans = (HttpResultBean) msg.obj;
					childrenHelpBean = (HomeChildrenHelpBean) beans.obj;
					// getMy feeds the own-posts list and getAll feeds the all-posts list. If the
					// bean is null, the previous adapters and items stay on screen.
					if (childrenHelpBean != null) {
						homehelpAdapter = new HomehelpAdapter(mContext, childrenHelpBean.getMy());
						minePublishLayout.setAdapter(homehelpAdapter);
						minePublishLayout.setOnItemClickListener(HomeChildrenhelpActivity.this);

						homehelpAllAdapter = new HomehelpAllAdapter(mContext, childrenHelpBean.getAll());
						allPublishList.setAdapter(homehelpAllAdapter);
						allPublishList.setOnItemClickListener(HomeChildrenhelpActivity.this);
					}
					break;

			default:
				break;
			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(HomeChildrenhelpActivity.this);
			break;
		case R.id.home_childred_help_search_img:// 搜索
			Intent intent = new Intent(HomeChildrenhelpActivity.this,
					SearchSeekActivity.class);
			intent.putExtra("tag", "HomeChildrenhelpActivity");
			startActivity(intent);
			Util.activity_In(HomeChildrenhelpActivity.this);
			break;
		case R.id.home_help_publish_img_layout:
			// The publish screen opens only when a network is available; otherwise a toast asks
			// the user to try again later.
			if (Util.isNetworkAvailable(HomeChildrenhelpActivity.this)) {
				Intent helppublish = new Intent(HomeChildrenhelpActivity.this,
						HomeHelpNewmessageActivity.class);
				startActivity(helppublish);
				Util.activity_In(HomeChildrenhelpActivity.this);
			}else{
				toast.ToastShow(this,null,"网络链接错误，请稍后再试");
			}
			break;
		default:
			break;
		}
	}

	// 列表的关闭或打开
	public void unfold(ListView listView, ImageView rightImg) {
		// Toggles the list between shown and gone and swaps the arrow to match: xiangxia when
		// open, xiangyou when closed.
		if (listView.getVisibility() == View.GONE) { // 如果不是展开的
			listView.setVisibility(View.VISIBLE);
			rightImg.setImageResource(R.drawable.xiangxia);
		} else {
			listView.setVisibility(View.GONE);
			rightImg.setImageResource(R.drawable.xiangyou);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		// Items from both lists are cast to HomeHelpBean. The tag extra tells HomeHelpItemActivity
		// whether the item came from the own-posts list (me) or the all-posts list (all).
		HomeHelpBean bena = (HomeHelpBean) parent.getAdapter().getItem(position);
		switch (parent.getId()) {
			case R.id.home_help_listview:// 我的发布
				intent = new Intent(this,HomeHelpItemActivity.class);
				intent.putExtra("data", bena);
				intent.putExtra("tag", "me");
				break;
			case R.id.home_help_all_publish_listview:// 所有发布
				intent = new Intent(this, HomeHelpItemActivity.class);
				intent.putExtra("data", bena);
				intent.putExtra("tag", "all");
				break;
			default:
				break;
		}
		startActivity(intent);
		Util.activity_In(HomeChildrenhelpActivity.this);
	}
}
