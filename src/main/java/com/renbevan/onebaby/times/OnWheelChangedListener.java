package com.renbevan.onebaby.times;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <ul>
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 * </ul>
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel wheel view whose value has changed
     * @param oldValue old wheel value
     * @param newValue new wheel value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
