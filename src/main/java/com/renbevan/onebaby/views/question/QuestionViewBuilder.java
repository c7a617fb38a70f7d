/*
 * Builds the answer boxes for one fill-in question under its number text and returns them so the
 * caller can read them. The box count comes from the blanks in that text, and earlier answers are
 * put back into the boxes in order. Date and range questions get one box that cannot be typed
 * into; tapping it runs the caller's listener.
 */
package com.renbevan.onebaby.views.question;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 填空类题目的输入框: 填空题(4)题号文字中每个"___"一个输入框(至少一个); 数值范围(8)与日期(9)
 * 一个只能点选的输入框(id answerText, 点击交给 listener)。已有回答按 "<>x</>" 分段填回。
 */
public class QuestionViewBuilder {

	public static EditText[] createAnswerViews(String numberText, int testType, QuestionDetailResponse.QTest test,
			TextView numberView, LayoutInflater inflater, LinearLayout root, QuestionAnswerRequest current,
			View.OnClickListener listener) {
		numberView.setText(numberText);
		// With limit -1, split keeps trailing empty pieces, so "a___b___" gives ["a","b",""] and 2
		// boxes. Text with no blank gives one piece, 0 blanks, and Math.max raises it to 1 box.
		int count = testType == QuestionDetailResponse.TYPE_FILL ? Math.max(1, numberText.split("_{3,}", -1).length - 1) : 1;
		// A null request or null content matches nothing, so every box starts empty.
		Matcher previous = Pattern.compile("<>(.*?)</>").matcher(current == null || current.getAnswerCont() == null ? "" : current.getAnswerCont());
		EditText[] edits = new EditText[count];
		for (int i = 0; i < count; i++) {
			edits[i] = new EditText(inflater.getContext());
			edits[i].setHint(testType == QuestionDetailResponse.TYPE_FILL_TIME ? "请选择日期" : testType == QuestionDetailResponse.TYPE_FILL_NUM ? "请选择" : "请填写第" + (i + 1) + "空");
			if (testType != QuestionDetailResponse.TYPE_FILL) {
				edits[i].setId(R.id.answerText);
				edits[i].setFocusable(false);
				edits[i].setInputType(InputType.TYPE_NULL);
				edits[i].setOnClickListener(listener);
			}
			// Each find takes the next lazily matched segment: "<>3</><>5</>" fills "3" then "5".
			// Boxes beyond the last segment stay empty.
			if (previous.find()) {
				edits[i].setText(previous.group(1));
			}
			root.addView(edits[i]);
		}
		return edits;
	}
}
