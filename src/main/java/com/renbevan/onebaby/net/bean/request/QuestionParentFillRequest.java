/*
 * Holds a query category as an int and a questionnaire id as a String, which Gson sends as "ptype"
 * and "questionid"; the constructor sets both.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 根据问题分类查询问卷
 */
public class QuestionParentFillRequest {

    /**
     * 查询分类
     */
    @SerializedName("ptype")
    private int pType;

    /**
     * 问卷编号
     */
    @SerializedName("questionid")
    private String questionId;

    /**
     * Argument order is the int category, then the String id; the category value is not
     * range-checked.
     */
    public QuestionParentFillRequest(int pType, String questionId) {
        this.pType = pType;
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * The lowercase p after get follows the field name pType; Gson reads the field, so this
     * accessor name has no effect on the key.
     */
    public int getpType() {
        return pType;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }
}
