/*
 * Saves values in one private SharedPreferences file. Strings, ints and booleans are stored as
 * they are; any other object is Java-serialized, Base64-encoded and stored under the key with an
 * "obj_" prefix. init must run before any other call, because getPerferences opens the file lazily
 * through the saved context and then reuses that handle. setInfo removes both the plain key and
 * the prefixed key before writing, so a key holds only one form at a time. getObjData checks the
 * prefixed form first and falls back to the plain value.
 */
package com.ellavel.libary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地信息存储(SharedPreferences),应用重启后仍在。
 * String、int、boolean 原样保存;其它对象须 Serializable,序列化后以 Base64 保存。
 */
public class PerfHelper {
	private static final String TAG = "PerfHelper";
	private static final String PREFERENCES_NAME = "ellavel_perf";
	/** 对象以此前缀另存,与同名的字符串区分 */
	private static final String OBJECT_KEY_PREFIX = "obj_";

	private static Context mContext;
	private static SharedPreferences mPreferences;

	/**
	 * 由 Application.onCreate 调用
	 */
	public static void init(Context context) {
		// Keeps the application context, so the static field does not hold on to a shorter-lived
		// Activity passed in.
		mContext = context.getApplicationContext();
		// Clearing the cached handle makes the next getPerferences reopen the file through the new
		// context.
		mPreferences = null;
	}

	public static SharedPreferences getPerferences() {
		if (mPreferences == null) {
			mPreferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
		return mPreferences;
	}

	/**
	 * 保存信息;value 为 null 时删除
	 */
	public static void setInfo(String key, Object value) {
		SharedPreferences.Editor editor = getPerferences().edit();
		// Both forms are removed first. Switching a key between object and plain value therefore
		// leaves no stale copy for getObjData to prefer, and a null value simply deletes the key.
		editor.remove(key).remove(OBJECT_KEY_PREFIX + key);
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value != null) {
			// If serialization throws, for example for a non-Serializable object, the error is
			// logged and the commit below still runs, so the key ends up deleted.
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(value);
				out.close();
				editor.putString(OBJECT_KEY_PREFIX + key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
			} catch (Exception e) {
				Log.e(TAG, "setInfo " + key, e);
			}
		}
		// commit writes synchronously before returning.
		editor.commit();
	}

	/**
	 * 取出保存的对象(字符串、数字也可取);没有时为 null
	 */
	public static Object getObjData(String key) {
		SharedPreferences preferences = getPerferences();
		String encoded = preferences.getString(OBJECT_KEY_PREFIX + key, null);
		if (encoded == null) {
			// Nothing is stored under the prefix, so the raw String, Integer or Boolean is
			// returned, or null when the key is absent.
			return preferences.getAll().get(key);
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)));
			Object value = in.readObject();
			in.close();
			return value;
		} catch (Exception e) {
			Log.e(TAG, "getObjData " + key, e);
			// Data that cannot be decoded or deserialized is logged and reported as null, the same
			// as a missing key.
			return null;
		}
	}

	/**
	 * 没有时为 null
	 */
	public static String getStringData(String key) {
		return getPerferences().getString(key, null);
	}

	/**
	 * 没有时为 0
	 */
	public static int getIntData(String key) {
		return getPerferences().getInt(key, 0);
	}
}
