/*
 * Lists questionnaires by name, with a second line from describe, which subclasses override. The
 * base text gives the number of people who filled it in.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevan.onebaby.net.bean.response.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷列表(A 版本): 问卷名与第二行的说明; UnansweredAdapter、AnsweredAdapter 只改第二行
 */
public class QuestionAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Package-private so subclasses in this package, such as AnsweredAdapter, can add to it. It is
	 * a copy, so the caller's list is not changed.
	 */
	final List<Question> questions = new ArrayList<Question>();

	public QuestionAdapter(Context context, List<Question> questions) {
		this.context = context;
		// A null list gives an empty adapter.
		if (questions != null) {
			this.questions.addAll(questions);
		}
	}

	public Question getQuestion(int position) {
		return questions.get(position);
	}

	String describe(Question question) {
		// For example, a partake count of 12 shows "已填写 12 人".
		return "已填写 " + question.getPartakeNum() + " 人";
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(questions.get(position).getQuestionName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(describe(questions.get(position)));
		return convertView;
	}
}
