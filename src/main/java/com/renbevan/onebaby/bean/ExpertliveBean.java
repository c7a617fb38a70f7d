/*
 * Serializable record for one expert live session: an id, a name, a room and link, a picture, two
 * status fields, a time window, a topic and a profile. All values are Strings set and read through
 * plain accessors, and toString prints every field for logging.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

public class ExpertliveBean implements Serializable {
    /**
     * Text identifier; nothing here checks that it is present or unique.
     */
    private String expertliveid;
    private String expertname;
    private String expertlivenum;//房间id
    private String expertlink;//链接地址
    /**
     * Held as given; no path or URL is built from it here.
     */
    private String picname;
    /**
     * statecode and expertlivestat are two separate String fields; this class neither keeps them
     * in step nor interprets either one.
     */
    private String statecode;
    private String expertlivestat;
    /**
     * Stored as text. Nothing here parses it or checks it against endtime, so callers must parse
     * both values before comparing them.
     */
    private String begtime;//开始时间
    private String endtime;//结束时间
    private String theme;//演讲主题
    private String profile;//专家简介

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

    public String getExpertlivenum() {
        return expertlivenum;
    }

    public void setExpertlivenum(String expertlivenum) {
        this.expertlivenum = expertlivenum;
    }

    public String getExpertlink() {
        return expertlink;
    }

    public void setExpertlink(String expertlink) {
        this.expertlink = expertlink;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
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
        // Lists all eleven fields in declaration order, each in single quotes. A null field prints
        // as the word null, for example theme='null'.
        return "ExpertliveBean{" +
                "expertliveid='" + expertliveid + '\'' +
                ", expertname='" + expertname + '\'' +
                ", expertlivenum='" + expertlivenum + '\'' +
                ", expertlink='" + expertlink + '\'' +
                ", picname='" + picname + '\'' +
                ", statecode='" + statecode + '\'' +
                ", expertlivestat='" + expertlivestat + '\'' +
                ", begtime='" + begtime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", theme='" + theme + '\'' +
                ", profile='" + profile + '\'' +
                '}';
    }
}
