/*
 * Adds a read-only classname to the inherited comment fields; usable wherever a
 * HomeGuidanceitemBean is expected.
 */
package com.renbevan.onebaby.bean.circle;

import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;

/**
 * 帖子的回复,与 HomeGuidanceitemBean 相同另带所在圈子
 */
public class CirclePostMsgBean extends HomeGuidanceitemBean {
    private String classname;//所在圈子

    public String getClassname() {
        return classname;
    }
}
