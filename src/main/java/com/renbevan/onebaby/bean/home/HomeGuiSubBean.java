/*
 * Holds one consultation-reservation record linking a child, a parent and an early-education
 * institution. Every value except the int id is kept as a String, and each setter stores its
 * argument unchanged, with no parsing, trimming or null check. Callers fill the object through the
 * setters and read it back through the getters. Nothing in the class ties fields together, so
 * status, the time fields and the cancel, confirm and refuse fields can be set in any order or
 * left null. toString gives a one-line dump for logging.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

/**
 * 功能：首页引导课PagerAdapterde的数据
 */
public class HomeGuiSubBean implements Serializable {

    /**
     * id is a primitive int, so an instance whose setId was never called reports 0, while every
     * String field reports null until set; a stored id of 0 therefore looks the same as no id. No
     * serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
     * or retyping a member changes it and stops older serialized instances from being read back.
     */
    private int id;

    private String reservationid;//预约咨询ID

    private String picname;//图标名称

    private String childcode;//孩子CODE

    private String childname;//孩子名称

    /**
     * birthday is free text; no format is checked here, so whatever date pattern the data source
     * sends passes through unchanged.
     */
    private String birthday;//孩子生日

    private String homeinstnum;//入园编号

    private String sexflag;//性别：男/女

    private String parentcode;//家长CODE

    private String parentname;//家长名称

    private String homeinstcode;//早教机构CODE

    private String homeinstname;//早教机构名称

    /**
     * status is an opaque string and no transitions are enforced, so the cancel fields and the
     * confirm fields can both hold values on the same object if the data source supplies both.
     */
    private String status;//预约咨询状态

    /**
     * reservationtime, launchtime, canceltime and confirmtime are all plain strings with no
     * ordering or format check, so a caller that compares or sorts them must parse them first.
     */
    private String reservationtime;//预约咨询时间

    private String launchtime;//预约咨询发起时间

    private String title;//咨询主题

    private String question;//咨询问题

    private String mobile;//联系电话

    private String canceltime;//取消时间

    private String canceluserid;//取消人ID

    private String canceluser;//取消人名称

    private String cancelreason;//取消原因

    private String confirmuser;//确认人

    private String confirmtime;//确认时间

    private String refusereason;//拒绝原因

    /**
     * age is stored on its own and is never derived from birthday; setting one does not update the
     * other, so the two can disagree.
     */
    private String age;//年龄

    /**
     * The accessors below are not in field declaration order, but each getter returns exactly its
     * field and each setter overwrites the previous value, including with null.
     */
    public String getRefusereason() {
        return refusereason;
    }

    public void setRefusereason(String refusereason) {
        this.refusereason = refusereason;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public int getId() {
        return id;
    }

    public String getCancelreason() {
        return cancelreason;
    }

    public void setCancelreason(String cancelreason) {
        this.cancelreason = cancelreason;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReservationid() {
        return reservationid;
    }

    public void setReservationid(String reservationid) {
        this.reservationid = reservationid;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getChildcode() {
        return childcode;
    }

    public void setChildcode(String childcode) {
        this.childcode = childcode;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHomeinstnum() {
        return homeinstnum;
    }

    public void setHomeinstnum(String homeinstnum) {
        this.homeinstnum = homeinstnum;
    }

    public String getSexflag() {
        return sexflag;
    }

    public void setSexflag(String sexflag) {
        this.sexflag = sexflag;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getHomeinstcode() {
        return homeinstcode;
    }

    public void setHomeinstcode(String homeinstcode) {
        this.homeinstcode = homeinstcode;
    }

    public String getHomeinstname() {
        return homeinstname;
    }

    public void setHomeinstname(String homeinstname) {
        this.homeinstname = homeinstname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReservationtime() {
        return reservationtime;
    }

    public void setReservationtime(String reservationtime) {
        this.reservationtime = reservationtime;
    }

    public String getLaunchtime() {
        return launchtime;
    }

    public void setLaunchtime(String launchtime) {
        this.launchtime = launchtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public String getCanceluserid() {
        return canceluserid;
    }

    public void setCanceluserid(String canceluserid) {
        this.canceluserid = canceluserid;
    }

    public String getCanceluser() {
        return canceluser;
    }

    public void setCanceluser(String canceluser) {
        this.canceluser = canceluser;
    }

    /**
     * getAge and setAge return and store the age text as given; no computation from birthday
     * happens here.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Prints reservationid through cancelreason in declaration order; id, confirmtime,
     * refusereason and age are not included, so a newly added field shows up in logs only if it is
     * appended here by hand.
     */
    @Override
    public String toString() {
        // Plain concatenation turns a null field into the text null inside the quotes, e.g.
        // mobile='null', so a missing value and the literal string "null" print the same way.
        return "HGYyBean{" +
                "reservationid='" + reservationid + '\'' +
                ", picname='" + picname + '\'' +
                ", childcode='" + childcode + '\'' +
                ", childname='" + childname + '\'' +
                ", birthday='" + birthday + '\'' +
                ", homeinstnum='" + homeinstnum + '\'' +
                ", sexflag='" + sexflag + '\'' +
                ", parentcode='" + parentcode + '\'' +
                ", parentname='" + parentname + '\'' +
                ", homeinstcode='" + homeinstcode + '\'' +
                ", homeinstname='" + homeinstname + '\'' +
                ", status='" + status + '\'' +
                ", reservationtime='" + reservationtime + '\'' +
                ", launchtime='" + launchtime + '\'' +
                ", title='" + title + '\'' +
                ", question='" + question + '\'' +
                ", mobile='" + mobile + '\'' +
                ", canceltime='" + canceltime + '\'' +
                ", canceluserid='" + canceluserid + '\'' +
                ", canceluser='" + canceluser + '\'' +
                ", cancelreason='" + cancelreason + '\'' +
                '}';
    }
}
