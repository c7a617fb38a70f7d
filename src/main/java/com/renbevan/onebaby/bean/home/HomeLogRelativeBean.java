/*
 * A serializable carrier for an int id and five Strings, with only getters and setters. It shares
 * id, superstr, childrelt and childreltname with the log beans, and adds userid and picname. There
 * is no common supertype, so shared handling of those fields has to be written per class.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeLogRelativeBean implements Serializable {
    private int id;
   private String superstr;
    /**
     * userid, childrelt, childreltname and picname are package-private, so same-package code can
     * read and write them directly.
     */
    String userid;
    String childrelt;
    String childreltname;
    String picname;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChildrelt() {
        return childrelt;
    }

    public void setChildrelt(String childrelt) {
        this.childrelt = childrelt;
    }

    public String getChildreltname() {
        return childreltname;
    }

    public void setChildreltname(String childreltname) {
        this.childreltname = childreltname;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }
}
