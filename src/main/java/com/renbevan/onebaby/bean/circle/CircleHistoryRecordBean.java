/*
 * FinalDb keeps each viewed post as one row in table circle_history_record, keyed by the integer
 * id column. Every post field, counts such as comments and praises included, is a string exactly
 * as received, so sorting or summing them needs parsing first. Each string field has a getter and
 * setter pair, while state is exposed only through isState.
 */
package com.renbevan.onebaby.bean.circle;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 浏览过的帖子(FinalDb)
 */
@Table(name = "circle_history_record")
public class CircleHistoryRecordBean {
    /**
     * Local primary key of the history row; a separate field from contentid, which holds the
     * post's own identifier.
     */
    @Id(column = "id")
    private int id;
    private String contentid;
    private String userid;
    private String username;
    private String classid;
    /**
     * Post time kept as the received string; nothing here parses or checks its format.
     */
    private String infotime;
    private String title;
    private String thumb;
    private String content;
    private String essenceflag;
    /**
     * Counts are strings, so compare them only after parsing: as text, "9" sorts after "10".
     */
    private String stepnum;
    private String commentnum;
    private String praisenum;
    private String picpraisenum;
    private String circlename;//所在圈子
    private String picname;//作者头像
    /**
     * Read through isState; a new instance starts at false, the default for a boolean field.
     */
    private boolean state;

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

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getCirclename() {
        return circlename;
    }

    public void setCirclename(String circlename) {
        this.circlename = circlename;
    }

    public boolean isState() {
        return state;
    }
}
