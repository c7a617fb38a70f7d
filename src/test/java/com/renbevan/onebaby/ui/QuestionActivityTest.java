/*
 * A parent opens the questionnaire tab, opens the first pending questionnaire for a result and
 * answers it in a QuestionActivity built from that intent. The pages are answered in turn: an
 * empty page is refused, then come a single choice, a multiple choice, a number blank and free
 * text. After submitting, the result is fed back to MainActivity and the answered tab lists the
 * questionnaire. choose waits until the option rows are drawn before clicking them, and next
 * clicks the next button and then waits.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.VersionAArea;

/** Parent: a pending questionnaire is answered page by page and moves to the answered list. */
public class QuestionActivityTest extends VersionATest {

	/**
	 * Each row index is passed as view position, position and id. With no rows the method only
	 * waits, which leaves the page unanswered.
	 */
	private static void choose(QuestionActivity question, int... rows) {
		await(() -> question.findViewById(R.id.optionList) != null && ((ListView) question.findViewById(R.id.optionList)).getChildCount() > 0);
		ListView options = (ListView) question.findViewById(R.id.optionList);
		for (int row : rows)
			options.performItemClick(options.getChildAt(row), row, row);
	}

	private static void next(QuestionActivity question) {
		question.findViewById(R.id.next_button).performClick();
		await(() -> true);
	}

	@Test
	public void answeredQuestionnaireMovesToAnswered() {
		MainActivity main = MainActivityTest.main(loginA("13800000002", "123456", null));
		((RadioButton) main.findViewById(R.id.radio_main_selectb)).setChecked(true);
		String pending = MainActivityTest.list(main, R.id.questionList);
		// The pending list shows one questionnaire with days remaining and one that has expired.
		assertTrue(pending, pending.contains("剩余 10 天") && pending.contains("已过期"));
		ListView list = (ListView) main.findViewById(R.id.questionList);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The questionnaire is started for a result, so the same intent can carry its result back
		// to MainActivity at the end.
		Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("Q1", opened.getStringExtra("questionId"));

		QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, opened).setup().visible().get();
		await(() -> question.findViewById(R.id.textView3) != null, 30000);
		assertEquals("宝宝生活习惯调查", ((TextView) question.findViewById(R.id.textView3)).getText().toString());
		question.findViewById(R.id.button).performClick();
		// Going on with nothing chosen must give the 请填写完整 toast and stay on the page.
		choose(question);
		next(question);
		assertEquals("请填写完整", toast());
		choose(question, 1);
		next(question);
		choose(question, 0, 2);
		next(question);
		// The third page is a fill-in blank; its input is the last child of the title's parent
		// layout.
		assertEquals("3、宝宝的身高是___厘米", ((TextView) question.findViewById(R.id.question_title_index)).getText().toString());
		((EditText) ((android.view.ViewGroup) question.findViewById(R.id.question_title_index).getParent())
				.getChildAt(((android.view.ViewGroup) question.findViewById(R.id.question_title_index).getParent()).getChildCount() - 1)).setText("95");
		next(question);
		type(question, R.id.editText3, "健康快乐abc");
		// The typed text loses its latin letters, so the field accepts only part of what is typed.
		assertEquals("健康快乐", ((TextView) question.findViewById(R.id.editText3)).getText().toString());
		// The button reads 提交 on the last page.
		assertEquals("提交", ((TextView) question.findViewById(R.id.next_button)).getText().toString());
		clickAndAwait(question, R.id.next_button);
		assertEquals("问卷已提交", toast());
		assertEquals(1, VersionAArea.answers.size());
		// Five answers, one for each page answered.
		assertEquals(5, VersionAArea.answers.get(0).getAsJsonArray("answers").size());

		// Hands the questionnaire's result back to MainActivity, which the switch to the answered
		// tab relies on.
		shadowOf(main).receiveResult(opened, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
		((RadioButton) main.findViewById(R.id.answeredTab)).setChecked(true);
		await(() -> visibleTexts(list).contains("宝宝生活习惯调查"));
		assertEquals(View.VISIBLE, list.getVisibility());
	}
}
