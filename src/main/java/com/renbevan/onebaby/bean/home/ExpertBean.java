/*
 * Holds one expert's profile as plain mutable data: codes, name, type, picture name, flags and
 * counters as strings, a numeric id, an attenid string and a list of ExpertQuestionBean entries.
 * Each accessor reads or writes one field with no checks or conversion. toString renders most
 * fields for logging.
 */
package com.renbevan.onebaby.bean.home;

import com.renbevan.onebaby.bean.cyclopedia.ExpertQuestionBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization includes the userquestions list, so each element must be serializable.
 * ExpertQuestionBean implements Serializable, which lets a fully filled instance serialize.
 */
public class ExpertBean implements Serializable {

    private String expertcode;
    private String expertname;
    private String experttypecode;
    private String experttypename;
    private String picname;
    /**
     * isauto and isautostr sit side by side with no link in code; setting one does not update the
     * other.
     */
    private String isauto;
    private String isautostr;
    private String profile;
    /**
     * connum, questionnum, fansnum and exprenum are text, so they must be parsed before
     * arithmetic; compared as strings, "9" sorts after "10".
     */
    private String connum;
    private String questionnum;
    private String fansnum;
    private String exprenum;
    /**
     * The list field is named userquestions, but its accessors are getExpreviews and setExpreviews
     * and toString labels it expreviews; there is no getUserquestions.
     */
    private ArrayList<ExpertQuestionBean> userquestions;
    /**
     * isgz is a String, not a boolean, so testing it means comparing text.
     */
    private String isgz;
    /**
     * id and attenid are not printed by toString, so two experts that differ only in these fields
     * log identically.
     */
    private int id;
    private String attenid;

    public String getAttenid() {
        return attenid;
    }

    public void setAttenid(String attenid) {
        this.attenid = attenid;
    }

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

    public String getIsauto() {
        return isauto;
    }

    public void setIsauto(String isauto) {
        this.isauto = isauto;
    }

    public String getIsautostr() {
        return isautostr;
    }

    public void setIsautostr(String isautostr) {
        this.isautostr = isautostr;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getConnum() {
        return connum;
    }

    public void setConnum(String connum) {
        this.connum = connum;
    }

    public String getQuestionnum() {
        return questionnum;
    }

    public void setQuestionnum(String questionnum) {
        this.questionnum = questionnum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getExprenum() {
        return exprenum;
    }

    public void setExprenum(String exprenum) {
        this.exprenum = exprenum;
    }

    /**
     * Returns the same list object that was set, not a copy, so a caller that adds to it changes
     * this bean. It is null until setExpreviews runs.
     */
    public ArrayList<ExpertQuestionBean> getExpreviews() {
        return userquestions;
    }

    public void setExpreviews(ArrayList<ExpertQuestionBean> expreviews) {
        this.userquestions = expreviews;
    }

    public String getIsgz() {
        return isgz;
    }

    public void setIsgz(String isgz) {
        this.isgz = isgz;
    }


    @Override
    public String toString() {
        // Null fields print as the text null. The question list prints through ArrayList.toString,
        // which calls each ExpertQuestionBean's toString.
        return "ExpertBean{" +
                "expertcode='" + expertcode + '\'' +
                ", expertname='" + expertname + '\'' +
                ", experttypecode='" + experttypecode + '\'' +
                ", experttypename='" + experttypename + '\'' +
                ", picname='" + picname + '\'' +
                ", isauto='" + isauto + '\'' +
                ", isautostr='" + isautostr + '\'' +
                ", profile='" + profile + '\'' +
                ", connum='" + connum + '\'' +
                ", questionnum='" + questionnum + '\'' +
                ", fansnum='" + fansnum + '\'' +
                ", exprenum='" + exprenum + '\'' +
                ", isgz='" + isgz + '\'' +
                ", expreviews=" + userquestions +
                '}';
    }
}
