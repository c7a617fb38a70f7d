/*
 * A thin wrapper that returns pinyin4j's readings for one character unchanged.
 */
package com.renbevan.onebaby.util;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtil {
	/** 汉字的拼音(带声调数字), 非汉字为 null */
	public static String[] toPinyin(char c) {
		return PinyinHelper.toHanyuPinyinStringArray(c);
	}
}
