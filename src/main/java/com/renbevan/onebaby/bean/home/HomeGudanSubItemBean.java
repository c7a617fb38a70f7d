/*
 * Holds one item keyed by reservationid as plain mutable data. Its fields cover parent and child
 * codes and names, two user ids, picname, birthday and several time strings, a title, homeinstnum,
 * an APPlystat string, refuse and cancel reasons, plus qtpicname and superstr. Each accessor
 * stores or returns its field with no checks or conversion, and unset fields stay null, or 0 for
 * id. toString logs most fields.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

/**
 * All fields are String or int, so Java serialization depends on no other class. No
 * serialVersionUID is declared, so changing the field list makes older serialized copies
 * unreadable.
 */
public class HomeGudanSubItemBean implements Serializable {

    private int id;
    /**
     * reservationid is a String separate from the int id, and the bean never relates the two.
     */
    private String reservationid;
    private String parentcode;
    private String parentname;
    private String reservationtime;

    /**
     * userid and userid1 are two independent strings; the bean neither requires both to be set nor
     * checks how they relate.
     */
    private String userid;
    private String userid1;
    private String childcode;
    private String childname;
    private String picname;
    /**
     * birthday, launchtime, confirmtime and canceltime are plain text, so the bean enforces no
     * date format and any date math needs parsing first.
     */
    private String birthday;
    private String launchtime;
    private String title;
    private String homeinstnum;
    /**
     * The field and its accessors keep the APPlystat spelling with capitals, so getAPPlystat and
     * setAPPlystat are the names to call. Its value is text and is compared as a string.
     */
    private String APPlystat;
    private String confirmtime;
    /**
     * refusereason and cancelreason are stored independently of confirmtime and canceltime, and
     * nothing clears a reason when its time changes.
     */
    private String refusereason;
    private String canceltime;
    private String cancelreason;
    /**
     * qtpicname and superstr have accessors but are not printed by toString.
     */
    private String qtpicname;
    private String superstr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQtpicname() {
        return qtpicname;
    }

    public void setQtpicname(String qtpicname) {
        this.qtpicname = qtpicname;
    }

    public String getSuperstr() {
        return superstr;
    }

    public void setSuperstr(String superstr) {
        this.superstr = superstr;
    }

    public String getReservationid() {
        return reservationid;
    }

    public void setReservationid(String reservationid) {
        this.reservationid = reservationid;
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

    public String getReservationtime() {
        return reservationtime;
    }

    public void setReservationtime(String reservationtime) {
        this.reservationtime = reservationtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid1() {
        return userid1;
    }

    public void setUserid1(String userid1) {
        this.userid1 = userid1;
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

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getHomeinstnum() {
        return homeinstnum;
    }

    public void setHomeinstnum(String homeinstnum) {
        this.homeinstnum = homeinstnum;
    }

    public String getAPPlystat() {
        return APPlystat;
    }

    public void setAPPlystat(String APPlystat) {
        this.APPlystat = APPlystat;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public String getRefusereason() {
        return refusereason;
    }

    public void setRefusereason(String refusereason) {
        this.refusereason = refusereason;
    }

    public String getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(String canceltime) {
        this.canceltime = canceltime;
    }

    public String getCancelreason() {
        return cancelreason;
    }

    public void setCancelreason(String cancelreason) {
        this.cancelreason = cancelreason;
    }

    @Override
    public String toString() {
        // Prints under the label HomGudanYyItemBean and leaves out id, qtpicname and superstr;
        // nulls print as the text null.
        return "HomGudanYyItemBean{" +
                "reservationid='" + reservationid + '\'' +
                ", parentcode='" + parentcode + '\'' +
                ", parentname='" + parentname + '\'' +
                ", reservationtime='" + reservationtime + '\'' +
                ", userid='" + userid + '\'' +
                ", userid1='" + userid1 + '\'' +
                ", childcode='" + childcode + '\'' +
                ", childname='" + childname + '\'' +
                ", picname='" + picname + '\'' +
                ", birthday='" + birthday + '\'' +
                ", launchtime='" + launchtime + '\'' +
                ", title='" + title + '\'' +
                ", homeinstnum='" + homeinstnum + '\'' +
                ", APPlystat='" + APPlystat + '\'' +
                ", confirmtime='" + confirmtime + '\'' +
                ", refusereason='" + refusereason + '\'' +
                ", canceltime='" + canceltime + '\'' +
                ", cancelreason='" + cancelreason + '\'' +
                '}';
    }
}
