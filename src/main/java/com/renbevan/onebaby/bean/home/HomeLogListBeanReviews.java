/*
 * Stores an int id and six Strings behind a getter and setter each, and can be serialized. It
 * holds the same seven fields as the two log-instant beans but declares interactid last, with its
 * accessors placed first. Neither of these orderings changes behaviour. No equals or hashCode is
 * declared, so two instances compare only by identity.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeLogListBeanReviews implements Serializable {
    private int id;
    private String superstr;
    /**
     * These five fields, interactid included, are package-private rather than private.
     * Same-package code can change them directly.
     */
    String childrelt;
    String childreltname;
    String content;
    String praiseflag;
    String interactid;
    public String getInteractid() {
        return interactid;
    }

    public void setInteractid(String interactid) {
        this.interactid = interactid;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPraiseflag() {
        return praiseflag;
    }

    public void setPraiseflag(String praiseflag) {
        this.praiseflag = praiseflag;
    }
}
