/*
 * Questionnaire introduction with its name, code, description, question count and question list,
 * all read-only.
 */
package com.renbevan.onebaby.bean;

import java.util.ArrayList;

/**
 * 问卷说明
 */
public class SurveyStartTopicBean {
    private String questionname;//问卷名称
    private String questionid;//问卷代码
    private String content;//问卷说明
    /**
     * A string that nothing in the class ties to testregs.size(), so code that sizes pages by one
     * of them should not assume the other agrees.
     */
    private String num;//题数
    private ArrayList<SurveyStartTopDetailBean> testregs;//题目列表

    public String getQuestionname() {
        return questionname;
    }

    public String getQuestionid() {
        return questionid;
    }

    public String getContent() {
        return content;
    }

    public String getNum() {
        return num;
    }

    public ArrayList<SurveyStartTopDetailBean> getTestregs() {
        return testregs;
    }
}
