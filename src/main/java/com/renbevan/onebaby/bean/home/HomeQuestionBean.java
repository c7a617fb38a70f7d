/*
 * Holds one int id and eight String values, each with a getter and setter. The setters do no
 * checking, and nothing converts sendtime or status from text. toString prints the eight Strings
 * but leaves out id. The class implements Serializable, so instances can be serialized with all
 * nine fields.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

public class HomeQuestionBean implements Serializable {
    /**
     * status is declared on its own, before id, and this placement has no effect. In toString it
     * prints second-to-last, just before sendtime.
     */
    private String status;

    /**
     * A primitive int, so it reads 0 until set. It is also the only field that toString omits.
     */
    private int id;
    private String expertcode;
    private String userquestionid;
    private String expertname;
    private String experttypecode;
    private String experttypename;
    private String title;
    private String sendtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpertcode() {
        return expertcode;
    }

    public void setExpertcode(String expertcode) {
        this.expertcode = expertcode;
    }

    public String getUserquestionid() {
        return userquestionid;
    }

    public void setUserquestionid(String userquestionid) {
        this.userquestionid = userquestionid;
    }

    public String getExpertname() {
        return expertname;
    }

    public void setExpertname(String expertname) {
        this.expertname = expertname;
    }

    public String getExperttypecode() {
        return experttypecode;
    }

    public void setExperttypecode(String experttypecode) {
        this.experttypecode = experttypecode;
    }

    public String getExperttypename() {
        return experttypename;
    }

    public void setExperttypename(String experttypename) {
        this.experttypename = experttypename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    @Override
    public String toString() {
        // The label is "MyQetionBean", spelled as it stands. Because id is not printed, two
        // instances that differ only in id produce the same string.
        return "MyQetionBean{" +
                "expertcode='" + expertcode + '\'' +
                ", userquestionid='" + userquestionid + '\'' +
                ", expertname='" + expertname + '\'' +
                ", experttypecode='" + experttypecode + '\'' +
                ", experttypename='" + experttypename + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", sendtime='" + sendtime + '\'' +
                '}';
    }
}
