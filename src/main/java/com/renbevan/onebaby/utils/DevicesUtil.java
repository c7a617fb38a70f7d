/*
 * Static lookups of device details: IP address, OS release, screen size in pixels, the secure
 * Android ID, the model name and an API-level check.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备信息(登录日志用)
 */
public class DevicesUtil {

	/**
	 * 有 WiFi 时为 WiFi 地址,否则为本机网卡地址
	 */
	public static String getIpAddress(Context context) {
		String ip = MyUtil.getWifiIpAddress(context);
		// Falls back to the local interface address when the Wi-Fi lookup gives null or an empty
		// string.
		if (TextUtils.isEmpty(ip)) {
			ip = MyUtil.getLocalIpAddress();
		}
		return ip;
	}

	/** 系统版本,如 4.4.2 */
	public static String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getScreenWidth(Context context) {
		// Taken from the current display metrics, so width and height swap when the orientation
		// changes.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 型号 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/** Android 4.1 及以上 */
	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
}
