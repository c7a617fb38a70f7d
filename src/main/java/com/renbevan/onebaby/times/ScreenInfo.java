package com.renbevan.onebaby.times;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's screen.
 */
public class ScreenInfo {
    private final DisplayMetrics metrics = new DisplayMetrics();

    public ScreenInfo(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /** Screen height in pixels. */
    public int getHeight() {
        return metrics.heightPixels;
    }
}
