/*
 * Holds one question entry tied to an expert as plain mutable data: a numeric id plus string
 * codes, names, title, status and send time, each behind a plain getter and setter. ExpertBean
 * keeps a list of these, and because this type is serializable, that list can serialize along with
 * its owner.
 */
package com.renbevan.onebaby.bean.cyclopedia;

import java.io.Serializable;

public class ExpertQuestionBean implements Serializable {

    /**
     * id is the only int field and defaults to 0; every other field is null until set.
     */
    private int id;
    private String expertcode;
    private String userquestionid;
    private String expertname;
    private String experttypecode;
    private String title;
    /**
     * status and sendtime are free text. The bean neither parses nor checks them, so any format
     * rule must be kept by whatever fills them.
     */
    private String status;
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
        // The printed label is ExpreviewBean rather than the class name. Every field is included,
        // and nulls show as the text null.
        return "ExpreviewBean{" +
                "id=" + id +
                ", expertcode='" + expertcode + '\'' +
                ", userquestionid='" + userquestionid + '\'' +
                ", expertname='" + expertname + '\'' +
                ", experttypecode='" + experttypecode + '\'' +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", sendtime='" + sendtime + '\'' +
                '}';
    }
}
