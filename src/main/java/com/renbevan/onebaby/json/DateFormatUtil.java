/*
 * Passes a date string through unchanged, or renders a Date in its default toString form.
 */
package com.renbevan.onebaby.json;

import java.util.Date;

public class DateFormatUtil {
    public static String toDate(String data) {
        String time = data;
        return time;
    }

    public static String toTimeFormat(Date data) {
        String time = data.toString();
        return time;
    }
}
