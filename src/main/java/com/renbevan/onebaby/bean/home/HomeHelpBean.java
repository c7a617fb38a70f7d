/*
 * Holds one hotspot entry about a child and the parent who posted it: phone, names, age, sex code,
 * avatar, memo, hotspot id and time, plus an int id. Each value is a String, apart from the int
 * id, and is set and read through its getter and setter without any checks.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

/**
 * 功能：突发热点在首页的类的属性
 */
public class HomeHelpBean implements Serializable {
    /**
     * Reads as 0 if never set; the String fields read as null. With no serialVersionUID declared,
     * changing the member list breaks reading instances serialized earlier.
     */
    private int id;

    private String mobile;//爸爸手机号

    private String username;//爸爸名称

    private String childname;//孩子名称

    /**
     * The value lives in the field ages but is reached through getAge and setAge, so code going
     * through the accessors sees the name age, while toString labels it ages.
     */
    private String ages;//年龄

    /**
     * The sex code is held as text, so checks compare against "1" or "2", not numbers, and no
     * other value is rejected.
     */
    private String sexflag;//男：1 ，女：2

    private String picname;//头像

    private String memo;//备注

    private String fchildreleaseid;//热点ID

    private String infotime;//时间

    /**
     * superstr is stored and returned unchanged and is not part of toString.
     */
    private String superstr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuperstr() {
        return superstr;
    }

    public void setSuperstr(String superstr) {
        this.superstr = superstr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getAge() {
        return ages;
    }

    public void setAge(String age) {
        this.ages = age;
    }

    public String getSexflag() {
        return sexflag;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFchildreleaseid() {
        return fchildreleaseid;
    }

    public void setFchildreleaseid(String fchildreleaseid) {
        this.fchildreleaseid = fchildreleaseid;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    /**
     * Prints mobile through infotime in declaration order, leaving out id and superstr; null
     * fields print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "HomeHelpBean{" +
                "mobile='" + mobile + '\'' +
                ", username='" + username + '\'' +
                ", childname='" + childname + '\'' +
                ", ages='" + ages + '\'' +
                ", sexflag='" + sexflag + '\'' +
                ", picname='" + picname + '\'' +
                ", memo='" + memo + '\'' +
                ", fchildreleaseid='" + fchildreleaseid + '\'' +
                ", infotime='" + infotime + '\'' +
                '}';
    }
}
