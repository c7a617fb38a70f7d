package com.renbevan.onebaby.net.bean.response;

import com.a.a.a.c_2;

import java.util.List;

public class QuestionListResponse {
    private List<Question> questions;
    @c_2(a = "unquestions")
    private List<Question> unQuestions;

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Question> getUnQuestions() {
        return unQuestions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setUnQuestions(List<Question> unQuestions) {
        this.unQuestions = unQuestions;
    }
}
