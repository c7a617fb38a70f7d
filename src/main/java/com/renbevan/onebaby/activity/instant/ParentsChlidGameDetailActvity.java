/*
 * Shows a parent–child game: the title and thumbnail from the DATA extra appear at once, then a
 * 402107 request by classid and contentid replaces them with the server's title, thumbnail, HTML
 * body and video path. The handler keeps that reply in bean, and onClick reads it to decide
 * whether a tap on the thumbnail opens the video player. A reply without an object shows the retry
 * layout, and tapping it repeats the request.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.zjzx_player.MobilePlayerWSWYActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.Video;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBeans;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

/**
 * 亲子游戏详情："DATA" 为游戏（CircleDetailBean），内容取自402107，有视频时点图片播放
 */
public class ParentsChlidGameDetailActvity extends BaseActivity implements View.OnClickListener {

	/**
	 * The extra must be present: initViews and getData read it without a null check.
	 */
	private CircleDetailBean cont;
	/**
	 * Stays null until a reply with an object arrives, so thumbnail taps do nothing before then.
	 */
	private HomeGuidanceitemBeans bean;
	private TextView titleView;
	private ImageView thumbImg, playImg;
	private WebView webView;
	private String userid = "", usercode = "", token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parents_chlid_game_detail_layout);
		cont = (CircleDetailBean) getIntent().getSerializableExtra("DATA");
		LoginBean login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (login != null) {
			userid = login.getUserid();
			usercode = login.getUsertypecode();
			token = login.getToken();
		}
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
		findViewById(R.id.img_pc_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.pc_detail_title_view);
		thumbImg = (ImageView) findViewById(R.id.pc_detail_thumb_img);
		playImg = (ImageView) findViewById(R.id.pc_detail_play_img);
		webView = (WebView) findViewById(R.id.pc_detail_webview);
		thumbImg.setOnClickListener(this);
		// The extra's title and thumbnail fill the screen while the request is in flight; the
		// reply overwrites both.
		titleView.setText(cont.getTitle());
		ImageLoader.getInstance().displayImage(cont.getThumb(), thumbImg, ThisApplication.titleoptions);
		showdialog(HttpDate.tHigh);
		getData();
	}

	private void getData() {
		// Unlike other screens here, the header is built inline, and the reply is handled as what
		// 102.
		HtttpVisit vist = new HtttpVisit(this, true, "402107", token);
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("usertypecode", usercode);
		msg.put("listnum", 1);
		msg.put("modulenum", "02");
		msg.put("childcode", 0);
		msg.put("userid", userid);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 1);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		HashMap<String, String> del = new HashMap<String, String>();
		// classid and contentid of the passed game name the content to fetch.
		del.put("classid", cont.getClassid());
		del.put("contentid", cont.getContentid());
		vist.HomeGuidanceitemAdapter(msg, del, handler);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dismissdialog();
			dismissupdialog();
			switch (msg.what) {
			// what 102 here carries an HttpResultBean; any other what only closes the dialogs.
			case 102:
				HttpResultBean tempBean = (HttpResultBean) msg.obj;
				// The reply code is not checked: a present result object counts as success and a
				// null one shows the retry layout with the error text.
				bean = (HomeGuidanceitemBeans) tempBean.obj;
				if (bean != null) {
					titleView.setText(bean.getTitle());
					ImageLoader.getInstance().displayImage(bean.getThumb(), thumbImg, ThisApplication.titleoptions);
					// The play icon shows only when the reply has a non-empty video path, which
					// matches the condition onClick checks before starting the player.
					playImg.setVisibility(TextUtils.isEmpty(bean.getVideopath()) ? View.GONE : View.VISIBLE);
					if (!TextUtils.isEmpty(bean.getContent())) {
						// The HTML string is loaded with an about:blank base as UTF-8 text; empty
						// content leaves the WebView as it was.
						webView.loadDataWithBaseURL("about:blank", bean.getContent(), "text/html", "utf-8", null);
					}
				} else {
					filedLayout.setVisibility(View.VISIBLE);
					showShortToast(tempBean.error);
				}
				break;
			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_pc_back:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.pc_detail_thumb_img:// 播放视频
			// With no reply yet or an empty video path the tap is ignored; otherwise the path and
			// title go into a Video handed to the player screen as "video".
			if (bean != null && !TextUtils.isEmpty(bean.getVideopath())) {
				Video video = new Video();
				video.setPlayAddress(bean.getVideopath());
				video.setTitle(bean.getTitle());
				Intent intent = new Intent(this, MobilePlayerWSWYActivity.class);
				intent.putExtra("video", video);
				startActivity(intent);
				Util.activity_In(this);
			}
			break;
		}
	}
}
