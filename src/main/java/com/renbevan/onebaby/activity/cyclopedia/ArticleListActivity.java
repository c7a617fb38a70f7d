/*
 * Shows every article of one expert, identified by the "data" extra, and opens a tapped article in
 * the content screen. On create it reads the saved login bean, binds articleList to the adapter,
 * shows the loading dialog and requests service 208103. The handler replaces the list contents
 * with the reply, or shows the failure layout; tapping that layout hides it and repeats the
 * request. The adapter reads articleList directly, so the list is changed only inside the handler,
 * followed by notifyDataSetChanged.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.home.HomeExpertDetailAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeExpertDetailBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专家的全部文章
 */
public class ArticleListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private LoginBean loginBean;
	/**
	 * 专家编码，"data"
	 */
	private String expertcode;
	private ArrayList<HomeExpertDetailBean> articleList = new ArrayList<HomeExpertDetailBean>();
	private HomeExpertDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_list_layout);
		expertcode = getIntent().getStringExtra("data");
		// getData calls methods on loginBean without a null check, so a login bean must already be
		// saved under this key when the screen opens.
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}

	@Override
	protected void initViews() {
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
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.article_listview);
		adapter = new HomeExpertDetailAdapter(this, articleList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Being offline only produces a warning; the request below is still sent.
		if (!Util.isNetworkAvailable(this)) {
			toast.ToastShow(this, null, "网络链接错误，请稍后再试");
		}
		// The first load uses showdialog, while retries use showupdialog; the handler dismisses
		// both, so either path closes its dialog.
		showdialog(HttpDate.tHigh);
		getData();
	}

	private void getData() {
		HtttpVisit vist = new HtttpVisit(this, true, "208103", loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		// The first map carries the shared request fields with the user's id, type and token from
		// the login bean; the expert code goes only in the second map.
		msg.put("nhfpccode", 1);
		msg.put("perpage", 1);
		msg.put("pagesize", 0);
		msg.put("imwidth", 0);
		msg.put("reversal", "1");
		msg.put("userid", loginBean.getUserid());
		msg.put("childcode", 0);
		msg.put("modulenum", "08");
		msg.put("listnum", 1);
		msg.put("usertypecode", loginBean.getUsertypecode());
		msg.put("imheight", 0);
		msg.put("parentcode", 0);
		HashMap<String, Object> del = new HashMap<String, Object>();
		del.put("expertcode", expertcode);
		vist.GetDetailsData(msg, del, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissdialog();
			dismissupdialog();
			HttpResultBean resultBean = (HttpResultBean) msg.obj;
			// A missing result bean or missing payload is treated the same as an empty list.
			ArrayList<HomeExpertDetailBean> datas = resultBean != null ? (ArrayList<HomeExpertDetailBean>) resultBean.obj : null;
			// The list is cleared first, so a retry replaces the rows instead of appending
			// duplicates.
			articleList.clear();
			if (datas != null && datas.size() > 0) {
				articleList.addAll(datas);
			} else {
				// An empty reply and a failed one look the same: the list stays empty and the
				// tappable failure layout appears.
				filedLayout.setVisibility(View.VISIBLE);
			}
			adapter.notifyDataSetChanged();
			// Returning false lets the Handler also run its own handleMessage after this callback.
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
		// The position indexes articleList directly, because no header views are added to this
		// ListView.
		HomeExpertDetailBean clickBean = articleList.get(position);
		// Only classid and contentid are copied into a new CircleDetailBean, which is what the
		// content screen receives as "data".
		CircleDetailBean bean = new CircleDetailBean();
		bean.setClassid(clickBean.getClassid());
		bean.setContentid(clickBean.getContentid());
		Intent intent = new Intent(this, CyclopediaContentActivity.class);
		intent.putExtra("data", bean);
		startActivity(intent);
		Util.activity_In(this);
	}
}
