/*
 * Handler that only stores the Context it is given and handles no messages itself.
 */
package com.renbevan.onebaby.cycleviewpager;

import android.content.Context;
import android.os.Handler;

/**循环视图的处理程序
 */
public class CycleViewPagerHandler extends Handler {
    Context context;
    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }
}
