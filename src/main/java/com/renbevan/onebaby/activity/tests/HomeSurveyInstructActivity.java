/*
 * Shows one survey's name, code and description, then lets the user go on to its question list.
 * onCreate reads the stored login bean, initViews takes the survey id from the intent and derives
 * the user fields from the bean, then getData sends a request whose reply reaches handler. On what
 * 101 the handler fills the text views and keeps num, name and the test list. onClick opens
 * HomeSurveyTopListActivity only once those values and the id are all present, and a tap on the
 * retry layout requests the data again.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.SurveyStartTopDetailBean;
import com.renbevan.onebaby.bean.SurveyStartTopicBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 问卷首页
 */
public class HomeSurveyInstructActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;
	@Bind(R.id.home_surery_view_name)
	TextView SurveyNameView;
	@Bind(R.id.home_surery_view_code)
	TextView SurveyCodeView;
	@Bind(R.id.home_surery_view_content)
	TextView SurveyContentView;
	@Bind(R.id.home_surery_view_start)
	TextView SurveyStart;
	private String id;

	private String userid = "";
	private String usercode = "";
	private String rolecode = "";
	private String parentcode = "";
	private LoginBean loginBean;
	ArrayList<SurveyStartTopicBean> data;
	private String num;
	private String name;
	private ArrayList<SurveyStartTopDetailBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_start_survey_layout);
		ButterKnife.bind(this);
		// The bean must be read before initViews, which copies user fields from it; a null bean
		// leaves userid, usercode, rolecode and parentcode as empty strings.
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		initViews();
	}

	@Override
	protected void initViews() {
		// A missing "id" extra leaves id null; getData still sends it as questionid, and onClick
		// then refuses to continue.
		id = getIntent().getStringExtra("id");
		rightLayout.setOnClickListener(this);
		SurveyStart.setOnClickListener(this);
		if (loginBean != null) {
			userid = loginBean.getUserid();
			parentcode = loginBean.getParentcode();
			usercode = loginBean.getUsertypecode();
			// Managers send the parent code as role code, every other user type sends its
			// homeinstcode.
			if (usercode.equals(Constants.MANAGER_USER_CODE)) {
				rolecode = loginBean.getParentcode();
			} else {
				rolecode = loginBean.getHomeinstcode();
			}
		}
		// The layout starts hidden; tapping it hides it again, shows the dialog and repeats the
		// same request.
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
		showdialog(HttpDate.tHigh);
		getData();
	}

	private void getData() {
		// The token is an empty string when no login bean was stored.
		HtttpVisit vist = new HtttpVisit(this, true, "205102", loginBean != null ? loginBean.getToken() : "");
		HashMap msg = new HashMap();
		msg.put("userid", userid);
		msg.put("rolecode", rolecode);
		msg.put("usertypecode", usercode);
		msg.put("imheight", "0");
		msg.put("parentcode", parentcode);
		msg.put("perpage", 0);
		msg.put("listnum", 1);
		msg.put("imwidth", "0");
		msg.put("homeinstcode", "0");
		msg.put("modulenum", "05");
		msg.put("childcode", "0");
		msg.put("pagesize", "0");
		// commissionCode is read from HomeActivity's static field each time the request is built.
		msg.put("nhfpccode", HomeActivity.commissionCode);
		HashMap del = new HashMap();
		// The survey id travels in its own map, apart from the common user fields in msg.
		del.put("questionid", id);
		vist.getSurveyDetails(msg, del, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			// The dialog is dismissed for every message, before the switch checks its code.
			dismissdialog();
			switch (message.what) {
			// Only code 101 is handled; until such a reply arrives, num, name and list stay unset
			// and onClick shows the no-data toast.
			case 101:
				HttpResultBean resultBean = (HttpResultBean) message.obj;
				data = (ArrayList<SurveyStartTopicBean>) resultBean.obj;
				// Only the first survey is shown; get(0) on an empty list throws
				// IndexOutOfBoundsException.
				SurveyStartTopicBean bean = data.get(0);
				SurveyNameView.setText(bean.getQuestionname());
				SurveyCodeView.setText("问卷代码:"+bean.getQuestionid());
				SurveyContentView.setText(bean.getContent());
				num = bean.getNum();
				name = bean.getQuestionname();
				list = bean.getTestregs();
				bean.getQuestionid();
				break;
			default:
				break;
			}
			// Returning false lets the Handler also pass the message on to its own handleMessage.
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			break;
		case R.id.home_surery_view_start:
			// num, name and id must be non-empty and list must hold at least one entry; list goes
			// into the intent through the Serializable extra.
			if(!TextUtils.isEmpty(num)&&!TextUtils.isEmpty(name)&&list!=null&&list.size()>0&&!TextUtils.isEmpty(id)) {
				Intent intent = new Intent(this, HomeSurveyTopListActivity.class);
				intent.putExtra("num", num);
				intent.putExtra("name", name);
				intent.putExtra("list", list);
				intent.putExtra("id", id);
				startActivity(intent);
				// Finishing here means going back from the question list skips this screen.
				finish();
			}else {
				Toast.makeText(HomeSurveyInstructActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
