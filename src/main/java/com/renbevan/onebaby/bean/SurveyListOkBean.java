/*
 * Completed questionnaire entry with its name and submission time, both read-only strings.
 */
package com.renbevan.onebaby.bean;

/**
 * 已完成的问卷
 */
public class SurveyListOkBean {
    private String questionname;//问卷名称
    private String testtime;//提交时间

    public String getQuestionname() {
        return questionname;
    }

    public String getTesttime() {
        return testtime;
    }
}
