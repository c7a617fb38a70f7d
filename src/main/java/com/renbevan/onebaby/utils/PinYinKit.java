/*
 * Passes one character to pinyin4j and returns its pinyin readings unchanged.
 */
package com.renbevan.onebaby.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音
 */
public class PinYinKit {
	/**
	 * 汉字的各个读音(带声调数字,如 "zhang1");不是汉字时为 null
	 */
	public static String[] getPingYin(char c) {
		return PinyinHelper.toHanyuPinyinStringArray(c);
	}
}
