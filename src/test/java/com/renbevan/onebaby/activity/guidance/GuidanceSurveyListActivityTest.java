/*
 * Signs in with a teacher account and checks that each row of the guidance survey list shows its
 * count, start date, title, deadline and status. It then taps a survey row through tapRow and
 * follows the started screen to check the parents listed under that survey.
 */
package com.renbevan.onebaby.activity.guidance;

import static com.renbevan.onebaby.activity.tests.HomeSurveyActivityTest.tapRow;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renbevan.onebaby.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuidanceSurveyListActivityTest extends AppTest {

	@Test
	public void teacherSeesSurveysWithCountsAndTheirParentsBySection() {
		signIn("13800000001", "5002");
		GuidanceSurveyListActivity list = Robolectric.buildActivity(GuidanceSurveyListActivity.class).setup().get();
		// shows matches the row's texts joined with " | ", so their order matters.
		assertTrue(shows(list, "2 | 2026-10-01 | 家庭教育方式调查 | 截止 | 2099-06-30 | 进行中"));
		assertTrue(shows(list, "0 | 2020-03-01 | 春季传染病防护调查 | 截止 | 2020-04-30 | 已过期"));
		tapRow(list, "家庭教育方式调查");
		Activity parents = follow(list);
		assertTrue(shows(parents, "家庭教育方式调查 | L | 李园长 | 13800000001 | W | 王妈妈 | 13800000002"));
	}
}
