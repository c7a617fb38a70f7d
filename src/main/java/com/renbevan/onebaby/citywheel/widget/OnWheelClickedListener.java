package com.renbevan.onebaby.citywheel.widget;

import com.renbevan.onebaby.times.WheelView;

    /** 滚轮单击事件监听事件<br/>
     * Wheel clicked listener interface.
     */
    public interface OnWheelClickedListener {
        /**
         * Callback method to be invoked when current item clicked
         * @param wheel the wheel view
         * @param itemIndex the index of clicked item
         */
        void onItemClicked(WheelView wheel, int itemIndex);
    }
