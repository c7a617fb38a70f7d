package com.renbevan.onebaby.net.bean.request;

import com.a.a.a.c_2;

/**
 * 取一份问卷的题目
 */
public class QuestionDetailRequest {

    @c_2(a = "questionid")
    private String questionId;

    public QuestionDetailRequest(String questionId) {
        this.questionId = questionId;
    }
}
