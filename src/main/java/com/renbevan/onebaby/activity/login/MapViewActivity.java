/*
 * Lets the user pick an address: the edit box starts with the address and coordinates HomeActivity
 * last stored, and each fix from BDLocationHelperUtil replaces both. Confirming returns the
 * trimmed text as ADDRESS and the "longitude,latitude" string as INFO with RESULT_OK.
 */
package com.renbevan.onebaby.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.utils.BDLocationHelperUtil;

/**
 * 选择地点：先定位到当前位置，地址可以修改；确定后以 RESULT_OK 返回 "ADDRESS"（地址）和 "INFO"（经度,纬度）
 */
public class MapViewActivity extends BaseActivity implements View.OnClickListener, BDLocationHelperUtil.LocationResultListener {

	private EditText addressEdit;
	/**
	 * 经度,纬度
	 */
	private String info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_view_layout);
		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		findViewById(R.id.map_view_ok_view).setOnClickListener(this);
		addressEdit = (EditText) findViewById(R.id.map_view_address_edit);
		// 先用首页定位到的位置，重新定位后更新
		addressEdit.setText(HomeActivity.address);
		// Coordinates are taken only when a longitude is stored; for longitude "116.3" and
		// latitude "39.9" info becomes "116.3,39.9".
		if (HomeActivity.longitude.length() > 0) {
			info = HomeActivity.longitude + "," + HomeActivity.latitude;
		}
		BDLocationHelperUtil locationHelper = new BDLocationHelperUtil(getApplicationContext());
		locationHelper.startLocation();
		locationHelper.setLocationResultListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			finish();
			Util.activity_Out(this);
			break;
		case R.id.map_view_ok_view:
			String address = addressEdit.getEditableText().toString().trim();
			// Only the address text is required; info may still be null here.
			if (address.length() <= 0) {
				toast.ToastShow(this, null, "请输入地址");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("ADDRESS", address);
			intent.putExtra("INFO", info);
			setResult(RESULT_OK, intent);
			finish();
			Util.activity_Out(this);
			break;
		}
	}

	private void setLocation(BDLocation location) {
		if (location != null) {
			// Each fix overwrites whatever is in the edit box, including text the user typed, and
			// resets info to the fix's coordinates.
			addressEdit.setText(location.getAddress().address);
			info = location.getLongitude() + "," + location.getLatitude();
		}
	}

	@Override
	public void onGPSLocation(BDLocation location) {
		setLocation(location);
	}

	@Override
	public void onNetLocation(BDLocation location) {
		setLocation(location);
	}

	@Override
	public void onOffLineLocation(BDLocation location) {
		setLocation(location);
	}

	@Override
	public void onError(BDLocation location) {
		// A failed fix only shows a toast; the address and info already set are kept.
		toast.ToastShow(this, null, "未获取到位置");
	}
}
