/*
 * Opens the survey screen with the id a survey message carries and checks that the pending survey
 * is listed with its deadline and a fill-in action.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renbevan.onebaby.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyQuestionAcivityTest extends AppTest {

	@Test
	public void surveyMessageOpensThePendingList() {
		signIn("13800000002", "5003");
		Activity screen = Robolectric.buildActivity(MyQuestionAcivity.class, new Intent().putExtra("id", "Q001")).setup().get();
		assertTrue(shows(screen, "宝宝生活习惯调查 | 截止 | 2099-12-31 | 立即填写"));
	}
}
