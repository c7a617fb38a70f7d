/*
 * Lists the parents who took part in the survey given by the "id" extra, with the "name" extra as
 * the screen title, ordered by the upper-case initial of each name's pinyin. On create, and again
 * when the failure layout is tapped, it requests service 205104. The handler works out each
 * parent's initial with getPingYing, sorts the reply and copies it into parentList, which the
 * adapter reads directly. Any other outcome shows the failure layout.
 */
package com.renbevan.onebaby.activity.guidance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.guidance.GuidanceSurveyParentListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.SurveyParentListBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.PinYinKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 参与一份调查问卷的家长，按姓名拼音首字母排列。"id" 为问卷编号，"name" 为问卷名称
 */
public class GuidanceSurveyParentListActivity extends BaseActivity implements View.OnClickListener {

	private ListView listView;
	private LoginBean loginBean;
	private String questionid;
	private ArrayList<SurveyParentListBean> parentList = new ArrayList<SurveyParentListBean>();
	private GuidanceSurveyParentListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance_survey_parent_list_layout);
		questionid = getIntent().getStringExtra("id");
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
		((TextView) findViewById(R.id.survey_parent_title_view)).setText(getIntent().getStringExtra("name"));
		listView = (ListView) findViewById(R.id.survey_parent_listview);
		adapter = new GuidanceSurveyParentListAdapter(this, parentList);
		listView.setAdapter(adapter);
		showdialog(HttpDate.tHigh);
		getData();
	}

	private void getData() {
		// loginBean is used without a null check, so a saved login bean is required before this
		// screen opens.
		HtttpVisit vist = new HtttpVisit(this, true, "205104", loginBean.getToken());
		HashMap<String, Object> data = new HashMap<String, Object>();
		// nhfpccode is read from the static HomeActivity.commissionCode at the moment of the
		// request.
		data.put("nhfpccode", HomeActivity.commissionCode);
		data.put("modulenum", "05");
		data.put("pagesize", 0);
		data.put("perpage", 1);
		data.put("listnum", 1);
		data.put("homeinstcode", loginBean.getHomeinstcode());
		data.put("parentcode", loginBean.getParentcode());
		data.put("childcode", "0");
		data.put("usertypecode", loginBean.getUsertypecode());
		data.put("userid", loginBean.getUserid());
		// rolecode is sent with the home institution code, the same value as homeinstcode.
		data.put("rolecode", loginBean.getHomeinstcode());
		data.put("imwidth", "0");
		data.put("imheight", "0");
		HashMap<String, Object> deal = new HashMap<String, Object>();
		deal.put("questionid", questionid);
		vist.getSurveyParentList(data, deal, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissdialog();
			dismissupdialog();
			switch (msg.what) {
			case 101:
				HttpResultBean bean = (HttpResultBean) msg.obj;
				ArrayList<SurveyParentListBean> list = (ArrayList<SurveyParentListBean>) bean.obj;
				parentList.clear();
				// Rows are shown only when the code equals SUCCESS_CODE and the list is non-empty;
				// otherwise parentList stays cleared and the failure layout appears.
				if (HttpDate.SUCCESS_CODE.equals(bean.code) && list != null && list.size() > 0) {
					// Each initial is computed once and stored on the item before sorting, so the
					// comparator only reads stored values.
					for (SurveyParentListBean b : list) {
						b.setFirstPingYin(getPingYing(b.getParentname()));
					}
					// 同一首字母的家长排在一起，'#' 排在最后
					Collections.sort(list, new Comparator<SurveyParentListBean>() {
						@Override
						public int compare(SurveyParentListBean lhs, SurveyParentListBean rhs) {
							if (lhs.getFirstPingYin() == rhs.getFirstPingYin()) {
								return 0;
							}
							// '#' goes after every letter, and letters sort by character code. B,
							// #, A becomes A, B, #. Collections.sort is stable, so parents with
							// the same initial keep the server's order.
							if (lhs.getFirstPingYin() == '#') {
								return 1;
							}
							if (rhs.getFirstPingYin() == '#') {
								return -1;
							}
							return lhs.getFirstPingYin() - rhs.getFirstPingYin();
						}
					});
					parentList.addAll(list);
				} else {
					filedLayout.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
				break;
			// Code 102 carries a String message in msg.obj. The failure layout is shown, but
			// parentList is not cleared, so rows from an earlier load stay.
			case 102:
				filedLayout.setVisibility(View.VISIBLE);
				toast.ToastShow(mContext, null, (String) msg.obj);
				break;
			}
			return false;
		}
	});

	/**
	 * 姓名第一个字的拼音首字母（大写），不是字母时为 '#'
	 */
	private char getPingYing(String name) {
		char ping;
		try {
			// Takes the first pinyin reading of the name's first character and then its first
			// letter. A null or empty name, or a character PinYinKit cannot handle, throws and
			// drops into the fallback.
			ping = PinYinKit.getPingYin(name.charAt(0))[0].charAt(0);
		} catch (Exception e) {
			// The fallback uses the raw first character, or '#' when the name is null or empty.
			ping = name != null && name.length() > 0 ? name.charAt(0) : '#';
		}
		if (ping >= 'a' && ping <= 'z') {
			// Subtracting 32 turns ASCII lower case into upper case: 'm' (109) becomes 'M' (77).
			ping = (char) (ping - 32);
		}
		if (ping < 'A' || ping > 'Z') {
			// Anything still outside A to Z, such as digits, punctuation or other scripts, is
			// grouped under '#'.
			ping = '#';
		}
		return ping;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		}
	}
}
