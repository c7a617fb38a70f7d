/*
 * SMS code reply holding the code and the wait before a new code can be sent, both read-only
 * strings.
 */
package com.renbevan.onebaby.bean;

/**
 * 短信验证码
 */
public class VerCodeBean {
    private String identcode;//验证码
    private String sendtime;//再次发送前的等待秒数

    public String getIdentcode() {
        return identcode;
    }

    public String getSendtime() {
        return sendtime;
    }
}
