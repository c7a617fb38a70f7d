/*
 * Holds the four strings of a password-change request behind getters and setters that store
 * whatever they are given, null included. Nothing here compares old_password with new_password or
 * checks the mobile or identcode format.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 修改登录密码
 */
public class ChangePasswordRequest {

    private String identcode;

    private String mobile;

    private String new_password;

    private String old_password;

    public String getIdentcode() {
        return identcode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setIdentcode(String identcode) {
        this.identcode = identcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }
}
