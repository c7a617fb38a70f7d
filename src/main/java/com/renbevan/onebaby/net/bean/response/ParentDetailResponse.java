/*
 * Holds one parent's detail record: contact, identity, education and profession strings, codes
 * linking to other records, and a numeric userid. The fields carry no annotations, so a mapper
 * that uses field names reads them from keys spelled exactly as the fields. Every accessor passes
 * values through untouched.
 */
package com.renbevan.onebaby.net.bean.response;

public class ParentDetailResponse {

    private String addr;

    private String contactqq;

    private String education;

    /**
     * homeinstcode, nhfpccode and parentcode are opaque codes here; nothing in this class checks
     * or resolves them.
     */
    private String homeinstcode;

    private String idno;

    private String mobile;

    private String nhfpccode;

    private String nickname;

    private String parentcode;

    private String picname;

    private String profession;

    /**
     * Kept as the raw string. Unlike ChildDetailResponse.ParentInfo, no getter here parses it or
     * supplies a default, so null stays null.
     */
    private String sexflag;

    /**
     * An int, whereas ChildDetailResponse.ParentInfo stores userid as a long and ParentResponse
     * stores it as a String. Passing one to another needs a conversion, and a value above
     * Integer.MAX_VALUE cannot be held here.
     */
    private int userid;

    private String username;

    public String getAddr() {
        return addr;
    }

    public String getContactqq() {
        return contactqq;
    }

    public String getEducation() {
        return education;
    }

    public String getHomeinstcode() {
        return homeinstcode;
    }

    public String getIdno() {
        return idno;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNhfpccode() {
        return nhfpccode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getParentcode() {
        return parentcode;
    }

    public String getPicname() {
        return picname;
    }

    public String getProfession() {
        return profession;
    }

    public String getSexflag() {
        return sexflag;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setContactqq(String contactqq) {
        this.contactqq = contactqq;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHomeinstcode(String homeinstcode) {
        this.homeinstcode = homeinstcode;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNhfpccode(String nhfpccode) {
        this.nhfpccode = nhfpccode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
