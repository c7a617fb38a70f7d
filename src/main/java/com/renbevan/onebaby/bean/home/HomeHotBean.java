/*
 * Holds one record of sixteen properties, each with a plain getter and setter, plus a toString
 * that prints all of them. All values are Strings except the primitive int id. The setters store
 * whatever they are given, null included, without checks or conversion, so any parsing of these
 * text values is left to callers. The class implements Serializable and no field is transient, so
 * serializing an instance writes every field.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and bytes written before the change then fail to
 * deserialize into the new class.
 */
public class HomeHotBean implements Serializable{

    /**
     * This field name starts with an upper-case letter, unlike the others. Its accessors are
     * getPicpath/setPicpath, so JavaBeans introspection reports a property named "picpath". Code
     * that binds by exact field name sees "Picpath" instead, and toString also prints it as
     * "Picpath".
     */
    private String Picpath;
    private String content;
    private String commentnum;
    private String title;
    private String username;
    private String contentid;
    /**
     * Because id is a primitive int, an instance whose id was never set reads 0. It cannot show
     * "absent" the way the String fields do with null.
     */
    private int id;
    private String userid;
    private String praisenum;
    private String browsenum;
    private String stepnum;
    private String picthumb;
    private String essenceflag;
    private String thumb;
    private String infotime;
    private String classid;

    public String getPicpath() {
        return Picpath;
    }

    public void setPicpath(String picpath){
        // The parameter differs from the field only in the case of its first letter, so the bare
        // name refers to the field and no "this." is needed.
        Picpath = picpath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getBrowsenum() {
        return browsenum;
    }

    public void setBrowsenum(String browsenum) {
        this.browsenum = browsenum;
    }

    public String getStepnum() {
        return stepnum;
    }

    public void setStepnum(String stepnum) {
        this.stepnum = stepnum;
    }

    public String getPicthumb() {
        return picthumb;
    }

    public void setPicthumb(String picthumb) {
        this.picthumb = picthumb;
    }

    public String getEssenceflag() {
        return essenceflag;
    }

    public void setEssenceflag(String essenceflag) {
        this.essenceflag = essenceflag;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getInfotime() {
        return infotime;
    }

    public void setInfotime(String infotime) {
        this.infotime = infotime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    @Override
    public String toString() {
        // The label is "HomeBean" rather than the class name, and the fields print in a different
        // order from their declaration: id first, Picpath last. Null Strings appear quoted, so a
        // fresh instance prints "HomeBean{id=0, content='null', ... , Picpath='null'}".
        return "HomeBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", classid='" + classid + '\'' +
                ", commentnum='" + commentnum + '\'' +
                ", title='" + title + '\'' +
                ", username='" + username + '\'' +
                ", contentid='" + contentid + '\'' +
                ", userid='" + userid + '\'' +
                ", praisenum='" + praisenum + '\'' +
                ", browsenum='" + browsenum + '\'' +
                ", stepnum='" + stepnum + '\'' +
                ", picthumb='" + picthumb + '\'' +
                ", essenceflag='" + essenceflag + '\'' +
                ", thumb='" + thumb + '\'' +
                ", infotime='" + infotime + '\'' +
                ", Picpath='" + Picpath + '\'' +
                '}';
    }
}
