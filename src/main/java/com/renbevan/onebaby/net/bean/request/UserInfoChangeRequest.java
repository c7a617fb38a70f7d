package com.renbevan.onebaby.net.bean.request;

/**
 * 修改个人信息: ChangePrivateInfoRequest 加文化程度与职业
 */
public class UserInfoChangeRequest extends ChangePrivateInfoRequest {

    private String education;
    private String profession;

    public void setEducation(String education) {
        this.education = education;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
