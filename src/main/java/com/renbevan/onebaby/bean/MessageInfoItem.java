/*
 * Serializable reply holding its author's name and its text, readable through getters only.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

/**
 * 留言的回复
 */
public class MessageInfoItem implements Serializable {
    private String username;//回复人
    private String message;//回复内容

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }
}
