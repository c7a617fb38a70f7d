/*
 * A file-backed string cache. Each key maps to one file in an ACache folder under the app cache
 * directory, and the file is named by the key's hashCode. get() builds a fresh handle on every
 * call and keeps nothing in memory, so any handle sees what another one wrote.
 */
package com.renbevan.onebaby.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件缓存:每个键一个文件,放在应用缓存目录的 ACache 下
 */
public class ACache {
	private static final String TAG = "ACache";
	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	/**
	 * value 为 null 时删除
	 */
	public void put(String key, String value) {
		File file = newFile(key);
		if (value == null) {
			// Deleting a file that is not there only returns false, so passing null for an absent
			// key changes nothing.
			file.delete();
			return;
		}
		// The folder is created on the first write; until then getAsString finds no file and
		// returns null.
		cacheDir.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e(TAG, "put " + key, e);
		} finally {
			close(out);
		}
	}

	/**
	 * 没有时为 null
	 */
	public String getAsString(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// A single read may return fewer bytes than asked for, so the loop keeps reading until
			// the buffer is full. If the stream ends early, only the bytes actually read are
			// decoded.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return new String(data, 0, read, "UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "getAsString " + key, e);
			return null;
		} finally {
			close(in);
		}
	}

	private File newFile(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				Log.e(TAG, "close", e);
			}
		}
	}
}
