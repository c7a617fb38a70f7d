/*
 * Models one forum-style post: author details, board id, text, media paths, display flags,
 * counters and a list of reviews. Every value except id and reviews is a String, counts included,
 * and each setter stores its argument as given. The reviews list is held by reference in both
 * directions: after setReviews, or on the list returned by getReviews, any change to that list
 * changes this object's contents. toString nests the list's own output, so each review's toString
 * appears inline.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeGuidanceitemBeans implements Serializable{
    /**
     * A primitive int, so 0 when never set, while all String fields and reviews start as null.
     * With no serialVersionUID declared, any change to the member list changes the derived value
     * and breaks reading instances serialized before the change.
     */
    private int id;

    private String contentid;//新闻ID

    private String userid;//用户编号

    private String username;//用户名称

    private String usertypecode;//用户类别

    private String attenid;//关注id

    private String ismoderator;//是否版主

    private String classid;//帖子对应版块编号

    private String picname;//作者头像

    private String infotime;//出发时间

    private String title;//主题

    private String content;

    private String picthumb;//原图

    private String thumb;//缩略图

    /**
     * topflag and essenceflag get no value in this class, so they are null until a setter runs;
     * they are compared as text, not as booleans.
     */
    private String topflag;//是否固定贴置标记（默认N为置顶）

    private String essenceflag;//是否精华帖标记（默认N为精华贴）

    /**
     * The counters browsenum, praisenum, picpraisenum, stepnum and commentnum are Strings, so
     * updating one means parsing, adding and writing back, e.g. "12" becomes 12, plus one gives
     * 13, stored as "13"; Integer.parseInt on null or non-numeric text throws
     * NumberFormatException.
     */
    private String browsenum;//浏览次数

    private String praisenum;//点赞数

    private String videopath;//视频路径

    private String praiseid;//点赞id

    /**
     * iscollect and isgz are flag strings with no conversion here, so callers compare their text
     * directly.
     */
    private String iscollect;//是否收藏

    private String picpraisenum;//打赏数量

    private String stepnum;//踩

    private String commentnum;//评论数

    private String prizes;//板块奖项 1：原创贴王；2：原创图王；3：原创视频王；4：踩贴王

    private String isgz;//是否关注

    /**
     * null until setReviews is called; an empty list and null are different states, and code
     * iterating getReviews has to handle both.
     */
    private ArrayList<HomeGuidanceitemBean> reviews;


    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getIsgz() {
        return isgz;
    }

    public void setIsgz(String isgz) {
        this.isgz = isgz;
    }

    public String getPraiseid() {
        return praiseid;
    }

    public void setPraiseid(String praiseid) {
        this.praiseid = praiseid;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicthumb() {
        return picthumb;
    }

    public void setPicthumb(String picthumb) {
        this.picthumb = picthumb;
    }

    public String getTopflag() {
        return topflag;
    }

    public void setTopflag(String topflag) {
        this.topflag = topflag;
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

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getIsmoderator() {
        return ismoderator;
    }

    public void setIsmoderator(String ismoderator) {
        this.ismoderator = ismoderator;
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

    public String getPicpraisenum() {
        return picpraisenum;
    }

    public void setPicpraisenum(String picpraisenum) {
        this.picpraisenum = picpraisenum;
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

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * post.
     */
    public ArrayList<HomeGuidanceitemBean> getReviews() {
        return reviews;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list are visible
     * through this object.
     */
    public void setReviews(ArrayList<HomeGuidanceitemBean> reviews) {
        this.reviews = reviews;
    }

    public String getPrizes() {
        return prizes;
    }

    public void setPrizes(String prizes) {
        this.prizes = prizes;
    }

    public String getAttenid() {
        return attenid;
    }

    public void setAttenid(String attenid) {
        this.attenid = attenid;
    }

    public String getUsertypecode() {
        return usertypecode;
    }

    public void setUsertypecode(String usertypecode) {
        this.usertypecode = usertypecode;
    }

    /**
     * Omits id, videopath, praiseid, iscollect, isgz, attenid and usertypecode. The reviews entry
     * uses ArrayList.toString, which calls each element's toString, so a post with three reviews
     * prints as [r1, r2, r3], and a null list prints null.
     */
    @Override
    public String toString() {
        return "HomeGuidanceitemBeans{" +
                ", contentid='" + contentid + '\'' +
                ", userid='" + userid + '\'' +
                ", picthumb='" + picthumb + '\'' +
                ", topflag='" + topflag + '\'' +
                ", username='" + username + '\'' +
                ", picname='" + picname + '\'' +
                ", ismoderator='" + ismoderator + '\'' +
                ", classid='" + classid + '\'' +
                ", infotime='" + infotime + '\'' +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", content='" + content + '\'' +
                ", essenceflag='" + essenceflag + '\'' +
                ", browsenum='" + browsenum + '\'' +
                ", praisenum='" + praisenum + '\'' +
                ", picpraisenum='" + picpraisenum + '\'' +
                ", stepnum='" + stepnum + '\'' +
                ", commentnum='" + commentnum + '\'' +
                ", reviews=" + reviews +
                ", prizes='" + prizes + '\'' +
                '}';
    }
}
