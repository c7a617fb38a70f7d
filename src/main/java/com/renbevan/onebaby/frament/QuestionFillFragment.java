/*
 * Shows one fill-in question of the host QuestionActivity's questionnaire, with answer fields that
 * are filled through pickers instead of free typing. fillData lays out the stem and the option
 * rows from getTestCount like QuestionAnswerFragment, then has QuestionViewBuilder create the
 * answer fields, passing this fragment as the click listener. A click on an answer field records
 * it as currentEdit, tags it with the question's first QTest and opens either a number list built
 * from that test's bounds or a date picker, depending on the test type. The two a callbacks write
 * the choice back into currentEdit, and getAnswers joins all fields into one tagged string.
 */
package com.renbevan.onebaby.frament;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse;
import com.renbevan.onebaby.ui.QuestionActivity;
import com.renbevan.onebaby.ui.AnswerProvider;
import com.renbevan.onebaby.util.KeyboardUtils;
import com.renbevan.onebaby.views.question.QuestionViewBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements the click listener plus two picker listener interfaces, whose a methods are the
 * callbacks below, and AnswerProvider for handing answers back to the host.
 */
public class QuestionFillFragment extends Fragment implements View.OnClickListener, com.bigkoo.pickerview.b_2,
		com.bigkoo.pickerview.j, AnswerProvider {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_question_fill, container, false);
		return rootLayout;
	}

	private LinearLayout rootLayout;
	private TextView titleView;
	private LinearLayout optionsLayout;
	private TextView numberView;
	/**
	 * Created by QuestionViewBuilder in fillData; getAnswers walks them in order, so its result
	 * depends on this order.
	 */
	private EditText[] answerEdits;
	private com.bigkoo.pickerview.a_2<String> optionPicker;
	private com.bigkoo.pickerview.i datePicker;
	private LayoutInflater inflater;
	private QuestionDetailResponse.QuestionReg questionReg;
	/**
	 * The field last clicked; both a callbacks write into it and read its tag, so they rely on
	 * onClick having set it first.
	 */
	private EditText currentEdit;
	/**
	 * Rebuilt on each click for a number question and indexed by the option1 value that the
	 * callback receives.
	 */
	private ArrayList<String> options = new ArrayList<String>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		titleView = (TextView) view.findViewById(R.id.question_title);
		optionsLayout = (LinearLayout) view.findViewById(R.id.question_main);
		numberView = (TextView) view.findViewById(R.id.question_title_index);

		fillData();
	}

	/**
	 * Reads the current question and any saved answer from the host QuestionActivity, so the host
	 * must be one and must already have a current question.
	 */
	private void fillData() {
		int margin = 3;
		questionReg = ((QuestionActivity) getActivity()).getCurrentQuestionReg();

		int gray = Color.parseColor("#767676");

		final String[] testCount = questionReg.getTestCount();

		if (testCount.length > 1) {
			titleView.setText(testCount[0]); //题干
		}



		int optionCount = testCount.length - 1;


		if (optionCount > 1) {
			//有子选项
			Resources r;
			Context wrapper = inflater.getContext();
			if (wrapper == null) {
				r = Resources.getSystem();
			} else {
				r = wrapper.getResources();
			}

			int m = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, r.getDisplayMetrics());

			int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());

			// The last string is left out here because it becomes the numbered label passed to
			// QuestionViewBuilder.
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

		// With strings stem, A, B and label, rows A and B are added and the label becomes the text
		// after the test id.
		final String lastTestName = testCount[testCount.length - 1];

		QuestionAnswerRequest[] currentAnswers = ((QuestionActivity) getActivity()).getCurrentAnswers();
		// Only the first QTest of the question and the first saved answer are passed, and a null
		// saved-answer array becomes a null argument.
		answerEdits = QuestionViewBuilder.createAnswerViews(
				questionReg.getTestId() + "、" + lastTestName,
				questionReg.getTestType(),
				questionReg.getQuestions().get(0),
				numberView, inflater,
				rootLayout, currentAnswers == null ? null : currentAnswers[0],
				this
		);

	}

	/**
	 * Only option1 is used; it indexes the list that onClick built, for example 2 in the range 10
	 * to 12 gives "12".
	 */
	@Override
	public void a(int option1, int option2, int option3) {
		currentEdit.setText(options.get(option1));
	}

	/**
	 * Rejects dates outside the QTest bounds stored as the tag of currentEdit by onClick, and
	 * leaves the field unchanged after the toast.
	 */
	@Override
	public void a(Date date) {
		QuestionDetailResponse.QTest qTest = (QuestionDetailResponse.QTest) currentEdit.getTag();
		String s = new SimpleDateFormat("yyyy-MM-dd").format(date);
		Log.i(OneBabyApplication.logTag, "当前选择时间:" + s);
		// Compares yyyy-MM-dd strings, which sort like dates only if the bounds use the same
		// format; for example, "2020-05-01" against a lower bound of "2020-06-01" is smaller and
		// is rejected.
		if (! TextUtils.isEmpty(qTest.getAnswerBeg()) && s.compareToIgnoreCase(qTest.getAnswerBeg()) < 0) {
			Toast.makeText(getActivity(), String.format("时间不能低于%s", qTest.getAnswerBeg()), Toast.LENGTH_SHORT).show();
			return;
		}
		if (! TextUtils.isEmpty(qTest.getAnswerEnd()) && s.compareToIgnoreCase(qTest.getAnswerEnd()) > 0) {
			Toast.makeText(getActivity(), String.format("时间不能大于%s", qTest.getAnswerEnd()), Toast.LENGTH_SHORT).show();
			return;
		}
		currentEdit.setText(s);
	}

	/**
	 * Any empty field makes the whole answer null, so every field must be filled before an answer
	 * is returned.
	 */
	@Override
	public QuestionAnswerRequest[] getAnswers() {
		String content = "";
		for (EditText editText : answerEdits) {
			// Removes the wrapper markers the user may have typed, so they cannot break the
			// framing added below.
			String opt = editText.getText().toString().replace("<>", "").replace("</>", "");
			if (TextUtils.isEmpty(opt))
				return null;
			// Two fields holding 3 and 5 give "<>3</><>5</>".
			content += "<>" + opt + "</>";
		}
		// Content stays empty only when there are no answer fields at all, in which case null is
		// returned.
		if(TextUtils.isEmpty(content)) {
			return null;
		} else {
			QuestionAnswerRequest req = new QuestionAnswerRequest();
			req.setTestId(questionReg.getTestId());
			req.setAnswerCont(content);
			return new QuestionAnswerRequest[] {req};
		}
	}

	/**
	 * Hides the keyboard first, so it does not cover the picker that opens.
	 */
	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(rootLayout);
		// Only views with the answerText id react; clicks from other views only hide the keyboard.
		if (v.getId() == R.id.answerText) {
			// The tag carries the test whose bounds a(Date) checks after a date is picked.
			final QuestionDetailResponse.QTest test = questionReg.getQuestions().get(0);
			currentEdit = (EditText) v;
			currentEdit.setTag(test);
			if (optionPicker == null) {
				optionPicker = new com.bigkoo.pickerview.a_2<String>(getActivity());

			}
			int type = questionReg.getTestType();
			if (type == QuestionDetailResponse.TYPE_FILL_NUM) {
				// Both bounds must parse as integers, or parseInt throws and no picker opens.
				int begin = Integer.parseInt(test.getAnswerBeg());
				int end = Integer.parseInt(test.getAnswerEnd());
				// The step is +1 when the end is larger and -1 otherwise, so the range can count
				// down.
				int abs = end > begin ? 1 : -1;
				options.clear();
				// Multiplying by the step flips the comparison for a falling range: 5 down to 3
				// gives 5, 4, 3, and equal bounds give a single value.
				for (int i = begin; i * abs <= end * abs; i += abs) {
					options.add(i + "");
				}
				optionPicker.a(options);
				optionPicker.a(false);
				optionPicker.a(this);
				optionPicker.d();
			} else if (type == QuestionDetailResponse.TYPE_FILL_TIME) {
				// The date picker is created once and reused, but it is reset to the current date
				// and reattached to this fragment each time it opens.
				if (datePicker == null) {
					datePicker = new com.bigkoo.pickerview.i(getActivity(), com.bigkoo.pickerview.k.YEAR_MONTH_DAY);
				}
				datePicker.a(new Date());
				datePicker.a(false);
				datePicker.a(this);
				datePicker.d();
			}
		}
	}
}
