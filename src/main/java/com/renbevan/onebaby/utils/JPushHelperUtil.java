/*
 * Registers the logged-in user with JPush under an alias and a set of tags, and clears both on
 * logout. registerJPush reads the stored login bean, builds tags according to user type, and sends
 * them with a callback that only logs the outcome. unregisterPush sends an empty alias and tag
 * set.
 */
package com.renbevan.onebaby.utils;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;

import java.util.HashSet;
import java.util.Set;

public class JPushHelperUtil {
	/**
	 * Logs success when errorCode is 0 and failure otherwise; nothing is retried.
	 */
	static TagAliasCallback mTagAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int errorCode, String alias, Set<String> tags) {
			if (errorCode == 0) {
				Log.i("JPushUtil", "极光注册成功：alias=" + alias + "tags" + tags);
			} else {
				Log.i("JPushUtil", "极光注册失败：alias=" + alias + "tags" + tags);
			}
		}
	};

	static TagAliasCallback mUnregisterTagAliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int errorCode, String alias, Set<String> tags) {
			if (errorCode == 0) {
				Log.i("JPushUtil", "极光注销成功：alias=" + alias + "tags" + tags);
			} else {
				Log.i("JPushUtil", "极光注销失败：alias=" + alias + "tags" + tags);
			}
		}
	};

	public static void registerJPush() {
		LoginBean loginBean = (LoginBean) PerfHelper
				.getObjData("ebaby_login_bean");

		if (loginBean != null) {
			Set<String> tags = new HashSet<>();
			// Type 5002 gets one tag from its own code, and type 5003 gets one tag per student,
			// with duplicate codes merged by the set. Any other type gets no tags.
			if ("5002".equals(loginBean
					.getUsertypecode())) {
				tags.add("eb_push_" + loginBean.getNhfpccode());
			} else if ("5003".equals(loginBean
					.getUsertypecode())) {
				for (HomeStudentbean homeStudentbean : loginBean.getStudents()) {
					tags.add("eb_push_" + homeStudentbean.getNhfpccode());
				}
			}

			// Example: type 5003 with user id 42 gives the alias eb_push_5003_42.
			String alias = "eb_push_" + loginBean.getUsertypecode() + "_"
					+ loginBean.getUserid();
			JPushInterface.setAliasAndTags(ThisApplication.getInstance()
					.getApplicationContext(), alias, tags, mTagAliasCallback);
		}
	}

	/**
	 * Needs no login bean, because an empty alias and an empty tag set replace whatever was
	 * registered before.
	 */
	public static void unregisterPush() {
		Set<String> tags = new HashSet<>();
		JPushInterface.setAliasAndTags(ThisApplication.getInstance()
				.getApplicationContext(), "", tags, mUnregisterTagAliasCallback);
	}
}
