/*
 * Converts a dp length to whole pixels by multiplying by the screen density and rounding to the
 * nearest pixel.
 */
package com.ellavel.libary.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class Dp2Px {
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
