/*
 * Gson target for a response carrying two question lists; the JSON key "unquestions" fills
 * unQuestions, and a list whose key is absent stays null, since the getters return the fields as
 * stored.
 */
package com.renbevan.onebaby.net.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionListResponse {
    private List<Question> questions;
    @SerializedName("unquestions")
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
