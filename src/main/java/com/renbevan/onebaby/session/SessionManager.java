/*
 * Keeps the login reply and two download times in the private preferences file "session". The
 * reply is stored as Gson JSON under "login" and decoded again on every read. Each call therefore
 * returns a new object, and changes to it persist only through save. The three getters that return
 * the reply give the same result.
 */
package com.renbevan.onebaby.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.net.bean.response.LoginResponse;

/**
 * A 版本的登录会话(登录应答)与地区表的下载时间, 存在 SharedPreferences "session" 中
 */
public class SessionManager {
	/** context may be null (a fragment no longer shown): the session is the application's. */
	private static SharedPreferences prefs(Context context) {
		return (context == null ? OneBabyApplication.getInstance() : context).getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public static LoginResponse getLoginResponse(Context context) {
		String json = prefs(context).getString("login", null);
		// Returns null when no session has been saved or after logout has removed the key.
		return json == null ? null : new Gson().fromJson(json, LoginResponse.class);
	}

	public static LoginResponse getLoginUser(Context context) {
		// Same result as getLoginResponse.
		return getLoginResponse(context);
	}

	public static LoginResponse getLoginInfo(Context context) {
		// Same result as getLoginResponse.
		return getLoginResponse(context);
	}

	public static void save(Context context, LoginResponse loginResponse) {
		// apply writes to disk in the background, but a read right after it already sees the new
		// value.
		prefs(context).edit().putString("login", new Gson().toJson(loginResponse)).apply();
	}

	public static void logout(Context context) {
		prefs(context).edit().remove("login").apply();
	}

	public static String getCityDownloadTime(Context context) {
		// Returns an empty string until a time has been stored.
		return prefs(context).getString("citytime", "");
	}

	public static void setCityDownloadTime(Context context, String time) {
		prefs(context).edit().putString("citytime", time).apply();
	}

	public static String getNhfpcDownloadTime(Context context) {
		return prefs(context).getString("nhfpctime", "");
	}

	public static void setNhfpcDownloadTime(Context context, String time) {
		prefs(context).edit().putString("nhfpctime", time).apply();
	}
}
