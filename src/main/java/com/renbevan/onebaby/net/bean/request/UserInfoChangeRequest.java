/*
 * Extends the private-info change body with three more setters; Gson also serializes superclass
 * fields, so one request carries both sets of fields.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 修改个人信息: ChangePrivateInfoRequest 加文化程度、职业与性别(0 男, 1 女)
 */
public class UserInfoChangeRequest extends ChangePrivateInfoRequest {

    private String education;
    private String profession;
    /**
     * A string such as "0", not an int.
     */
    private String sexflag;

    public void setEducation(String education) {
        this.education = education;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }
}
