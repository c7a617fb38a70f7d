/*
 * Shows one free-text question of the questionnaire that the host QuestionActivity is walking
 * through, and gives the typed answer back through AnswerProvider. fillData reads the current
 * question's getTestCount strings: the first is the stem, the middle ones are shown as gray option
 * rows and the last becomes the numbered label, and any earlier answer is put back into the box.
 * Two text watchers act on every edit: the first shows a toast when a Latin letter, half- or
 * full-width, is typed, and the second removes those letters. getAnswers wraps non-empty text into
 * a single QuestionAnswerRequest for the current question id.
 */
package com.renbevan.onebaby.frament;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse;
import com.renbevan.onebaby.ui.QuestionActivity;
import com.renbevan.onebaby.ui.AnswerProvider;

/**
 * The host must be a QuestionActivity, because fillData casts getActivity() to it.
 */
public class QuestionAnswerFragment extends Fragment implements AnswerProvider {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so that fillData can read the inflater's context for building option rows and
		// converting dp values.
		this.inflater = inflater;
		return inflater.inflate(R.layout.fragment_question_answer, container, false);
	}

	TextView headerView;
	private TextView titleView;
	private LinearLayout optionsLayout;
	private TextView numberView;
	EditText answerEdit;
	/**
	 * Taken from the host in fillData; getAnswers reads its test id, so fillData must run before
	 * answers are collected.
	 */
	private QuestionDetailResponse.QuestionReg questionReg;
	private LayoutInflater inflater;


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		headerView = (TextView) view.findViewById(R.id.textView10);
		titleView = (TextView) view.findViewById(R.id.question_title);
		optionsLayout = (LinearLayout) view.findViewById(R.id.question_main);
		numberView = (TextView) view.findViewById(R.id.question_title_index);
		answerEdit = (EditText) view.findViewById(R.id.editText3);

		// Runs before AnswerTextWatcher because it was added first; it only warns, and
		// AnswerTextWatcher does the removal.
		answerEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				boolean has = false;
				for (int i = 0; i < s.length(); i ++) {
					char c = s.charAt(i);
					// Covers A-Z and a-z plus the full-width forms Ａ-Ｚ and ａ-ｚ; digits,
					// punctuation and Chinese characters pass without a warning.
					if (c >= 'A' && c <= 'Z' ||c >= 'Ａ' && c <= 'Ｚ' || c >= 'a' && c <= 'z' || c >= 'ａ' && c <= 'ｚ') {
						has = true;
						break;
					}
				}

				if (has) {
					Toast.makeText(getActivity(), "不能输入英文字母", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Its replace call fires both watchers again with the cleaned text, so the warning check
		// above runs a second time and finds no letters.
		answerEdit.addTextChangedListener(new AnswerTextWatcher(this));

		fillData();
	}

	/**
	 * With 5 strings, index 0 is the stem, indexes 1 to 3 become option rows and index 4 goes into
	 * the numbered label; with 2 strings no rows are added, and with 1 string the title is not set
	 * and that string becomes the label.
	 */
	private void fillData() {
		int margin = 3;
		questionReg = ((QuestionActivity) getActivity()).getCurrentQuestionReg();

		int gray = Color.parseColor("#767676");

		// The array must have at least one element, because the label always reads its last entry.
		final String[] testCount = questionReg.getTestCount();

		if (testCount.length > 1) {
			titleView.setText(testCount[0]); //题干
		}



		int optionCount = testCount.length - 1;


		// Option rows are added only when there are at least 3 strings, since the loop runs from
		// index 1 up to, but not including, testCount.length - 1.
		if (optionCount > 1) {
			//有子选项
			Resources r;
			// Falls back to system resources when the inflater has no context, so dp conversion
			// still has display metrics to use.
			Context wrapper = inflater.getContext();
			if (wrapper == null) {
				r = Resources.getSystem();
			} else {
				r = wrapper.getResources();
			}

			// Converts 3dp and 10dp to pixels for the vertical and horizontal padding; on a 2.0
			// density screen these become 6 and 20 pixels.
			int m = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, r.getDisplayMetrics());

			int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());

			for (int i = 1; i < optionCount; i ++) {

				String option = testCount[i];

				TextView optionView = new TextView(inflater.getContext());
				optionView.setText(option);
				optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				optionView.setPadding(p, m, p, m);
				optionView.setTextColor(gray);

				optionsLayout.addView(optionView);
			}

		}

		// The label joins the test id and the last string with a Chinese enumeration comma, for
		// example "3、" followed by that text.
		numberView.setText(questionReg.getTestId() + "、" +testCount[testCount.length - 1]);

		// Only the first saved answer is restored, which matches getAnswers returning at most one
		// request.
		QuestionAnswerRequest[] currentAnswers = ((QuestionActivity) getActivity()).getCurrentAnswers();
		if(currentAnswers != null && currentAnswers.length > 0) {
			answerEdit.setText(currentAnswers[0].getAnswerCont());
		}

	}

	/**
	 * Returns null for empty text, so the caller can tell that no answer was given; otherwise it
	 * returns a single request holding the raw text.
	 */
	@Override
	public QuestionAnswerRequest[] getAnswers() {
		String answer = answerEdit.getText().toString();
		if(TextUtils.isEmpty(answer)) {
			return null;
		} else {
			QuestionAnswerRequest req = new QuestionAnswerRequest();
			req.setTestId(questionReg.getTestId());
			req.setAnswerCont(answer);
			return new QuestionAnswerRequest[] {req};
		}
	}


	/** 去掉输入的英文字母 */
	static class AnswerTextWatcher extends com.renbevan.onebaby.util.AfterTextWatcher {
		/**
		 * The fragment argument is not stored.
		 */
		AnswerTextWatcher(QuestionAnswerFragment fragment) {
		}

		/**
		 * Strips the same letter ranges that the first watcher warns about.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString().replaceAll("[A-Za-zＡ-Ｚａ-ｚ]", "");
			// Replacing the Editable fires this watcher again; the equality check stops that
			// second call from replacing once more, so the edit does not loop.
			if (!text.equals(s.toString())) {
				s.replace(0, s.length(), text);
			}
		}
	}
}
