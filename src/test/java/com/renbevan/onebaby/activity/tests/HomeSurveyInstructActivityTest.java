/*
 * Tests the survey introduction screen. Opened from the pending list, it shows the survey's code
 * and description, and its start button opens the questions and finishes the introduction. For an
 * unknown id, start is refused with a toast. Without a saved login it still requests 205102.
 * startAnswering() signs in, builds the introduction with the id extra, waits for the code text,
 * taps start and follows to HomeSurveyTopListActivity, and HomeSurveyTopListActivityTest uses it
 * to enter each survey.
 */
package com.renbevan.onebaby.activity.tests;

import static com.renbevan.onebaby.activity.tests.HomeSurveyActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class HomeSurveyInstructActivityTest extends AppTest {

	/** The parent opens the survey's introduction and starts answering. */
	static HomeSurveyTopListActivity startAnswering(String questionid) {
		signIn("13800000002", "5003");
		HomeSurveyInstructActivity intro = Robolectric.buildActivity(HomeSurveyInstructActivity.class,
				new Intent().putExtra("id", questionid)).setup().get();
		// The code view fills only when the survey reply arrives. Pressing start earlier would get
		// the no-data toast, as unknownSurveyStartsNothing shows.
		assertTrue(await(() -> ((TextView) intro.findViewById(R.id.home_surery_view_code)).length() > 0));
		intro.findViewById(R.id.home_surery_view_start).performClick();
		return (HomeSurveyTopListActivity) follow(intro);
	}

	@Test
	public void introductionFromPendingListStartsTheQuestions() {
		signIn("13800000002", "5003");
		HomeSurveyActivity list = HomeSurveyActivityTest.surveys();
		assertTrue(shows(list, "立即填写"));
		// The pending row's fill-in text is itself clickable and starts the introduction, which
		// follow() builds from the started intent.
		find(list.getWindow().getDecorView(), "立即填写").performClick();
		Activity intro = follow(list);
		assertTrue(shows(intro, "问卷代码:Q001"));
		assertTrue(visibleTexts(intro.getWindow().getDecorView()).contains("了解宝宝的饮食、睡眠和体检情况"));
		intro.findViewById(R.id.home_surery_view_start).performClick();
		Activity questions = follow(intro);
		// The introduction finishes as it starts the questions, so going back from them skips it.
		assertTrue(intro.isFinishing());
		// The question screen opens on question 1 and shows 10 as the total.
		assertEquals("1、宝宝的小名叫什么？", ((TextView) questions.findViewById(R.id.home_survey_view_list_name)).getText().toString());
		assertEquals("10", ((TextView) questions.findViewById(R.id.home_survey_view_list_all_num)).getText().toString());
	}

	@Test
	public void unknownSurveyStartsNothing() {
		signIn("13800000002", "5003");
		HomeSurveyInstructActivity intro = Robolectric.buildActivity(HomeSurveyInstructActivity.class,
				new Intent().putExtra("id", "Q999")).setup().get();
		// Waits for the request to go out, then 500 more for its reply to be handled, so the
		// no-data toast comes from the reply and not from a screen still loading.
		assertTrue(await(() -> BackendServer.requests.stream().anyMatch(r -> r.get("uri").getAsString().endsWith("205102"))));
		await(() -> false, 500);
		intro.findViewById(R.id.home_surery_view_start).performClick();
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void introductionWithoutSavedLoginStillAsksForTheSurvey() {
		// No signIn before this line, so the request is made with no saved login.
		Robolectric.buildActivity(HomeSurveyInstructActivity.class, new Intent().putExtra("id", "Q001")).setup();
		assertTrue(await(() -> BackendServer.requests.stream().anyMatch(r -> r.get("uri").getAsString().endsWith("205102"))));
	}
}
