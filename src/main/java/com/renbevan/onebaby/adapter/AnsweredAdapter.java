/*
 * A question list for filled-in questionnaires, where the second line shows the fill date instead
 * of a count.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;

import com.renbevan.onebaby.net.bean.response.Question;

import java.util.List;

/** 已填问卷: 填写日期 */
public class AnsweredAdapter extends QuestionAdapter {

	public AnsweredAdapter(Context context, List<Question> questions) {
		super(context, questions);
	}

	public void addQuestion(Question question) {
		// Inserted at index 0 so the newest appears at the top.
		questions.add(0, question);
		notifyDataSetChanged();
	}

	@Override
	String describe(Question question) {
		return "填写于 " + question.getIsdTime();
	}
}
