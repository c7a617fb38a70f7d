/*
 * Empties the internal cache and, when external storage is mounted, the external cache, both
 * through CleanCache.
 */
package com.renbevan.onebaby.util;

import android.content.Context;

import com.renbevan.onebaby.utils.CleanCache;

public class CacheUtil {
	public static void clearCache(Context context) {
		CleanCache.cleanInternalCache(context);
		CleanCache.cleanExternalCache(context);
	}
}
