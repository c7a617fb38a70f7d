/*
 * Wraps a LocationClient for one-shot fixes that include an address. startLocation() starts the
 * client. The first callback stops it again and then sorts the result by location type into one of
 * the listener's four methods.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位:startLocation 定位一次,按结果类型(GPS、网络、离线、失败)告知监听者
 */
public class BDLocationHelperUtil {
	private final LocationClient mLocationClient;
	private LocationResultListener mListener;

	public BDLocationHelperUtil(Context context) {
		mLocationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// The client is stopped before anything else, even when no listener is set, so
				// each start produces a single fix.
				mLocationClient.stop();
				if (mListener == null) {
					return;
				}
				// A null location is sorted as type 0 instead of being dereferenced. Whichever
				// method receives it then gets null.
				int type = location == null ? 0 : location.getLocType();
				if (type == BDLocation.TypeGpsLocation) {
					mListener.onGPSLocation(location);
				} else if (type == BDLocation.TypeNetWorkLocation) {
					mListener.onNetLocation(location);
				} else if (type == BDLocation.TypeOffLineLocation) {
					mListener.onOffLineLocation(location);
				} else {
					mListener.onError(location);
				}
			}
		});
	}

	public void startLocation() {
		mLocationClient.start();
	}

	/**
	 * Can be set after startLocation, because the callback reads the field only when the fix
	 * arrives.
	 */
	public void setLocationResultListener(LocationResultListener listener) {
		mListener = listener;
	}

	public interface LocationResultListener {
		void onGPSLocation(BDLocation location);

		void onNetLocation(BDLocation location);

		void onOffLineLocation(BDLocation location);

		void onError(BDLocation location);
	}
}
