/*
 * Logs an exception's toString text at error level under the given tag.
 */
package com.renbevan.onebaby.json;

import android.util.Log;

public class KLog {
    public static void e(String s, Exception e) {
        Log.e(s, e.toString());
    }
}
