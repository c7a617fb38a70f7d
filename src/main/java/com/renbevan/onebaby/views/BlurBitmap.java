package com.renbevan.onebaby.views;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture (the screen shown behind a menu).
 */
public class BlurBitmap {

	/**
	 * Returns a blurred copy of bitmap: each pixel becomes the average of the pixels up to radius
	 * away, done twice across and twice down, which softens like a gaussian blur. A null bitmap or
	 * a radius below 1 gives null.
	 */
	public static Bitmap fastblur(Context context, Bitmap bitmap, int radius) {
		if (bitmap == null || radius < 1) {
			return null;
		}
		Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = result.getWidth();
		int h = result.getHeight();
		int[] pixels = new int[w * h];
		int[] buffer = new int[w * h];
		result.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, buffer, w, h, radius, 1, w);
			boxBlur(buffer, pixels, h, w, radius, w, 1);
		}
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Averages along lines of length len: element i of line n is at n * lineStep + i * step.
	 * Writes the result into out at the same places.
	 */
	private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[base + Math.max(0, Math.min(len - 1, i)) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			int count = radius * 2 + 1;
			for (int i = 0; i < len; i++) {
				out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
				int leave = in[base + Math.max(0, i - radius) * step];
				int enter = in[base + Math.min(len - 1, i + radius + 1) * step];
				a += (enter >>> 24) - (leave >>> 24);
				r += ((enter >> 16) & 0xff) - ((leave >> 16) & 0xff);
				g += ((enter >> 8) & 0xff) - ((leave >> 8) & 0xff);
				b += (enter & 0xff) - (leave & 0xff);
			}
		}
	}
}
