/*
 * Small helpers: toasts from a string or from a string resource, a dp-to-pixel conversion through
 * Dp2Px, and reading a whole assets file as UTF-8 text.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ellavel.libary.util.Dp2Px;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {
	private static final String TAG = "CommonUtils";

	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	/**
	 * dp 尺寸换算成像素
	 */
	public static int getCalculatedSize(Context context, int size) {
		return Dp2Px.dip2px(context, size);
	}

	/**
	 * 读取 assets 下的文本文件(UTF-8);读不到时为 null
	 */
	public static String readAssetsJson(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			// The bytes are collected first and decoded once, so a multi-byte character split
			// across two reads stays intact.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "readAssetsJson " + fileName, e);
			// Callers must handle null, which stands for a missing file or any read error; the
			// cause is only logged.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e(TAG, "close", e);
				}
			}
		}
	}
}
