/*
 * Two phone checks: any eleven digits, or eleven digits that start with 1 followed by 3-9. Null
 * fails both.
 */
package com.renbevan.onebaby.util;

/**
 * 手机号码校验
 */
public class PhoneValidator {
	/** 11 位数字 */
	public static boolean isPhoneFormat(String phone) {
		return phone != null && phone.matches("\\d{11}");
	}

	/** 1 开头、第二位 3-9 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
