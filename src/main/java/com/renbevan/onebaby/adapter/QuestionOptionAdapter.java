/*
 * Shows the options of one choice question and tracks which are checked in a boolean array that
 * runs parallel to tests. The constructor restores earlier answers by matching answer numbers.
 * onItemClick toggles one option, clearing the others first in single-choice mode, and then
 * redraws. getAnswerRequests turns the checked options back into requests that carry testId, the
 * answer number and the answer text. Taps change nothing unless this adapter is also set as the
 * list's item click listener.
 */
package com.renbevan.onebaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse.QTest;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题的选项: 单选或多选, 点一项切换它; getAnswerRequests 是选中的选项(没有为 null)
 */
public class QuestionOptionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private final Context context;
	private final String testId;
	private final List<QTest> tests;
	private final boolean isRadio;
	private final boolean[] checked;

	public QuestionOptionAdapter(Context context, String testId, List<QTest> tests, boolean isRadio, QuestionAnswerRequest[] current) {
		this.context = context;
		this.testId = testId;
		this.tests = tests;
		this.isRadio = isRadio;
		checked = new boolean[tests.size()];
		// Option i is checked when any earlier answer has the same answer number, and a null
		// current leaves all options unchecked. Example: with current holding number B and options
		// A, B, C, checked becomes false, true, false.
		for (int i = 0; current != null && i < tests.size(); i++) {
			for (QuestionAnswerRequest answer : current) {
				checked[i] |= tests.get(i).getAnswerNum().equals(answer.getAnswerNum());
			}
		}
	}

	public QuestionAnswerRequest[] getAnswerRequests() {
		List<QuestionAnswerRequest> answers = new ArrayList<QuestionAnswerRequest>();
		for (int i = 0; i < tests.size(); i++) {
			if (checked[i]) {
				QuestionAnswerRequest answer = new QuestionAnswerRequest();
				answer.setTestId(testId);
				answer.setAnswerNum(tests.get(i).getAnswerNum());
				answer.setAnswerCont(tests.get(i).getAnswerCont());
				answers.add(answer);
			}
		}
		// Nothing checked gives null rather than an empty array, which matches the
		// null-means-unanswered test QuestionAdapter2 uses for its colors.
		return answers.isEmpty() ? null : answers.toArray(new QuestionAnswerRequest[answers.size()]);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The new state is read before the single-choice reset. So tapping the option that is
		// already checked in that mode gives now = false and leaves no option checked.
		boolean now = !checked[position];
		if (isRadio) {
			java.util.Arrays.fill(checked, false);
		}
		checked[position] = now;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tests.size();
	}

	@Override
	public Object getItem(int position) {
		return tests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout is chosen when a row is first created, and its root is a CheckedTextView,
			// which the cast below relies on.
			convertView = LayoutInflater.from(context).inflate(isRadio ? android.R.layout.simple_list_item_single_choice
					: android.R.layout.simple_list_item_multiple_choice, parent, false);
		}
		CheckedTextView text = (CheckedTextView) convertView;
		text.setText(tests.get(position).getAnswerCont());
		text.setChecked(checked[position]);
		return convertView;
	}
}
