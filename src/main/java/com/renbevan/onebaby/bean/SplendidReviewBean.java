/*
 * Serializable reply to a highlight post, holding the author, the content and the id and name of
 * the person replied to.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

/**
 * 精彩瞬间的回复
 */
public class SplendidReviewBean implements Serializable {
    /**
     * An int defaults to 0 when it is unset, which falls into the not-a-reply case.
     */
    private int touserid;//被回复人ID,0表示不是回复
    private String tousername;//被回复人
    private String username;//回复人
    private String content;//回复内容

    public int getTouserid() {
        return touserid;
    }

    public String getTousername() {
        return tousername;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }
}
