/*
 * Checks that toggling a notice switch is sent to the MeArea test backend and survives reopening
 * the screen. Backend notices are keyed by user id and message type, here 1002-8 for surveys and
 * 1002-1 for post replies, and their ischange value is 1 when on and 0 when off.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.tests.HomeSurveyActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.MeArea;

public class MyMsgNoticeActivityTest extends AppTest {

	/**
	 * Finds the view showing the notice name and takes the checkbox from its parent, so the name
	 * and its switch must share one parent view.
	 */
	private static CheckBox toggleOf(Activity screen, String name) {
		assertTrue(shows(screen, name));
		return (CheckBox) ((View) find(screen.getWindow().getDecorView(), name).getParent()).findViewById(R.id.cb_msg_notice);
	}

	@Test
	public void toggledNoticeIsSentAndStaysAsSet() {
		signIn("13800000002", "5003");
		Activity screen = Robolectric.buildActivity(MyMsgNoticeActivity.class).setup().get();
		CheckBox surveys = toggleOf(screen, "调查问卷");
		assertTrue(surveys.isChecked());
		surveys.performClick();
		assertTrue(await(() -> MeArea.notices.get("1002-8").get("ischange").getAsInt() == 0));
		assertEquals(1, MeArea.notices.get("1002-1").get("ischange").getAsInt());
		// A new activity instance reloads the settings, so the state is read back from the backend
		// rather than kept from the first screen.
		Activity again = Robolectric.buildActivity(MyMsgNoticeActivity.class).setup().get();
		assertFalse(toggleOf(again, "调查问卷").isChecked());
		assertTrue(toggleOf(again, "帖子回复").isChecked());
	}
}
