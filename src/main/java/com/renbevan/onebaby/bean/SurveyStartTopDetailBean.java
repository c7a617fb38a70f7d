/*
 * Serializable record with an int id, five String fields and a list of SurveyStartTopListBean
 * options, matching the key layout in the sample below. Accessors store and return values
 * directly.
 */
package com.renbevan.onebaby.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyStartTopDetailBean implements Serializable {

    /**
     * id : 1
     * superId : string
     * testid : string
     * testregid : string
     * testcont : string
     * testtype : string
     * testoptions : [{"id":1,"superId":"string","answertype":"string","answernum":"string","testoptionid":"string","testid":"string","answerbeg":"string","answerend":"string","answercont":"string","subanswerbeg":"string","subanswerend":"string","subanswercont":"string","chldcontent":"string"}]
     */

    private int id;
    /**
     * Uses camel-case superId, unlike the all-lowercase names of the other fields, so mapping keys
     * must match that case.
     */
    private String superId;
    private String testid;
    private String testregid;
    private String testcont;
    /**
     * Type code kept as text; this class does not interpret it.
     */
    private String testtype;
    /**
     * Null until setTestoptions is called. The getter returns this same list, so edits made by
     * callers change the bean.
     */
    private ArrayList<SurveyStartTopListBean> testoptions;

    /**
     * id defaults to 0 when no value is set.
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

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public String getTestregid() {
        return testregid;
    }

    public void setTestregid(String testregid) {
        this.testregid = testregid;
    }

    public String getTestcont() {
        return testcont;
    }

    public void setTestcont(String testcont) {
        this.testcont = testcont;
    }

    public String getTesttype() {
        return testtype;
    }

    public void setTesttype(String testtype) {
        this.testtype = testtype;
    }

    public ArrayList<SurveyStartTopListBean> getTestoptions() {
        return testoptions;
    }

    public void setTestoptions(ArrayList<SurveyStartTopListBean> testoptions) {
        this.testoptions = testoptions;
    }

    @Override
    public String toString() {
        // The printed label is SurveyStartDetailsBean rather than the class name, so search logs
        // for that text. testoptions prints through each option's toString.
        return "SurveyStartDetailsBean{" +
                "id=" + id +
                ", superId='" + superId + '\'' +
                ", testid='" + testid + '\'' +
                ", testregid='" + testregid + '\'' +
                ", testcont='" + testcont + '\'' +
                ", testtype='" + testtype + '\'' +
                ", testoptions=" + testoptions +
                '}';
    }
}
