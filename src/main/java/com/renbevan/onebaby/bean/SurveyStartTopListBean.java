/*
 * Serializable record of one option: an int id plus fourteen String fields. These cover ids, begin
 * and end values, content texts, and two extra fields, checked and subanswernum, that the sample
 * below does not list. Accessors store and return values with no checks, and toString prints every
 * field except subanswernum.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;

public class SurveyStartTopListBean implements Serializable {

    /**
     * id : 1
     * superId : string
     * answertype : string
     * answernum : string
     * testoptionid : string
     * testid : string
     * answerbeg : string
     * answerend : string
     * answercont : string
     * subanswerbeg : string
     * subanswerend : string
     * subanswercont : string
     * chldcontent : string
     */

    private int id;
    private String superId;
    /**
     * Type marker kept as text; nothing here chooses behaviour from it.
     */
    private String answertype;
    private String answernum;
    private String testoptionid;
    private String testid;
    /**
     * answerbeg and answerend, like their sub-prefixed counterparts, are plain Strings; no
     * ordering between begin and end is enforced here.
     */
    private String answerbeg;
    private String answerend;
    private String answercont;
    /**
     * The sub-prefixed trio mirrors the answer trio in separate fields, so setting one group
     * leaves the other unchanged.
     */
    private String subanswerbeg;
    private String subanswerend;
    private String subanswercont;
    /**
     * Spelled chldcontent to match the sample key above and the accessor names, so mapping by name
     * must use that spelling.
     */
    private String chldcontent;
    /**
     * Selection state held as a String rather than a boolean, so callers must compare exact text
     * instead of testing a truth value.
     */
    private String checked;
    /**
     * Not shown by toString, so log output cannot reveal its value.
     */
    private String subanswernum;

    /**
     * id defaults to 0 when no value is supplied.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuperId() {
        return superId;
    }

    public void setSuperId(String superId) {
        this.superId = superId;
    }

    public String getAnswertype() {
        return answertype;
    }

    public void setAnswertype(String answertype) {
        this.answertype = answertype;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getTestoptionid() {
        return testoptionid;
    }

    public void setTestoptionid(String testoptionid) {
        this.testoptionid = testoptionid;
    }

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public String getAnswerbeg() {
        return answerbeg;
    }

    public void setAnswerbeg(String answerbeg) {
        this.answerbeg = answerbeg;
    }

    public String getAnswerend() {
        return answerend;
    }

    public void setAnswerend(String answerend) {
        this.answerend = answerend;
    }

    public String getAnswercont() {
        return answercont;
    }

    public void setAnswercont(String answercont) {
        this.answercont = answercont;
    }

    public String getSubanswerbeg() {
        return subanswerbeg;
    }

    public void setSubanswerbeg(String subanswerbeg) {
        this.subanswerbeg = subanswerbeg;
    }

    public String getSubanswerend() {
        return subanswerend;
    }

    public void setSubanswerend(String subanswerend) {
        this.subanswerend = subanswerend;
    }

    public String getSubanswercont() {
        return subanswercont;
    }

    public void setSubanswercont(String subanswercont) {
        this.subanswercont = subanswercont;
    }

    public String getChldcontent() {
        return chldcontent;
    }

    public void setChldcontent(String chldcontent) {
        this.chldcontent = chldcontent;
    }

    /**
     * Returns null until setChecked is called, so when comparing, put the literal on the left to
     * avoid a NullPointerException.
     */
    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getSubanswernum() {
        return subanswernum;
    }

    public void setSubanswernum(String subanswernum) {
        this.subanswernum = subanswernum;
    }

    @Override
    public String toString() {
        // The label reads SurveyStartListBean rather than the class name. Quoted fields show null
        // as 'null', and subanswernum is the one field omitted.
        return "SurveyStartListBean{" +
                "id=" + id +
                ", superId='" + superId + '\'' +
                ", answertype='" + answertype + '\'' +
                ", answernum='" + answernum + '\'' +
                ", testoptionid='" + testoptionid + '\'' +
                ", testid='" + testid + '\'' +
                ", answerbeg='" + answerbeg + '\'' +
                ", answerend='" + answerend + '\'' +
                ", answercont='" + answercont + '\'' +
                ", subanswerbeg='" + subanswerbeg + '\'' +
                ", subanswerend='" + subanswerend + '\'' +
                ", subanswercont='" + subanswercont + '\'' +
                ", chldcontent='" + chldcontent + '\'' +
                ", checked='" + checked + '\'' +
                '}';
    }
}
