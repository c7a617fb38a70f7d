/*
 * Base support fragment that runs subclass hooks in a fixed order. onCreateView reads the
 * arguments, builds the view, binds child views and attaches listeners. onActivityCreated runs
 * after the host activity exists; it builds the model, then calls initData and afterInit.
 * onDestroy ends by calling releaseResources.
 */
package com.ixrorel.appframe.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

abstract public class BaseSupportFragment extends Fragment {
	private String tag = "BaseSupportFragment";
	public static int instanceCount = 0;
	private Object initialData; // 传递给initData 初始化数据 关联给视图的数据

	/**
	 * 
	 * 创建视图
	 */
	// 创建视图
	abstract protected View createView(LayoutInflater inflater,
			ViewGroup container);

	/**
	 * 
	 * 初始化数据
	 */
	// 初始化子视图，数据
	abstract protected void initData();

	/**
	 * 
	 * 初始化参数
	 */
	// 初始化参数
	abstract protected void initArgs(Bundle bundle);

	/**
	 * 
	 * 绑定控件
	 */
	// 绑定控件
	abstract protected void bindViews(View view);

	/**
	 * 
	 * 注册事件
	 */
	// 注册事件
	abstract protected void initListeners();

	/**
	 * 
	 * 数据初始化完成后调用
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

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 创建相关模型数据
		initialData = createModel();
		// 初始化数据
		initData();
		// 数据初始完毕
		afterInit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments returns null when no arguments Bundle was set, so initArgs must accept
		// null.
		initArgs(this.getArguments());
		// bindViews receives exactly the view that createView returns, and the same view is handed
		// to the framework as the fragment's root, so it should not be null.
		View view = createView(inflater, container);
		bindViews(view);
		initListeners();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseResources();
	}
}
