/*
 * Serializable parent evaluation with content, time, avatar and parent name, all read-only.
 * MyAssessAdapter binds each of these fields to one view of its row.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

/**
 * 家长评价
 */
public class ParentsEvaluateBean implements Serializable {
    private String content;//评价内容
    private String infotime;//评价时间
    private String picname;//头像
    private String username;//家长姓名

    public String getContent() {
        return content;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getPicname() {
        return picname;
    }

    public String getUsername() {
        return username;
    }
}
