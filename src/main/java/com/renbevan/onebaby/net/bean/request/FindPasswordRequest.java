/*
 * Carries the four strings of a password-recovery request, each field bound to a Gson key equal to
 * its own name.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 找回密码
 */
public class FindPasswordRequest {

    /**
     * 验证码
     */
    @SerializedName("identcode")
    private String identcode;

    /**
     * 验证码获取方式
     */
    @SerializedName("identkind")
    private String identkind;

    /**
     * 手机号码
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * 新密码
     */
    @SerializedName("passwd")
    private String passwd;

    public String getIdentcode() {
        return identcode;
    }

    public String getIdentkind() {
        return identkind;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Named for a password but reads the passwd field; Gson serializes fields, not accessors, so
     * the JSON key stays "passwd" whatever these two methods are called.
     */
    public String getPassword() {
        return passwd;
    }

    public void setIdentcode(String identcode) {
        this.identcode = identcode;
    }

    public void setIdentkind(String identkind) {
        this.identkind = identkind;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Writes passwd directly, so getPassword returns exactly this string, null included.
     */
    public void setPassword(String password) {
        this.passwd = password;
    }
}
