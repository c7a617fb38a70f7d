/*
 * Holds an int id and eleven String properties, each with a getter and setter, plus a toString
 * that prints the Strings but not id. Times, counts and status codes are all kept as text, and
 * this class never parses or compares them. The class is Serializable, and the setters accept any
 * value, null included.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeVideoBean implements Serializable {
    /**
     * A primitive int, so it is 0 until set. toString leaves it out.
     */
    private int id;
    private String expertliveid;
    private String expertname; // 专家姓名
    private String expertcode;// 专家code
    /**
     * Kept as a String, so any counting or sorting by this value needs parsing by the caller
     * first.
     */
    private String expertlivenum;// 进入人数
    private String statecode; // 直播状态类型编码
    /**
     * expertlivestat and statecode are set independently. The class does not link them, so nothing
     * keeps them consistent with each other.
     */
    private String expertlivestat;
    private String picname; //_s照片格式
    /**
     * begtime and endtime are plain Strings. No check here ensures that the end comes after the
     * start or that either has a particular format.
     */
    private String begtime;// 开始时间
    private String endtime;// 结束时间
    private String theme;// 标题
    private String profile;//简介

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpertliveid() {
        return expertliveid;
    }

    public void setExpertliveid(String expertliveid) {
        this.expertliveid = expertliveid;
    }

    public String getExpertname() {
        return expertname;
    }

    public void setExpertname(String expertname) {
        this.expertname = expertname;
    }

    public String getExpertcode() {
        return expertcode;
    }

    public void setExpertcode(String expertcode) {
        this.expertcode = expertcode;
    }

    public String getExpertlivenum() {
        return expertlivenum;
    }

    public void setExpertlivenum(String expertlivenum) {
        this.expertlivenum = expertlivenum;
    }

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public String getExpertlivestat() {
        return expertlivestat;
    }

    public void setExpertlivestat(String expertlivestat) {
        this.expertlivestat = expertlivestat;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getBegtime() {
        return begtime;
    }

    public void setBegtime(String begtime) {
        this.begtime = begtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        // The label is "VideoBean", and the fields follow declaration order from expertliveid
        // onward, so id does not appear. For example, a fresh instance begins
        // "VideoBean{expertliveid='null', ...}".
        return "VideoBean{" +
                "expertliveid='" + expertliveid + '\'' +
                ", expertname='" + expertname + '\'' +
                ", expertcode='" + expertcode + '\'' +
                ", expertlivenum='" + expertlivenum + '\'' +
                ", statecode='" + statecode + '\'' +
                ", expertlivestat='" + expertlivestat + '\'' +
                ", picname='" + picname + '\'' +
                ", begtime='" + begtime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", theme='" + theme + '\'' +
                ", profile='" + profile + '\'' +
                '}';
    }
}
