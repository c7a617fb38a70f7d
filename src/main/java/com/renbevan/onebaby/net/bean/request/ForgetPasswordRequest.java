/*
 * Holds the verification code, mobile number and new password of a forgotten-password reset as
 * plain strings. Unlike ChangePasswordRequest it has no old_password field, so nothing about the
 * current password is carried.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 忘记密码，修改密码
 */
public class ForgetPasswordRequest {

    private String identcode;

    private String mobile;

    private String new_password;

    public String getIdentcode() {
        return identcode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNew_password() {
        return new_password;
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
}
