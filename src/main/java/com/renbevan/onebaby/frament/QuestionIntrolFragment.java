/*
 * Shows the introduction of the questionnaire held by the host QuestionActivity, namely its name,
 * its content and a line with its id. The button asks the host to switch to the answer view
 * through setupAnswerView.
 */
package com.renbevan.onebaby.frament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse;
import com.renbevan.onebaby.ui.QuestionActivity;

/**
 * The host must be a QuestionActivity, because fillData and onClick both cast getActivity() to it.
 */
public class QuestionIntrolFragment extends Fragment implements View.OnClickListener {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frament_question_detail_intro, container, false);
	}

	private TextView nameView;
	private TextView contentView;
	private TextView codeView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		nameView = (TextView) view.findViewById(R.id.textView3);
		contentView = (TextView) view.findViewById(R.id.textView6);
		codeView = (TextView) view.findViewById(R.id.textView5);
		view.findViewById(R.id.button).setOnClickListener(this);
		fillData();
	}

	/**
	 * The host's getDetail must already return a loaded questionnaire before this view is created,
	 * since its fields are read here.
	 */
	private void fillData() {
		QuestionDetailResponse detail = ((QuestionActivity) super.getActivity()).getDetail();
		nameView.setText(detail.getQuestionName());
		contentView.setText(detail.getContent());
		codeView.setText("问卷代码   " + detail.getQuestionId());
	}

	/**
	 * Leaves all navigation to the host; this fragment keeps no state about the answers.
	 */
	@Override
	public void onClick(View v) {
		((QuestionActivity)super.getActivity()).setupAnswerView();
	}
}
