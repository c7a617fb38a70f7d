/*
 * Keeps a single city name and its coordinates in the private "position" preferences file.
 * savePosition overwrites all three values with a synchronous commit, and getPosition reads them
 * back, giving an empty string for any value never saved.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbevan.onebaby.bean.PositionBean;

public class PositionUtils {
	private static final String LONGITUDE = "longitude";
	private static final String LATITUDE = "latitude";
	private static final String CITYNAME = "cityname";
	private static final String PREF_NAME = "position";

	private PositionUtils() {
	};

	public static void savePosition(Context context, PositionBean bean) {
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// commit writes to disk on the calling thread before returning, so a getPosition call made
		// afterwards sees the new values.
		editor.putString(CITYNAME, bean.getCityname()).putString(LATITUDE, bean.getLatitude())
				.putString(LONGITUDE, bean.getLongitude()).commit();
	}
	
	public static PositionBean getPosition(Context context){
		SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return new PositionBean(preferences.getString(CITYNAME, ""), preferences.getString(LATITUDE, ""),
				preferences.getString(LONGITUDE, ""));
	}
}
