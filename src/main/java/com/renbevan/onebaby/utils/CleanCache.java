/*
 * Measures and empties the app's internal cache directory, plus its external one while external
 * storage is mounted. Sizes are summed recursively and formatted with two decimals as KB, MB or
 * GB. Cleaning deletes the contents depth-first but keeps the cache directories themselves.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除(内部缓存 /data/data/包名/cache 与外部缓存)
 */
public class CleanCache {

	/**
	 * 内部与外部缓存的总大小,如 "12.5KB"、"3.25MB"
	 */
	public static String getTotalCacheSize(Context context) {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	public static void cleanInternalCache(Context context) {
		deleteFilesIn(context.getCacheDir());
	}

	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFilesIn(context.getExternalCacheDir());
		}
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		// A plain file adds its length. A null or missing path adds 0, and a directory whose
		// listing comes back null adds nothing.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/**
	 * 删除目录下的所有文件与子目录,目录本身保留
	 */
	private static void deleteFilesIn(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		File[] files = directory.listFiles();
		if (files != null) {
			for (File child : files) {
				// Children are emptied first, because File.delete fails on a directory that still
				// has entries.
				deleteFilesIn(child);
				child.delete();
			}
		}
	}

	private static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		// Anything under 1024 bytes shows as "0KB". For example, 1536 bytes is 1.5 KB and prints
		// as "1.50KB".
		if (kiloByte < 1) {
			return "0KB";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
