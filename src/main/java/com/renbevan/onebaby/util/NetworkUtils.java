/*
 * Reports whether a network is available by delegating to the shared library's Util.
 */
package com.renbevan.onebaby.util;

import android.content.Context;

import com.ellavel.libary.util.Util;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		return Util.isNetworkAvailable(context);
	}
}
