/*
 * Gathers the ten strings of a registration: contact details, verification code and its kind,
 * identity fields, password, display names, picture name and user type. Each setter stores its
 * argument unchanged and each getter returns it. Nothing here checks that required fields are
 * present or that values have a valid format.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 注册
 */
public class RegistRequest {

    /**
     * 邮箱
     */
    private String email;

    /**
     * 验证码
     */
    private String identcode;

    /**
     * 验证码获取方式
     */
    private String identkind;

    /**
     * 身份证号码
     */
    private String idno;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 密码
     */
    private String passwd;

    /**
     * 图片名称
     */
    private String picname;

    /**
     * 姓名
     */
    private String username;

    /**
     * 用户类型
     */
    private String usertypecode;

    public String getEmail() {
        return email;
    }

    public String getIdentcode() {
        return identcode;
    }

    public String getIdentkind() {
        return identkind;
    }

    public String getIdno() {
        return idno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the very string passed to setPasswd, with no hashing or encoding applied in this
     * class.
     */
    public String getPasswd() {
        return passwd;
    }

    public String getPicname() {
        return picname;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Usertypecode is also a field of ChangePrivateInfoRequest and LoginLogRequest; here it is
     * only set and returned.
     */
    public String getUsertypecode() {
        return usertypecode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentcode(String identcode) {
        this.identcode = identcode;
    }

    public void setIdentkind(String identkind) {
        this.identkind = identkind;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertypecode(String usertypecode) {
        this.usertypecode = usertypecode;
    }
}
