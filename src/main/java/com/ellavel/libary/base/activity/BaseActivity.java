/*
 * Base activity that fills a shared title bar and loading panel, runs a subclass's data fetch on a
 * background pool, and turns each JSON reply into a Message whose what code selects a handler
 * hook. setContentView looks up the title and back views, stores the screen size in preferences
 * once, and then calls initView. initData checks the network, may show a dialog, and runs getData
 * off the main thread. Inside getData, subclasses call getDataByGet or getDataByPost, which
 * classify the reply through sendMessage and return the Message without sending it. initHandler
 * must run before sendMessage so the Message gets a target, and it routes codes 0 to 5 to the h*
 * hooks.
 */
package com.ellavel.libary.base.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.libary.base.listener.HandlerOperate;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.ellavel_libary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有后台获取到数据的基类框架,根据逻辑实现加载数据
 */
public abstract class BaseActivity extends FragmentActivity implements HandlerOperate {
	/**
	 * Static, so one pool of five threads is shared by every BaseActivity instance; a sixth
	 * concurrent fetch waits in the pool's queue.
	 */
	protected static ExecutorService threadSe = Executors.newFixedThreadPool(5);
	protected String titleStr = "";// 标题
	protected Handler handler;
	/**
	 * Only the value 1 gives the back view its text; every other value blanks it.
	 */
	protected int BACK_FLAG = 2;// 1是有返回按钮(默认显示"返回"),2无返回按钮
	/**
	 * isNeedLoading controls both the loading dialog in initData and its dismissal in the loading
	 * panel methods.
	 */
	protected boolean isFirstInit, isNeedLoading = false;
	protected TextView title, backBtn, rightBtn;// 标题控件，后退，右按钮控件
	protected List<BasicNameValuePair> netParams;// 添加信息
	protected LinearLayout loadingLayout;// loading layout
	protected ProgressBar loadingProgressBar;// loading 进度条
	protected TextView loadingText;
	protected int page = 1;
	protected int offset = 20;

	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		Util.initPath(BaseActivity.this);
		// 标题
		title = (TextView) findViewById(R.id.title_layout_title);
		if (title != null) {
			// A titleStr set before setContentView wins; otherwise the intent's "title" extra is
			// used, or "" when it is absent, so titleStr is never null after this.
			if (titleStr.trim().length() > 0) {
				title.setText(titleStr);
			} else {
				titleStr = (getIntent().getStringExtra("title") == null) ? "" : getIntent().getStringExtra("title");
				title.setText(titleStr);
			}
		}
		// 后退
		backBtn = (TextView) findViewById(R.id.title_layout_back);
		if (backBtn != null) {
			if (BACK_FLAG == 1)
				backBtn.setText("返回");
			else
				backBtn.setText("");
		}
		// Screen size is measured only while either stored value is 0, so after the first activity
		// stores both, later activities skip the measurement.
		if (PerfHelper.getIntData("p_width") == 0 || PerfHelper.getIntData("p_height") == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			PerfHelper.setInfo("p_width", dm.widthPixels);
			PerfHelper.setInfo("p_height", dm.heightPixels);
		}
		// initView runs last, so subclasses can rely on title, backBtn and the stored screen size
		// being set.
		initView();
	}

	protected abstract void initView();

	/**
	 * 开始加载数据
	 * 
	 * @param action
	 *            参数
	 * @param loadingText
	 *            加载对话提示语
	 */
	protected void initData(final String action, String loadingText) {
		// Without a network no fetch starts; the panel text changes to the error, but the panel's
		// visibility is not changed.
		if (!Util.isNetworkAvailable(BaseActivity.this)) {
			Util.Toasts("请检查网络连接!", BaseActivity.this);
			resetLoadingLayoutNodata("网络异常");
		} else {
			if (isNeedLoading)
				Util.showLoadingDialog(BaseActivity.this, (TextUtils.isEmpty(loadingText) ? "数据加载中" : loadingText) + "...",
						false);
			// getData runs on a pool thread, so it must not touch views; results return to the UI
			// through the handler.
			threadSe.execute(new Runnable() {
				public void run() {
					getData(action);
				}
			});
		}
	}

	protected void initData(final String action) {
		initData(action, "");
	}

	/**
	 * 实现类获取数据
	 * 
	 * @param action
	 */
	protected void getData(String action) {
		// Overrides that call super start with a fresh empty parameter list on each fetch.
		netParams = new ArrayList<BasicNameValuePair>();
	}

	/**
	 * 后退操作
	 */
	public void back_To(View view) {
		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * 右按钮操作
	 */
	protected void initRightBtn(String title) {
		// The view is looked up and made visible only on the first call; later calls only change
		// its text, and an empty title keeps the previous text.
		if (rightBtn == null) {
			rightBtn = (TextView) findViewById(R.id.title_layout_rightBtn);
			if (rightBtn != null)
				rightBtn.setVisibility(View.VISIBLE);
		}
		if (rightBtn != null && !TextUtils.isEmpty(title))
			rightBtn.setText(title);
	}

	public void go_To(View view) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key-down is consumed, and returning true stops the framework's own back
		// handling from running as well.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Util.activity_Out(BaseActivity.this);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * get方式获取数据的通用方法
	 * 
	 * @param url
	 * @return
	 */
	protected Message getDataByGet(String url, boolean isFirst) {
		String json = Util.commonHttpGet(url);
		return sendMessage(json, isFirst);
	}

	/**
	 * post方式获取数据的通用方法
	 * 
	 * @param url
	 * @param action
	 * @param param
	 * @return
	 */
	protected Message getDataByPost(String url, String action, List<BasicNameValuePair> param, boolean isFirst) {
		String json = Util.commonHttpPost(url, param, action);
		return sendMessage(json, isFirst);
	}

	/**
	 * Mapping: an empty or null reply gives what 2. A "code" of "0" gives 5 on a first load and 4
	 * otherwise, with obj set to the "msg" field. A "code" of "1" gives 1 with the raw JSON in
	 * obj, and a missing code or unparsable text gives 3. Any other code, such as "2", leaves what
	 * at 0, which routes to hstart. Example: {"code":0,"msg":"none"} with isFirst false gives what
	 * 4 and obj "none", because getString turns the number into "0".
	 */
	protected Message sendMessage(String json, boolean isFirst) {
		Message msg = Message.obtain(handler);
		if (TextUtils.isEmpty(json)) {
			msg.what = 2;
		} else {
			try {
				JSONObject obj = new JSONObject(json);
				if (obj.has("code")) {
					String code = obj.getString("code");
					if ("0".equals(code)) {
						if (isFirst)
							msg.what = 5;
						else
							msg.what = 4;
						msg.obj = obj.opt("msg");
					} else if ("1".equals(code)) {
						msg.what = 1;
						msg.obj = json;
					}
				} else
					msg.what = 3;
			} catch (JSONException e) {
				msg.what = 3;
			}
		}
		return msg;
	}

	protected void initLoadingLayout(boolean needshow) {
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		if (loadingLayout != null) {
			loadingProgressBar = (ProgressBar) findViewById(R.id.loading_processbar);
			loadingText = (TextView) findViewById(R.id.loading_text);
			if (needshow)
				showLoadingLayout();
			else
				hintLoadingLayout();
		}
	}

	/**
	 * 隐藏loading layout
	 */
	protected void hintLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
			// Hiding resets the bar and the text, so the next show starts in the loading state.
			loadingProgressBar.setVisibility(View.VISIBLE);
			loadingText.setText("正在加载...");
		}
		if (isNeedLoading)
			Util.cancelLoadingDialog();
	}

	/**
	 * 显示loading layout
	 */
	protected void showLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.VISIBLE);
			loadingText.setText("正在加载...");
		}
	}

	protected void showLoadingLayoutNodata() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingText.setText("暂无数据");
		}
		if (isNeedLoading)
			Util.cancelLoadingDialog();
	}

	protected void resetLoadingLayoutNodata(String text) {
		if (loadingLayout != null) {
			// Only the bar and the text change here; the panel's own visibility stays as it was.
			if (TextUtils.isEmpty(text)) {
				loadingProgressBar.setVisibility(View.VISIBLE);
				loadingText.setText("正在加载...");
			} else {
				loadingProgressBar.setVisibility(View.GONE);
				loadingText.setText(text);
			}
		}
		if (isNeedLoading)
			Util.cancelLoadingDialog();
	}

	protected void resetLoadingLayoutNodata() {
		resetLoadingLayoutNodata("");
	}

	protected void showLoadingLayoutNetWorkError() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingText.setText("网络异常");
		}
		if (isNeedLoading)
			Util.cancelLoadingDialog();
	}

	protected void initHandler() {
		// The no-argument Handler binds to the looper of the calling thread, so initHandler must
		// be called on the main thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					hstart(msg);
					break;
				case 1:
					hupdate(msg);
					break;
				case 2:
					hnetWorkFail(msg);
					break;
				case 3:
					herror(msg);
					break;
				case 4:
					hnodata(msg);
					break;
				case 5:
					hinitNodata(msg);
					break;
				}
			}
		};
	}

	public void hstart(Message msg) {

	}

	public void hnetWorkFail(Message msg) {

	}

	public void hnodata(Message msg) {

	}

	public void herror(Message msg) {

	}

	public void hupdate(Message msg) {

	}

	public void hinitNodata(Message msg) {

	}

}
