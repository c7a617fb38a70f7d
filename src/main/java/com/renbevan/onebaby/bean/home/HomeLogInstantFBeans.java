/*
 * A serializable holder for an int id and six Strings, each exposed through a getter and setter
 * with nothing else. Its fields and accessors are the same as those of HomeLogInstantBeans. The
 * two types are unrelated, so an instance of one cannot be passed where the other is expected; the
 * values must be copied across.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeLogInstantFBeans implements Serializable {
    /**
     * The int id defaults to 0, while the String fields default to null.
     */
    private int id;
    private String superstr;
    /**
     * interactid, childrelt, childreltname, content and praiseflag have no access modifier. That
     * makes them package-private, so code in this package can assign them without the setters.
     */
    String interactid;
    String childrelt;
    String childreltname;
    String content;
    String praiseflag;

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

    public String getInteractid() {
        return interactid;
    }

    public void setInteractid(String interactid) {
        this.interactid = interactid;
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
