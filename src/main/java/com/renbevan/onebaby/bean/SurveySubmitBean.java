/*
 * Mutable holder for an int testid plus answer number, sub-answer number and answer text, all with
 * plain accessors. It is not Serializable.
 */
package com.renbevan.onebaby.bean;

public class SurveySubmitBean {

    /**
     * testid : 234
     * answernum : 1
     * subanswernum : 1
     */

    private int testid;
    /**
     * answercont is not in the sample above and stays null when unset.
     */
    private String answernum;
    private String subanswernum;
    private String answercont;


    /**
     * testid is an int here, while the other beans in this package keep testid as a String, so
     * values must be converted between them.
     */
    public int getTestid() {
        return testid;
    }

    public void setTestid(int testid) {
        this.testid = testid;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getSubanswernum() {
        return subanswernum;
    }

    public void setSubanswernum(String subanswernum) {
        this.subanswernum = subanswernum;
    }

    public String getAnswercont() {
        return answercont;
    }

    public void setAnswercont(String answercont) {
        this.answercont = answercont;
    }
}
