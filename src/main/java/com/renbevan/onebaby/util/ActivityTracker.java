/*
 * A static registry of activities keyed by name. init() finishes every recorded activity in
 * insertion order, then empties the registry.
 */
package com.renbevan.onebaby.util;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 记录打开的界面(按名称), init() 关闭并清空之前记录的界面
 */
public class ActivityTracker {
	private static final Map<String, Activity> activities = new LinkedHashMap<String, Activity>();

	public static void addActivity(String name, Activity activity) {
		// Reusing a name replaces the earlier activity, so init() will not finish that one.
		activities.put(name, activity);
	}

	public static void removeActivity(String name) {
		activities.remove(name);
	}

	public static void init() {
		for (Activity activity : activities.values()) {
			activity.finish();
		}
		activities.clear();
	}
}
