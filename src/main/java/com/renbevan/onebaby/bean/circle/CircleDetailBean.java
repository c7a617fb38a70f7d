/*
 * Holds one circle post as plain mutable data: ids, author, category, title, body, thumbnail names
 * and several counters, plus a list of review objects and a boolean flag. Every method except
 * toString is a getter or setter over one field, with no validation or conversion. Values come
 * back exactly as set, and unset fields stay null, 0 or false. toString renders most fields on one
 * line for logging.
 */
package com.renbevan.onebaby.bean.circle;

import com.renbevan.onebaby.bean.BbsMeDataBeanReviews;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient field, including reviews, so it succeeds only when
 * each element of reviews is itself serializable. No serialVersionUID is declared, so the default
 * is computed from the class shape. Adding or removing a field therefore stops earlier serialized
 * copies from deserializing.
 */
public class CircleDetailBean implements Serializable {

    /**
     * id is an int, unlike the string contentid, and is 0 until setId runs.
     */
    private int id;
    private String contentid;
    private String userid;
    private String username;
    private String classid;
    private String infotime;
    private String title;
    private String thumb;
    private String content;
    private String essenceflag;
    /**
     * The counters from browsenum through picpraisenum are stored as text, so any arithmetic or
     * sorting must parse them first; compared as strings, "9" sorts after "10".
     */
    private String browsenum;
    private String praisenum;
    private String stepnum;
    private String commentnum;
    private String picpraisenum;
    private String classname;
    private String picthumb;
    /**
     * reviews and state have no access modifier, so other classes in this package can read and
     * write them directly, bypassing the accessors. reviews is null until setReviews runs, and
     * getReviews returns that same list object, so a caller that adds to it changes this bean.
     */
    ArrayList<BbsMeDataBeanReviews> reviews;
    /**
     * The explicit false matches Java's default for boolean. The flag changes through setState or
     * through direct access from the same package.
     */
    boolean state = false ;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<BbsMeDataBeanReviews> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<BbsMeDataBeanReviews> reviews) {
        this.reviews = reviews;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEssenceflag() {
        return essenceflag;
    }

    public void setEssenceflag(String essenceflag) {
        this.essenceflag = essenceflag;
    }

    public String getBrowsenum() {
        return browsenum;
    }

    public void setBrowsenum(String browsenum) {
        this.browsenum = browsenum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getStepnum() {
        return stepnum;
    }

    public void setStepnum(String stepnum) {
        this.stepnum = stepnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicpraisenum() {
        return picpraisenum;
    }

    public void setPicpraisenum(String picpraisenum) {
        this.picpraisenum = picpraisenum;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * getPicname and setPicname read and write the picthumb field; there is no picname field, so
     * these accessors are the way to reach picthumb.
     */
    public String getPicname() {
        return picthumb;
    }

    public void setPicname(String picname) {
        this.picthumb = picname;
    }




    @Override
    public String toString() {
        // The printed label is BbsMeDataBeans rather than the class name, and classname and
        // picthumb are left out. Null fields print as the text null. reviews prints through
        // ArrayList's own toString, which calls toString on each element.
        return "BbsMeDataBeans{" +
                "id=" + id +
                ", contentid='" + contentid + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", classid='" + classid + '\'' +
                ", infotime='" + infotime + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", content='" + content + '\'' +
                ", essenceflag='" + essenceflag + '\'' +
                ", browsenum='" + browsenum + '\'' +
                ", praisenum='" + praisenum + '\'' +
                ", stepnum='" + stepnum + '\'' +
                ", commentnum='" + commentnum + '\'' +
                ", picpraisenum='" + picpraisenum + '\'' +
                ", reviews=" + reviews +
                ", state=" + state +
                '}';
    }
}
