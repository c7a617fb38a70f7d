/*
 * Base activity that runs subclass setup hooks in a fixed order across the lifecycle. onCreate
 * hides the soft keyboard and calls initParams, initState, initViews and initListeners.
 * onPostCreate runs after the content view is in place; it builds the model with createModel, then
 * calls initData and afterInit. onDestroy calls releaseResources after the platform teardown.
 */
package com.ixrorel.appframe.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

abstract public class BaseFragmentActivity extends FragmentActivity {

	private String tag = "BaseFragmentActivity";
	public static int instanceCount = 0;
	private Object initialData; // 传递给initData 初始化数据 关联给视图的数据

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
	 * The soft input mode is set before super.onCreate and before any hook runs, so the window
	 * starts with the keyboard hidden and resizes its layout when the keyboard opens.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏软件盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);

		// Hooks run strictly in this order, so initViews can use what initParams and initState set
		// up, and initListeners can use views found in initViews.
		initParams();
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
