/*
 * Measures one interval shared by all callers, because the marks are static; start() and end()
 * read the monotonic clock, and time() truncates the gap to seconds.
 */
package com.renbevan.onebaby.utils;

import android.os.SystemClock;

/**
 * 计时(录音时长):start、end 之后 time() 为相隔的秒数
 */
public class Timer {
	private static long startTime;
	private static long endTime;

	public static void start() {
		startTime = SystemClock.elapsedRealtime();
	}

	public static void end() {
		endTime = SystemClock.elapsedRealtime();
	}

	public static int time() {
		return (int) ((endTime - startTime) / 1000);
	}
}
