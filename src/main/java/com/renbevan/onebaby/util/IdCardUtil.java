/*
 * Checks the format of an ID number. Fifteen digits pass on their own. Eighteen characters also
 * need a last character that matches a weighted checksum of the first seventeen.
 */
package com.renbevan.onebaby.util;

/**
 * 居民身份证号码校验: 15 位数字, 或 17 位数字加校验位(0-9 或 X)
 */
public class IdCardUtil {
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECKS = "10X98765432";

	public static boolean isIdCard(String idno) {
		if (idno == null) {
			return false;
		}
		if (idno.matches("\\d{15}")) {
			return true;
		}
		if (!idno.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idno.charAt(i) - '0') * WEIGHTS[i];
		}
		// Example: a weighted sum of 23 gives 23 % 11 = 1, so the last character must be '0'. A
		// lowercase x is accepted as X.
		return CHECKS.charAt(sum % 11) == Character.toUpperCase(idno.charAt(17));
	}

	public static boolean isValid(String idno) {
		return isIdCard(idno);
	}

	public static boolean isValidIdCard(String idno) {
		return isIdCard(idno);
	}
}
