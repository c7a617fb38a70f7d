package com.renbevan.onebaby.citywheel.widget;

import com.renbevan.onebaby.times.WheelView;

/**于选择滚轮改变时发送消息<br/>
 * The interface for listening wheel changes.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
