package com.renbevan.onebaby.util;

import com.renbevan.onebaby.utils.MyUtil;

/**
 * 密码摘要: 与 B 版本相同的 MD5(十六进制)
 */
public class EncryptUtil {
	public static String encrypt(String text) {
		return MyUtil.getMD5(text);
	}
}
