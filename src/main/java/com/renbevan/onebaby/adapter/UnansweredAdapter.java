/*
 * Lists questionnaires still to be filled in, describes each by its days left, and looks one up by
 * its id.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;

import com.renbevan.onebaby.net.bean.response.Question;

import java.util.List;

/** 待填问卷: 剩余天数, 过期的不能打开 */
public class UnansweredAdapter extends QuestionAdapter {

	public UnansweredAdapter(Context context, List<Question> questions) {
		super(context, questions);
	}

	/**
	 * Searches in list order and returns the first match or null. A null questionId throws,
	 * because equals is called on it.
	 */
	public Question findQuestion(String questionId) {
		for (Question question : questions) {
			if (questionId.equals(question.getQuestionId())) {
				return question;
			}
		}
		return null;
	}

	@Override
	String describe(Question question) {
		// Zero still counts as open: 0 gives "剩余 0 天" and -1 gives "已过期".
		return question.getInvalidDay() >= 0 ? "剩余 " + question.getInvalidDay() + " 天" : "已过期";
	}
}
