/*
 * Carries one int id and six String values, each with a getter and setter and no other behaviour,
 * and can be serialized as a whole. HomeLogInstantFBeans and HomeLogListBeanReviews declare the
 * same seven fields with the same accessors. These classes share no supertype, though, so moving
 * data between them means copying it field by field.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeLogInstantBeans implements Serializable {
    /**
     * id is a primitive int, so it reads 0 until setId is called. Only id and superstr are
     * private.
     */
    private int id;
    private String superstr;
    /**
     * This field and the four after it have package-private access. Any class in
     * com.renbevan.onebaby.bean.home can read or write them directly and bypass the setters.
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
