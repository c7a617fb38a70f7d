/*
 * Holds the user returned by login; SessionManager saves it as Gson JSON and reads it back as the
 * stored session. SerializedName maps the camel-case fields to the server's lowercase keys. Saved
 * sessions use the same keys, so renaming a key leaves that field null when an older saved session
 * is read. Getters return the fields as stored, and some fields also have setters.
 */
package com.renbevan.onebaby.net.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录应答: 登录用户的信息(db/model/User 的字段加文化程度、职业), 也是保存的会话
 */
public class LoginResponse implements Serializable {

    /**
     * Kept as a string, although ParentDetailRequest sends a Long userid; Long.valueOf converts it
     * and throws on a non-numeric value.
     */
    @SerializedName("userid")
    private String userId;
    @SerializedName("usertypecode")
    private String userTypeCode;
    @SerializedName("parentcode")
    private String parentCode;
    @SerializedName("nhfpccode")
    private String nhfpcCode;
    @SerializedName("homeinstcode")
    private String homeinstCode;
    private String mobile;
    private String idno;
    private String role;
    private String passwd;
    @SerializedName("picname")
    private String picName;
    /**
     * No annotation, so nickname is read and written under its own name.
     */
    private String nickname;
    @SerializedName("username")
    private String userName;
    @SerializedName("sexflag")
    private String sexFlag;
    private String addr;
    private String education;
    private String profession;

    public String getUserId() {
        return userId;
    }

    public String getUserTypeCode() {
        return userTypeCode;
    }

    /**
     * Setters change only this object; call SessionManager.save again to keep the change in the
     * stored session.
     */
    public void setUserTypeCode(String userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getNhfpcCode() {
        return nhfpcCode;
    }

    public String getHomeinstCode() {
        return homeinstCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdno() {
        return idno;
    }

    public String getRole() {
        return role;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public String getSexFlag() {
        return sexFlag;
    }

    public String getAddr() {
        return addr;
    }

    public void setSexFlag(String sexFlag) {
        this.sexFlag = sexFlag;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
