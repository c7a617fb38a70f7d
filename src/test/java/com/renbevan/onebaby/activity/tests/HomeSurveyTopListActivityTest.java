/*
 * Walks a survey from its first to its last question, answering each kind of question through its
 * own widget, then checks what the server stored for each question id. screen holds the question
 * screen that startAnswering opens. next() presses the right arrow, pick() taps a laid-out row,
 * pickInPopup() taps a row in the latest popup and blankThenToday() confirms the date dialog.
 * row() turns the stored rows of one question id into "answernum/subanswernum/answercont;"
 * entries, so each question is checked with one string. Other tests check that an unanswered
 * question blocks next and jump, and that a refused submit keeps the screen open.
 */
package com.renbevan.onebaby.activity.tests;

import static com.renbevan.onebaby.activity.tests.HomeSurveyInstructActivityTest.startAnswering;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.BackendServer;
import server.SurveyArea;

public class HomeSurveyTopListActivityTest extends AppTest {

	private HomeSurveyTopListActivity screen;

	/** Taps the row at position of a shown list. */
	static void pick(AbsListView list, int position) {
		// getChildAt counts laid-out children, so the wait needs more than position of them. The
		// position is also passed as the item id.
		assertTrue(await(() -> list.getChildCount() > position));
		list.performItemClick(list.getChildAt(position), position, position);
		// The empty wait lets work posted by the click run before the caller reads the screen.
		await(() -> true);
	}

	/** Taps the row at position of the last popup list. */
	static void pickInPopup(int position) {
		// The popup is taken from the application's shadow, and its list is looked up by
		// R.id.listView in the content view.
		pick((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView), position);
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private void next() {
		screen.findViewById(R.id.home_survey_view_list_right).performClick();
		await(() -> true);
	}

	private void blankThenToday() {
		screen.findViewById(R.id.selector_blanks_text).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> ((TextView) screen.findViewById(R.id.selector_blanks_text)).length() > 0));
	}

	private static String row(JsonObject answer, String testid) {
		StringBuilder rows = new StringBuilder();
		// Rows are appended in stored order, each ending in ';', so a multi-choice question such
		// as 104 gives two entries, "A//...;C//...;".
		answer.getAsJsonArray("rows").forEach(row -> {
			if (testid.equals(BackendServer.text(row.getAsJsonObject(), "testid")))
				rows.append(BackendServer.text(row.getAsJsonObject(), "answernum")).append('/')
						.append(BackendServer.text(row.getAsJsonObject(), "subanswernum")).append('/')
						.append(BackendServer.text(row.getAsJsonObject(), "answercont")).append(';');
		});
		return rows.toString();
	}

	@Test
	public void everyQuestionTypeIsAnsweredAndSubmitted() {
		screen = startAnswering("Q001");
		type(R.id.edt_question_answer, "小宝");
		next();
		pick((ListView) screen.findViewById(R.id.radio_select_listview), 1);
		next();
		pick((ListView) screen.findViewById(R.id.radio_select_listview), 1);
		type(R.id.survey_edit_text, "香蕉");
		next();
		pick((ListView) screen.findViewById(R.id.home_survey_multi_select), 0);
		pick((ListView) screen.findViewById(R.id.home_survey_multi_select), 2);
		next();
		type(R.id.survey_edit_text, "12");
		next();
		pick((ListView) screen.findViewById(R.id.radio_select_listview), 1);
		// Popup position 1 is stored as subanswernum 2, as the row for 106 shows with "B/2/".
		pickInPopup(1);
		next();
		pick((ListView) screen.findViewById(R.id.radio_select_listview), 1);
		screen.findViewById(R.id.selector_blanks_text).performClick();
		pickInPopup(2);
		next();
		pick((ListView) screen.findViewById(R.id.radio_select_listview), 1);
		blankThenToday();
		next();
		screen.findViewById(R.id.selector_blanks_text).performClick();
		pickInPopup(2);
		next();
		blankThenToday();
		// Submitting is done from the last question, so the counter must read 10 before the commit
		// button is pressed.
		assertEquals("10", ((TextView) screen.findViewById(R.id.home_survey_view_list_num)).getText().toString());
		screen.findViewById(R.id.survey_list_commit_img).performClick();
		assertTrue(await(screen::isFinishing));

		// The stored answer is looked up by the survey id and "1002".
		JsonObject answer = SurveyArea.answer("Q001", "1002");
		// Formatted in the JVM's default time zone, the same day the dialog confirmed.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals("/" + "/小宝;", row(answer, "101"));
		assertEquals("B//4到6次;", row(answer, "102"));
		assertEquals("B//香蕉;", row(answer, "103"));
		assertEquals("A//米粉;C//肉泥;", row(answer, "104"));
		assertEquals("//12;", row(answer, "105"));
		assertEquals("B/2/一小时;", row(answer, "106"));
		assertEquals("B//9;", row(answer, "107"));
		assertEquals("B//" + today + ";", row(answer, "108"));
		assertEquals("//3;", row(answer, "109"));
		assertEquals("//" + today + ";", row(answer, "110"));

		// Once submitted, the survey leaves the pending list, shows another pending one and
		// appears after switching to the answered list.
		HomeSurveyActivity list = HomeSurveyActivityTest.surveys();
		assertTrue(shows(list, "春季传染病防护调查"));
		assertFalse(visibleTexts(list.getWindow().getDecorView()).contains("宝宝生活习惯调查"));
		list.findViewById(R.id.home_survey_cancle_view).performClick();
		assertTrue(shows(list, "宝宝生活习惯调查"));
	}

	@Test
	public void unansweredQuestionBlocksNextAndJump() {
		screen = startAnswering("Q001");
		next();
		// The first question is left empty, so next is refused with a toast and the screen stays
		// on it.
		assertEquals("选项不能为空", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.home_survey_list_num_layout).performClick();
		GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridview);
		// Jumping through the number grid is refused too, so the counter stays at 1.
		pick(grid, 1);
		assertEquals("1", ((TextView) screen.findViewById(R.id.home_survey_view_list_num)).getText().toString());
		type(R.id.edt_question_answer, "小宝");
		screen.findViewById(R.id.home_survey_list_num_layout).performClick();
		// Once question 1 is answered, grid position 1, the second cell, opens question 2.
		pick((GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridview), 1);
		assertEquals("2、宝宝每天喝奶几次？", ((TextView) screen.findViewById(R.id.home_survey_view_list_name)).getText().toString());
	}

	@Test
	public void refusedSubmitShowsServersMessage() {
		screen = startAnswering("Q002");
		pick((ListView) screen.findViewById(R.id.radio_select_listview), 0);
		// The server refuses this submit. Its message is shown as the toast, the screen stays open
		// and the stored answers number 2 afterwards.
		screen.findViewById(R.id.survey_list_commit_img).performClick();
		assertTrue(await(() -> "您已提交过该问卷".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(screen.isFinishing());
		assertEquals(2, SurveyArea.answers.size());
	}
}
