/*
 * Serializable record of one review along with its nested replies. Each field has a matching
 * getter and setter, and the setters store references exactly as given. rplreviews holds child
 * reviews of this same type, so a thread forms a tree of any depth.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BbsMeDataBeanReviews implements Serializable {
    /**
     * Defaults to 0 until setId is called. The review's own key is held separately as the String
     * reviewid.
     */
    private int id;
    private String superstr;
    /**
     * Spelled uesrname, and its accessors use the same spelling, so any mapping by property name
     * must use that exact key.
     */
    private String uesrname;
    private String reviewid;
    private String classid;
    private String contentid;
    private String userid;
    private String content;
    private String infotime;
    /**
     * Kept as text rather than a number, so callers must parse it before doing arithmetic.
     */
    private String praisenum;
    /**
     * Package-private, unlike the other fields. It stays null until setRplreviews is called, so
     * check it before iterating.
     */
    ArrayList<BbsMeDataBeanReviews> rplreviews;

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

    public String getUesrname() {
        return uesrname;
    }

    public void setUesrname(String uesrname) {
        this.uesrname = uesrname;
    }

    public String getReviewid() {
        return reviewid;
    }

    public void setReviewid(String reviewid) {
        this.reviewid = reviewid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }
    public ArrayList<BbsMeDataBeanReviews> getRplreviews() {
        return rplreviews;
    }

    public void setRplreviews(ArrayList<BbsMeDataBeanReviews> rplreviews) {
        this.rplreviews = rplreviews;
    }




}
