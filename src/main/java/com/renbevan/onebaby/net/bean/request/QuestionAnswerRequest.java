/*
 * Carries one answer to one question of a questionnaire, identified by testId and questionId,
 * together with the option code, answer content and a sub-option index. Gson writes each field
 * under its lowercase key.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 填问卷上传
 */
public class QuestionAnswerRequest {

    /**
     * 答案内容
     */
    @SerializedName("answercont")
    private String answerCont;

    /**
     * 问题答案选项代码
     */
    @SerializedName("answernum")
    private String answerNum;

    /**
     * 问题编号
     */
    @SerializedName("questionid")
    private String questionId;

    /**
     * 子答案选项序号
     */
    @SerializedName("subanswernum")
    private int subanswerNum;

    /**
     * 问卷编号
     */
    @SerializedName("testid")
    private String testId;

    public String getAnswerCont() {
        return answerCont;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * An int, unlike the other fields: it reads 0 until set and Gson writes it even then, while
     * String fields left null are dropped under Gson's default settings.
     */
    public int getSubanswerNum() {
        return subanswerNum;
    }

    public String getTestId() {
        return testId;
    }

    public void setAnswerCont(String answerCont) {
        this.answerCont = answerCont;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Any int is accepted, negatives included; no range is checked here.
     */
    public void setSubanswerNum(int subanswerNum) {
        this.subanswerNum = subanswerNum;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }
}
