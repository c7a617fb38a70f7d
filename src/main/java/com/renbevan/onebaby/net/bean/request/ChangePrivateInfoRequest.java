/*
 * Holds the editable profile fields of a user as eleven strings, each with a getter and a setter
 * that store and return the value as given. Nothing here ties the fields together, and opflag is
 * just another string. No field is required, trimmed or checked for format, so an email or phone
 * number arrives exactly as the caller set it, and unset fields stay null.
 */
package com.renbevan.onebaby.net.bean.request;

/**
 * 修改用户私有信息
 */
public class ChangePrivateInfoRequest {

    /**
     * 收货地址
     */
    private String addr;

    /**
     * qq号码
     */
    private String contactqq;

    /**
     * E-mail
     */
    private String email;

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
     * 修改标志
     */
    private String opflag;

    /**
     * 固定电话
     */
    private String phone;

    /**
     * 图片名称
     */
    private String picname;

    /**
     * 真实姓名
     */
    private String username;

    /**
     * Set like every other field and never read inside this class; a field of the same name also
     * appears in RegistRequest and LoginLogRequest.
     */
    private String usertypecode;

    public String getAddr() {
        return addr;
    }

    public String getContactqq() {
        return contactqq;
    }

    public String getEmail() {
        return email;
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

    public String getOpflag() {
        return opflag;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicname() {
        return picname;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertypecode() {
        return usertypecode;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setContactqq(String contactqq) {
        this.contactqq = contactqq;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setOpflag(String opflag) {
        this.opflag = opflag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Holds only a name string; no picture bytes travel in this object.
     */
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
