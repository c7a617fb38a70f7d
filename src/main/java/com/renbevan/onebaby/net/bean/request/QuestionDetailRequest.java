/*
 * Immutable request body; the constructor sets questionId, which Gson writes under the key
 * questionid.
 */
package com.renbevan.onebaby.net.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * 取一份问卷的题目
 */
public class QuestionDetailRequest {

    @SerializedName("questionid")
    private String questionId;

    public QuestionDetailRequest(String questionId) {
        this.questionId = questionId;
    }
}
