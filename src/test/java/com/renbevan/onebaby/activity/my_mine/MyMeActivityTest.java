/*
 * Checks the 我的 screen for both roles. A parent sees their name, an unread-message dot and the
 * parent rows. A teacher sees the assess row instead, with manage and prove hidden and no dot.
 * rowsOpen clicks each row in turn and checks which activity it started, so its arguments
 * alternate between a view id and the expected activity class.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.guidance.GuidanceSurveyListActivity;
import com.renbevan.onebaby.activity.tests.HomeSurveyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;
import server.MeArea;

public class MyMeActivityTest extends AppTest {

	/** Clicks each row and checks the screen it opens. */
	static void rowsOpen(MyMeActivity me, Object... rowThenScreen) {
		// Arguments must come in pairs: i steps by two, taking the id at i and the class at i + 1.
		for (int i = 0; i < rowThenScreen.length; i += 2) {
			me.findViewById((Integer) rowThenScreen[i]).performClick();
			// Each click's intent is taken off the queue, so every row is checked against the
			// start it caused itself.
			assertEquals(((Class<?>) rowThenScreen[i + 1]).getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aParentSeesTheirNameAndTheParentsRowsEachOpeningItsScreen() {
		signIn("13800000002", "5003");
		// A type 1 message is queued for the parent before the screen opens, so the unread check
		// has something to find.
		MeArea.message("1002", 1, "T001", "Q01", "回复", "张爸爸回复了你的帖子");
		MyMeActivity me = Robolectric.buildActivity(MyMeActivity.class).setup().get();
		assertEquals("王妈妈", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
		assertTrue(await(() -> me.findViewById(R.id.iv_tips).getVisibility() == View.VISIBLE));// the unread dot
		assertEquals(View.GONE, me.findViewById(R.id.ll_assess).getVisibility());
		rowsOpen(me, R.id.ll_info, MyInfoActvity.class, R.id.img_edit, MyInfoEditActivity.class, R.id.img_message, MyMessageCenterActivity.class,
				R.id.ll_manage, MyRecordActivity.class, R.id.ll_prove, MyProveActivity.class, R.id.ll_Concern, MyConcernActivity.class,
				R.id.ll_collect, MyCollectActivity.class, R.id.ll_questionnaire, HomeSurveyActivity.class, R.id.ll_Setting, MySettingActivity.class);
	}

	@Test
	public void aTeacherSeesTheAssessRowInsteadOfManageAndProve() {
		signIn("13800000001", "5002");
		MyMeActivity me = Robolectric.buildActivity(MyMeActivity.class).setup().get();
		assertEquals("李园长", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
		// Waiting for this request to be logged, then a fixed 500 ms, gives its reply time to be
		// applied before the dot is checked.
		assertTrue(await(() -> BackendServer.requests.toString().contains("301104")));
		await(() -> false, 500);// the reply lands: nothing unread
		assertEquals(View.GONE, me.findViewById(R.id.iv_tips).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.ll_manage).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.ll_prove).getVisibility());
		// For a teacher the questionnaire row opens the guidance survey list rather than
		// HomeSurveyActivity, as it does for a parent.
		rowsOpen(me, R.id.ll_assess, MyAssessActivity.class, R.id.ll_questionnaire, GuidanceSurveyListActivity.class);
	}
}
