/*
 * Seeds one answer to Q1 from user 1002, logs in as a teacher with role 5002 and checks that the
 * questionnaire row counts one parent who filled it. Opening the row starts
 * QuestionParentFillInfoActivity: the unfilled list leaves that parent out and the filled tab
 * shows only them. From that row the test opens the phone dialog and checks the dial intent, then
 * opens the parent's info screen.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.frament.PoliticalQuestionListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.VersionAArea;

/** Teacher: a questionnaire's parents who filled it and who did not; call one, open one. */
public class QuestionParentFillInfoActivityTest extends VersionATest {

	@Test
	public void filledAndUnfilledParentsCanBeCalledAndOpened() {
		JsonObject answered = new JsonObject();
		answered.addProperty("questionid", "Q1");
		answered.addProperty("userid", "1002");
		answered.addProperty("time", "2026-03-01 10:00:00");
		// The answer is added before logging in so that the questionnaire list already counts it.
		VersionAArea.answers.add(answered);
		MainActivity main = MainActivityTest.main(loginA("13800000001", "123456", "5002"));
		((RadioButton) main.findViewById(R.id.radio_main_selectb)).setChecked(true);
		assertTrue(MainActivityTest.list(main, R.id.questionList).contains("已填写 1 人"));
		ListView questions = (ListView) main.findViewById(R.id.questionList);
		questions.performItemClick(questions.getChildAt(0), 0, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals("宝宝生活习惯调查", opened.getStringExtra("questionTitle"));

		QuestionParentFillInfoActivity fill = Robolectric.buildActivity(QuestionParentFillInfoActivity.class, opened).setup().visible().get();
		ListView parents = (ListView) fill.findViewById(R.id.lv_section_unfilled);
		// Waits until the unfilled list has an adapter and at least one drawn row.
		await(() -> parents.getAdapter() != null && parents.getChildCount() > 0, 30000);
		String unfilled = visibleTexts(parents);
		assertTrue(unfilled, unfilled.contains("李园长 | 13800000001") && !unfilled.contains("王妈妈"));
		((RadioButton) fill.findViewById(R.id.rb_filled_question)).setChecked(true);
		// An exact match, so the filled tab must hold this one parent and nothing else.
		await(() -> visibleTexts(parents).equals("王妈妈 | 13800000002 |"), 30000);

		// The phone text in the row opens a dialog whose second phone view starts the dial.
		parents.getChildAt(0).findViewById(R.id.tv_phone1).performClick();
		TextView phone = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone2);
		assertEquals("13800000002", phone.getText().toString());
		phone.performClick();
		Intent dial = shadowOf(fill).getNextStartedActivity();
		assertEquals("tel:13800000002", dial.getDataString());

		parents.performItemClick(parents.getChildAt(0), 0, 0);
		// follow builds the activity that the fill screen started.
		ParentInfoActivity parent = (ParentInfoActivity) follow(fill);
		await(() -> ((TextView) parent.findViewById(R.id.id_reg_username_et)).getText().length() > 0, 30000);
		assertEquals("王妈妈", ((TextView) parent.findViewById(R.id.id_reg_username_et)).getText().toString());
		// The teacher's questionnaire fragment is still in MainActivity's centre layout after
		// opening these screens.
		assertEquals(PoliticalQuestionListFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.layout_main_center).getClass());
	}
}
