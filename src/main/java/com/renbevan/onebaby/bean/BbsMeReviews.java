/*
 * Serializable review record whose replies are nested lists of the same type, forming a tree.
 * Every field is a String or a list with a plain getter and setter, and nothing is checked.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BbsMeReviews implements Serializable {
    /**
     * These fields are package-private, so classes in this package can read or write them without
     * going through the accessors.
     */
    String  reviewid;
    String  classid;
    String  contentid;
    String  userid;
    String  content;
    String  infotime;
    /**
     * The field and its accessors share the spelling uesrname, so property-name mapping must use
     * it exactly as written.
     */
    String  uesrname;
    /**
     * Null until set. Each reply may hold its own replies, so walking a whole thread needs
     * recursion or a stack.
     */
    ArrayList<BbsMeReviews> rplreviews;
    String praisenum;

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

    public ArrayList<BbsMeReviews> getRplreviews() {
        return rplreviews;
    }

    public void setRplreviews(ArrayList<BbsMeReviews> rplreviews) {
        this.rplreviews = rplreviews;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }
}
