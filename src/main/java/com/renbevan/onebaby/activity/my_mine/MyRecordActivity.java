/*
 * Lists the logged-in parent's children from a 210115 request, opens a child's data screen on tap,
 * and links to the add-baby and relate-baby screens. The handler rebuilds recordList and shows the
 * empty layout when it ends up empty. startTag lets onResume refetch the list after coming back
 * from those screens.
 */
package com.renbevan.onebaby.activity.my_mine;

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
import com.renbevan.onebaby.adapter.my_mine.MyRecordAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.my_mine.MyRecordBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 宝宝管理：我的孩子列表，点一个孩子看资料，也可以添加宝宝或关联宝宝
 */
public class MyRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	/**
	 * Must be non-null: getData reads the token and codes from it without a check.
	 */
	private LoginBean lgBean;
	private ArrayList<MyRecordBean> recordList = new ArrayList<MyRecordBean>();
	private MyRecordAdapter adapter;
	/**
	 * 请求返回次数，大于0时onResume刷新列表
	 */
	private int startTag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myrecord_layout);
		lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}

	@Override
	protected void initViews() {
		filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
		filedLayout.setVisibility(View.GONE);
		findViewById(R.id.gbcont_back_img).setOnClickListener(this);
		findViewById(R.id.myrecord_add_view).setOnClickListener(this);
		findViewById(R.id.myrecord_relevance_view).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.myrecord_listview);
		adapter = new MyRecordAdapter(this, recordList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		if (!Util.isNetworkAvailable(this)) {
			// The network check only warns; the request is still sent.
			toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
		}
		showdialog(HttpDate.tHigh);
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 添加、关联或修改宝宝后回来刷新
		if (startTag > 0) {
			getData();
		}
	}

	private void getData() {
		HtttpVisit vist = new HtttpVisit(this, true, "210115", lgBean.getToken());
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("usertypecode", lgBean.getUsertypecode());
		msg.put("userid", lgBean.getUserid());
		msg.put("nhfpccode", 0);
		msg.put("perpage", 1);
		msg.put("pagesize", 0);
		msg.put("imwidth", 0);
		msg.put("reversal", "1");
		msg.put("childcode", 0);
		msg.put("homeinstcode", 0);
		// Both rolecode and parentcode take the login bean's parent code.
		msg.put("rolecode", lgBean.getParentcode());
		msg.put("modulenum", "10");
		msg.put("parentcode", lgBean.getParentcode());
		msg.put("listnum", 1);
		msg.put("imheight", 0);
		// This request has no body map; all parameters are in the header.
		vist.MyRecord(msg, null, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissdialog();
			startTag++;
			switch (msg.what) {
			case 101:
				HttpResultBean bean = (HttpResultBean) msg.obj;
				ArrayList<MyRecordBean> list = (ArrayList<MyRecordBean>) bean.obj;
				// The list is cleared before the code is checked, so a failed reply empties it;
				// for example 3 children followed by a failure code leave 0 rows and the empty
				// layout shown.
				recordList.clear();
				if (HttpDate.SUCCESS_CODE.equals(bean.code) && list != null) {
					recordList.addAll(list);
				}
				filedLayout.setVisibility(recordList.size() > 0 ? View.GONE : View.VISIBLE);
				adapter.notifyDataSetChanged();
				break;
			// what 102 carries a message string and leaves the current rows in place.
			case 102:
				toast.ToastShow(mContext, null, (String) msg.obj);
				break;
			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gbcont_back_img:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.myrecord_add_view:// 添加宝宝
			startActivity(new Intent(this, MyRecordAddBabyActivity.class));
			Util.activity_In(this);
			break;
		case R.id.myrecord_relevance_view:// 关联宝宝
			startActivity(new Intent(this, MyRecordRelevancesBabyActivity.class));
			Util.activity_In(this);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MyRecordBabyDataActivity.class);
		// Only the child's code is passed; the data screen looks up the rest itself.
		intent.putExtra("childcode", recordList.get(position).getChildcode());
		startActivity(intent);
		Util.activity_In(this);
	}
}
