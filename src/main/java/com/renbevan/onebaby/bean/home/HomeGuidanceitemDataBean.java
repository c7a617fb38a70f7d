/*
 * Holds one reply to a post: the reply text, author id and name, time, like count, board id,
 * avatar name and nested sub-reply text, plus an int id. Each value is exposed through a plain
 * getter and setter that store it unchanged. Instances are the element type of the reviews list in
 * HomeGuidanceitemDataBeans, which is how a post and its replies are carried together.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeGuidanceitemDataBean implements Serializable {

    private  String content;

    /**
     * Defaults to 0 if never set; the String fields default to null.
     */
    private int id;

    private String username;

    private String contentid;

    private String userid;

    private String infotime;

    private String reviewid;

    /**
     * The like count is a String, so a caller must parse it before doing arithmetic; null or
     * non-numeric text makes Integer.parseInt throw.
     */
    private String praisenum;

    private String classid;

    private String picname;

    /**
     * Sub-replies are a single String rather than a collection, and this class does no parsing of
     * it.
     */
    private String rplreviews;//子回复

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

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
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

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getRplreviews() {
        return rplreviews;
    }

    public void setRplreviews(String rplreviews) {
        this.rplreviews = rplreviews;
    }

    @Override
    public String toString() {
        // Prints content through rplreviews; rplreviews is printed without surrounding quotes, and
        // id and superstr are not included.
        return "HomeGuidanceitemBean{" +
                "content='" + content + '\'' +
                ", username='" + username + '\'' +
                ", contentid='" + contentid + '\'' +
                ", userid='" + userid + '\'' +
                ", infotime='" + infotime + '\'' +
                ", reviewid='" + reviewid + '\'' +
                ", praisenum='" + praisenum + '\'' +
                ", classid='" + classid + '\'' +
                ", picname='" + picname + '\'' +
                ", rplreviews=" + rplreviews +
                '}';
    }
}
