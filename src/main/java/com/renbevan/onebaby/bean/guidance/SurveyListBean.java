/*
 * Read-only entry for one questionnaire in a list; every field, counts and dates included, is a
 * string as delivered.
 */
package com.renbevan.onebaby.bean.guidance;

/**
 * 问卷
 */
public class SurveyListBean {
    private String isdtime;//发布时间
    private String questionname;//问卷名称
    private String partakenum;//参与人数
    private String invalidday;//剩余天数
    private String invdate;//截止日期
    /**
     * Uses the same key name as the questionid that QuestionDetailRequest sends.
     */
    private String questionid;//问卷代码

    public String getIsdtime() {
        return isdtime;
    }

    public String getQuestionname() {
        return questionname;
    }

    public String getPartakenum() {
        return partakenum;
    }

    public String getInvalidday() {
        return invalidday;
    }

    public String getInvdate() {
        return invdate;
    }

    public String getQuestionid() {
        return questionid;
    }
}
