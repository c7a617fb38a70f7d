/*
 * Application subclass that, at start-up, copies the opened-city list from CityUtils into its own
 * list, exposed by getmOpennedCities.
 */
package com.renbevan.onebaby.applications;

import com.renbevan.onebaby.OneBabyApplication;

import com.renbevan.onebaby.bean.CityBean;
import com.renbevan.onebaby.bean.PositionBean;
import com.renbevan.onebaby.utils.CityUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseApp extends OneBabyApplication {
	/** 已开通的城市列表 */
	private List<CityBean> mOpennedCities = null;
	public PositionBean getmPositionBean() {
		return mPositionBean;
	}
	/** 定位的位置信息 */
	 private PositionBean mPositionBean = null;



	public List<CityBean> getmOpennedCities() {
		return mOpennedCities;
	}
	
	
	@Override
	public void onCreate() {
		// Runs the base application's setup before the city list is loaded.
		super.onCreate();

		initComponents();
	}

	private void initComponents() {


		// A fresh list is filled with addAll, so after onCreate the getter returns this class's
		// own list rather than the one CityUtils returns.
		mOpennedCities = new ArrayList<CityBean>();

		mOpennedCities.addAll(CityUtils.getCities(getApplicationContext()));


	}

}
