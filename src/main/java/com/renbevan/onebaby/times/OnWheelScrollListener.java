package com.renbevan.onebaby.times;

/**
 * Wheel scrolling listener interface.
 * <p>onScrollingStarted（）方法在滚动开始时调用
 * <ul>
 * <li> onScrollingFinished（）方法在滚动结束后调用
 * </ul>
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 滚动开始的时候调用的回调
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling finished.
     * 滚动完成后调用的回调
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
