package com.ixrorel.appframe.a;

import android.content.Context;

import com.renbevan.onebaby.utils.ACache;

/**
 * The own library's small key-value cache as the app names it: the same store as ACache, whose
 * keys it reads.
 */
public class a_2 {
	private final ACache cache;

	private a_2(Context context) {
		cache = ACache.get(context);
	}

	public static a_2 a(Context context) {
		return new a_2(context);
	}

	/** The string kept under key, or null. */
	public String a(String key) {
		return cache.getAsString(key);
	}
}
