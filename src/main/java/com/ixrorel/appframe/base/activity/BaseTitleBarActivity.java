/*
 * Base activity that runs subclass setup hooks in a fixed order and also inserts a title bar and a
 * network warning into the subclass's layout. onCreate calls initParams, then puts the title bar
 * at index 0 and the warning at index 1 of the content frame's first child, then calls initState,
 * initViews and initListeners. onPostCreate builds the model and calls initData and afterInit. A
 * connectivity receiver is registered when the window attaches and unregistered when it detaches,
 * and it shows or hides the warning through getNetWarnView.
 */
package com.ixrorel.appframe.base.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrorel.appframe.Ids;
import com.ixrorel.appframe.Layouts;
import com.ixrorel.appframe.view.titlebar.Titlebar;

abstract public class BaseTitleBarActivity extends FragmentActivity {
	private String tag = "BaseTitleBarActivity";
	public static int instanceCount = 0;
	private Object initialData; // 传递给initData 初始化数据 关联给视图的数据
	private Titlebar titleBar;

	private TextView netWarnView;
	private BaseTitleBarActivity$ConnectionChangeReceiver netReceiver;

	/**
	 * 初始化全局参数
	 */
	abstract protected void initParams();

	// 初始化各容器Fragment
	abstract protected void initState();

	/**
	 * 初始化界面视图
	 */
	abstract protected void initViews();

	/**
	 * 初始化事件
	 */
	abstract protected void initListeners();

	/**
	 * 视图初始化后 初始化数据
	 */
	// 初始化子视图，数据
	abstract protected void initData();

	/**
	 * 数据初始化完成
	 */
	abstract protected void afterInit();

	/**
	 * 
	 * 创建视图数据的模型 用于{@link #initData()}初始化数据
	 */
	// 创建视图数据的模型 用于initData()初始化数据
	abstract protected Object createModel();

	/**
	 * 
	 * 释放资源
	 */
	// 释放资源
	abstract protected void releaseResources();

	/**
	 * 将 TitleBar 添加到内容视图之上
	 */
	private void addTitleBar() {
		// The content frame's first child is the subclass's own root layout, so setContentView
		// must already have run in initParams, and that root must be a ViewGroup. If it has not
		// run, getChildAt(0) yields null and the insert throws; the error is logged and titleBar
		// stays null.
		try {
			// 这里需要通过content来获得，因为content默认包含当前Activity的页面
			View titleBarView = LayoutInflater.from(this).inflate(
					Layouts.my_titlebar_layout, null, false);
			ViewGroup contentView = ((ViewGroup) (((ViewGroup) findViewById(android.R.id.content))
					.getChildAt(0)));
			contentView.addView(titleBarView, 0);
			titleBar = (Titlebar) findViewById(Ids.title_bar);
		} catch (Exception e) {
			Log.e(tag, e.toString());
		}
	}

	private void addNetWarnView() {
		try {
			View netWarnView = LayoutInflater.from(this).inflate(
					Layouts.netconnection_worn, null, false);
			ViewGroup contentView = ((ViewGroup) (((ViewGroup) findViewById(android.R.id.content))
					.getChildAt(0)));
			// Index 1 places the warning just after the title bar inserted at index 0, so
			// addTitleBar must run first.
			contentView.addView(netWarnView, 1);
			// This field stays null if inflating or inserting throws; the receiver's later
			// visibility update then fails and is only logged.
			this.netWarnView = (TextView) findViewById(Ids.netconnection_warn);
		} catch (Exception e) {
			Log.e(tag, e.toString());
		}
	}

	private void registerNetReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Each call creates a new receiver and overwrites netReceiver, so each registration must
		// be paired with exactly one unregistration.
		netReceiver = new BaseTitleBarActivity$ConnectionChangeReceiver(this);
		this.registerReceiver(netReceiver, filter);
	}

	private void unregisterNetReceiver() {
		// unregisterReceiver throws if netReceiver is not registered, so this relies on
		// onAttachedToWindow having run first.
		this.unregisterReceiver(netReceiver);
	}

	/**
	 * 获得标题条代理;
	 *
	 * @return 返回标题条代理
	 */
	protected Titlebar getTitleBar() {
		return titleBar;
	}

	protected TextView getNetWarnView() {
		return netWarnView;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerNetReceiver();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏软件盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);

		// initParams runs before the bars are added because the content view has to exist by then.
		// Later hooks see the title bar already in place, so getTitleBar is non-null there unless
		// the insert failed.
		initParams();
		addTitleBar();
		addNetWarnView();
		initState();
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterNetReceiver();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 创建相关模型数据
		initialData = createModel();
		// 初始化数据
		initData();
		// 数据初始完毕
		afterInit();
	}

}
