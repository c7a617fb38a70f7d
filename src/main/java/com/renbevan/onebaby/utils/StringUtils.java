/*
 * String and date helpers: default text for empty numbers, regex checks, turning second or
 * millisecond timestamps into formatted text, masking and checking mobile numbers, and comparing
 * date strings. Every formatter creates a new SimpleDateFormat on each call, so it uses the
 * device's default time zone and locale.
 */
package com.renbevan.onebaby.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.renbevan.onebaby.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	private StringUtils() {
	}

	/**
	 * 处理数字类型的字符串，如果该字符串为空，则用"0"代替
	 * 
	 * @param numStr
	 * @return
	 */
	public static String wrappedNumberStr(String numStr) {
		return TextUtils.isEmpty(numStr) ? "0" : numStr;
	}

	public static boolean validInput(String inputData, String regex) {
		// matches() needs the whole input to fit the pattern, not just a part of it, and the
		// pattern is compiled again on each call.
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(inputData);
		return matcher.matches();
	}

	public static String milliseconds2Seconds(long milliseconds) {
		// Integer division truncates toward zero: 1500 gives "1" and -1500 gives "-1".
		return String.valueOf(milliseconds / 1000);
	}

	public static String milliseconds2DateString(String milliseconds, String pattern) {
		String result = "";
		if (!TextUtils.isEmpty(milliseconds)) {
			// Only null or empty text gives ""; text that is not a whole number makes
			// Long.parseLong throw NumberFormatException.
			Date date = new Date(Long.parseLong(milliseconds));
			SimpleDateFormat formatDate = new SimpleDateFormat(pattern);
			result = formatDate.format(date);
		}
		return result;
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat formatDate = new SimpleDateFormat(pattern);
		String result = formatDate.format(date);
		return result;
	}

	public static int getHour(Date date) {
		return date2Calendar(date).get(Calendar.HOUR_OF_DAY);
	}

	public static int getMin(Date date) {
		return date2Calendar(date).get(Calendar.MINUTE);
	}

	public static Calendar date2Calendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	public static String milliseconds2DateString(long milliseconds, String pattern) {
		Date date = new Date(milliseconds);
		SimpleDateFormat formatDate = new SimpleDateFormat(pattern);
		String result = formatDate.format(date);
		return result;
	}

	public static String getString(Context context, int resId, Object...args) {
		// The resource text is used as the format string, so args must match its placeholders.
		return String.format(context.getString(resId), args);
	}

	public static String seconds2DateString(String seconds, String pattern) {
		String result = "";
		if (!TextUtils.isEmpty(seconds)) {
			// Seconds are scaled to milliseconds, so "60" formats the instant one minute after the
			// epoch.
			Date date = new Date(Long.parseLong(seconds) * 1000);
			SimpleDateFormat formatDate = new SimpleDateFormat(pattern);
			result = formatDate.format(date);
		}
		return result;
	}

	/**
	 * 根据毫秒数格式化
	 * 
	 * @param millseconds
	 * @return
	 */
	public static String formatChatTime(Context context, long millseconds) {
		Calendar today = Calendar.getInstance();
		int todayYear = today.get(Calendar.YEAR);
		int todayMonth = today.get(Calendar.MONTH);
		int todayDay = today.get(Calendar.DAY_OF_MONTH);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millseconds);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		String result;
		if (todayYear == year && todayMonth == month && todayDay == day) {
			result = formatDate(calendar.getTime(), "HH:mm");
		} else if (todayYear == year && todayMonth == month && todayDay == day + 1) {
			result = context.getString(R.string.yesterday_text);
		} else {
			result = formatDate(calendar.getTime(), "yyyy-MM-dd");
		}
		return result;
	}

	public static String hashMobile(String mobile) {
		StringBuilder result = new StringBuilder("");
		// Only all-digit numbers of at least 11 characters are masked: "13812345678" becomes
		// "138****5678". Characters after the eleventh are dropped, and any other input gives "".
		if (!TextUtils.isEmpty(mobile) && TextUtils.isDigitsOnly(mobile) && mobile.length() >= 11) {
			result.append(mobile.substring(0, 3));
			for (int i = 0; i < 4; i++) {
				result.append("*");
			}
			result.append(mobile.substring(7, 11));
		}
		return result.toString();
	}
	
	public static String milliseconds2Seconds(String milliseconds) {
		String result = "";
		if (!TextUtils.isEmpty(milliseconds) && TextUtils.isDigitsOnly(milliseconds)) {
			// isDigitsOnly has already rejected signs and decimal points; the value is then
			// divided as a double and truncated, so "1999" gives "1".
			long seconds = (long) (Double.parseDouble(milliseconds)/1000);
			result = String.valueOf(seconds);
		}
		return result;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static int compareDates(String systemDate,String str) {
        try {
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (!TextUtils.isEmpty(systemDate) && !TextUtils.isEmpty(str)) {
                Date begin = dfs.parse(systemDate);
                Date end = dfs.parse(str);
                // Whole days, truncated toward zero; an end before the begin gives a negative
                // count.
                long day1 = ((end.getTime() - begin.getTime()) / 1000) / 86400;	// 两个时间相差的天数
                return (int) day1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when either string is empty or cannot be parsed, so callers see 10 days in those
        // cases.
        return 10;

}
	
	@SuppressLint("SimpleDateFormat")
	public static int compareDate(String data1,String date2) {
        // Both strings must match "yyyy-MM-dd HH:mm". A parse failure returns 0, the same as equal
        // dates.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(data1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }
	public static boolean isMobileNO(String mobiles) {
		boolean flag = false;
		if (mobiles != null) {
			// null gives false. Otherwise the whole string must start with 13, 15, 17 or 18, have
			// a third character from the listed set, and then eight digits; for example,
			// 13812345678 passes.
			Pattern p = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0,5-9]))\\d{8}$");
			Matcher m = p.matcher(mobiles);
			flag = m.matches();
		}
		return flag;
	}
	
}
