/*
 * Serializable record with an int id and fifteen String fields: ids, user and expert names and
 * codes, status, attachment, audio with its length, content, time and two more strings. Everything
 * goes through plain accessors. Fields are declared in two groups around the methods, which has no
 * effect on behaviour, and toString prints all fields except id and picname.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

public class UseranswersBean implements Serializable {
    private int id;
    /**
     * Printed last by toString, even though it is declared second.
     */
    private String hzStr;

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    private String useranswerid;
    private String userquestionid;
    /**
     * Left out of toString, so log lines never show it.
     */
    private String picname;

    /**
     * id defaults to 0 and is separate from the String useranswerid.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHzStr() {
        return hzStr;
    }

    public void setHzStr(String hzStr) {
        this.hzStr = hzStr;
    }

    public String getUseranswerid() {
        return useranswerid;
    }

    public void setUseranswerid(String useranswerid) {
        this.useranswerid = useranswerid;
    }

    public String getUserquestionid() {
        return userquestionid;
    }

    public void setUserquestionid(String userquestionid) {
        this.userquestionid = userquestionid;
    }

    /**
     * no is a plain String field, declared further down with the second group of fields.
     */
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getExpertcode() {
        return expertcode;
    }

    public void setExpertcode(String expertcode) {
        this.expertcode = expertcode;
    }

    public String getExpertname() {
        return expertname;
    }

    public void setExpertname(String expertname) {
        this.expertname = expertname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsgpic() {
        return msgpic;
    }

    public void setMsgpic(String msgpic) {
        this.msgpic = msgpic;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * Length kept as text; convert it before any arithmetic, since nothing here parses it.
     */
    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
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

    /**
     * Second group of fields. Declaring them after the methods changes nothing, because Java makes
     * fields visible across the whole class body.
     */
    private String no;
    private String userid;
    private String username;
    private String expertcode;
    private String expertname;
    /**
     * Status code kept as text; no allowed values are checked here.
     */
    private String  status;
    /*消息附件*/
    private String  msgpic;
    /*语音回复*/
    private String  audio;
    /*语音时长*/
    private String  audiotime;
    /*回复内容*/
    private String  content;
    /*回答时间*/
    private String  infotime;

    @Override
    public String toString() {
        // Prints fourteen of the sixteen fields, leaving out id and picname. Each String is
        // quoted, so a null field reads as 'null'.
        return "UseranswersBean{" +
                "useranswerid='" + useranswerid + '\'' +
                ", userquestionid='" + userquestionid + '\'' +
                ", no='" + no + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", expertcode='" + expertcode + '\'' +
                ", expertname='" + expertname + '\'' +
                ", status='" + status + '\'' +
                ", msgpic='" + msgpic + '\'' +
                ", audio='" + audio + '\'' +
                ", audiotime='" + audiotime + '\'' +
                ", content='" + content + '\'' +
                ", infotime='" + infotime + '\'' +
                ", hzStr='" + hzStr + '\'' +
                '}';
    }
}
