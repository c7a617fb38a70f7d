/*
 * Login body whose Java field names differ from its JSON keys: SerializedName maps userName to
 * username, password to passwd and userTypeCode to usertypecode.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 登录: 手机号或身份证号, 加盐摘要后的密码, 选择的角色
 */
public class LoginRequest {

    @SerializedName("username")
    private String userName;
    @SerializedName("passwd")
    private String password;
    /**
     * Has no annotation, so it is serialized under its own name, role.
     */
    private String role;
    @SerializedName("usertypecode")
    private String userTypeCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserTypeCode(String userTypeCode) {
        this.userTypeCode = userTypeCode;
    }
}
