/*
 * Holds one expert list item as plain mutable data: an int id plus expertcode, expertname,
 * experttypecode, experttypename, picname and profile strings, each behind a plain getter and
 * setter with no checks.
 */
package com.renbevan.onebaby.bean.home;

import java.io.Serializable;

/**
 * These field names also appear in ExpertBean, but the two classes share no type and neither
 * converts to the other, so values must be copied field by field.
 */
public class HomeExpertListBean implements Serializable {

    /**
     * id defaults to 0 and the string fields default to null until their setters run.
     */
    private int id;
    private String expertcode;
    private String expertname;
    private String experttypecode;
    private String experttypename;
    private String picname;
    private String profile;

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

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        // Prints under the label ExpertsBean and leaves out id, so list entries that differ only
        // by id log the same.
        return "ExpertsBean{" +
                "expertcode='" + expertcode + '\'' +
                ", expertname='" + expertname + '\'' +
                ", experttypecode='" + experttypecode + '\'' +
                ", experttypename='" + experttypename + '\'' +
                ", picname='" + picname + '\'' +
                ", profile='" + profile + '\'' +
                '}';
    }
}
