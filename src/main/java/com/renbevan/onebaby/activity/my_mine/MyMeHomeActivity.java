/*
 * Shows another user's page: name and head image from the intent extras, and that user's posts
 * from a 402102 request. The request is signed with the logged-in user's token and id in msg,
 * while deal carries type "2" and the other user's id. Handler what 1119 replaces postList, takes
 * the name from the first post when no name extra was given, and shows the empty layout when there
 * are no posts. Tapping a post opens ForumHomeActivity with that post.
 */
package com.renbevan.onebaby.activity.my_mine;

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

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.adapter.BbsHomeOtherDataListAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 别人的主页：头像、名字和他在各个圈子发的帖子。"userid" 为这个人，"name"、"pic" 为名字和头像
 */
public class MyMeHomeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView nameView;
	private ListView listView;
	/**
	 * Must be non-null: getData reads the token and ids from it without a check.
	 */
	private LoginBean loginBean;
	private String otherUserid;
	/**
	 * Null when the intent has no name; the handler then fills the name view from the first post.
	 */
	private String name;
	private ArrayList<CircleDetailBean> postList = new ArrayList<CircleDetailBean>();
	private BbsHomeOtherDataListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_me_home_layout);
		otherUserid = getIntent().getStringExtra("userid");
		name = getIntent().getStringExtra("name");
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}

	@Override
	protected void initViews() {
		// No click listener is set on this layout, so here it only marks an empty result and
		// offers no retry.
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.me_home_name_view);
		nameView.setText(name);
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("pic"),
				(ImageView) findViewById(R.id.me_home_head_img), ThisApplication.itemoptions);
		listView = (ListView) findViewById(R.id.me_home_listview);
		adapter = new BbsHomeOtherDataListAdapter(this, postList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The network check only warns; the request is still sent.
		if (!Util.isNetworkAvailable(this)) {
			showShortToast("网络链接错误，请稍后再试");
		}
		showdialog(HttpDate.tHigh);
		getData();
	}

	/**
	 * 这个人发的帖子
	 */
	private void getData() {
		HtttpVisit vist = new HtttpVisit(this, true, "402102", loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		// This userid is the viewer's own; the user whose posts are wanted goes in deal below.
		msg.put("userid", loginBean.getUserid());
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, Object> deal = new HashMap<String, Object>();
		deal.put("classtype", "300000");
		deal.put("type", "2");
		deal.put("userid", otherUserid);
		vist.CircleData(msg, deal, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissdialog();
			switch (msg.what) {
			case 1119:
				HttpResultBean bean = (HttpResultBean) msg.obj;
				if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
					// bean.obj is cast unchecked to a list of posts; a null list leaves postList
					// empty.
					ArrayList<CircleDetailBean> list = (ArrayList<CircleDetailBean>) bean.obj;
					postList.clear();
					if (list != null) {
						postList.addAll(list);
					}
					adapter.notifyDataSetChanged();
					if (postList.size() > 0) {
						// Example: opened without a name extra and given posts by one user, the
						// name view shows that user name from post 0.
						if (name == null) {
							nameView.setText(postList.get(0).getUsername());
						}
					} else {
						// The empty layout shows only when a successful reply has no posts; a
						// failure code keeps the old rows and only shows a toast.
						filedLayout.setVisibility(View.VISIBLE);
					}
				} else {
					showShortToast(bean.error);
				}
				break;
			// what 102 carries a message string; the list is left unchanged.
			case 102:
				showShortToast((String) msg.obj);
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
			Util.activity_Out(this);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ForumHomeActivity.class);
		// The post is passed whole as the "bean" extra.
		intent.putExtra("bean", postList.get(position));
		startActivity(intent);
		Util.activity_In(this);
	}
}
