/*
 * Null gives "". For example, " <b>'hi' " becomes "bhi".
 */
package com.renbevan.onebaby.util;

/**
 * 去掉输入中的标记字符(< > " ' \)和首尾空白
 */
public class InputSanitizer {
	public static String sanitize(String text) {
		return text == null ? "" : text.replaceAll("[<>\"'\\\\]", "").trim();
	}
}
