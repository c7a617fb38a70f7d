/*
 * Carries one feeding-guide item for a child under a parent and a service institution. It holds a
 * primitive id plus string fields, and each field is read and written only through its own getter
 * and setter, which copy the reference unchanged. No field depends on another and no call order is
 * required; toString gives a one-line summary for logging.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeGuidanceSubItemBean implements Serializable {
    /**
     * Defaults to 0 when setId is never called, while the String fields default to null. No
     * serialVersionUID is declared, so changing the member list changes the derived one and breaks
     * reading instances serialized before the change.
     */
    private int id;

    private String homeresultid;//新闻ID

    private String parentcode;//家长CODE

    private String parentname;//家长名称

    private String homeinstcode;//服务机构编号

    private String homeinstname;//服务机构名称

    private String childcode;//孩子CODE

    private String childname;//孩子名称

    private String picname;//图标名称

    /**
     * The status code is held as a String, so a completion check compares against the text "2",
     * not the number 2, and nothing here rejects other values or null.
     */
    private String status;//状态：1、未完成；2、已完成

    /**
     * infotime3 is stored as given with no parsing, so its date format is whatever the data source
     * supplies.
     */
    private String infotime3;//设置时间日期

    private String title;//喂养指南主题

    private String homeinstnum;//先生编号

    /**
     * superstr is stored and returned unchanged and is left out of toString, as is id.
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

    public String getHomeresultid() {
        return homeresultid;
    }

    public void setHomeresultid(String homeresultid) {
        this.homeresultid = homeresultid;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfotime3() {
        return infotime3;
    }

    public void setInfotime3(String infotime3) {
        this.infotime3 = infotime3;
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

    /**
     * Lists homeresultid through homeinstnum in declaration order; a null field prints as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "HomGudanItemBean{" +
                "homeresultid='" + homeresultid + '\'' +
                ", parentcode='" + parentcode + '\'' +
                ", parentname='" + parentname + '\'' +
                ", homeinstcode='" + homeinstcode + '\'' +
                ", homeinstname='" + homeinstname + '\'' +
                ", childcode='" + childcode + '\'' +
                ", childname='" + childname + '\'' +
                ", picname='" + picname + '\'' +
                ", status='" + status + '\'' +
                ", infotime3='" + infotime3 + '\'' +
                ", title='" + title + '\'' +
                ", homeinstnum='" + homeinstnum + '\'' +
                '}';
    }
}
