/*
 * Drives a parent through rating a guidance visit from start to finish. The teacher's record is
 * seeded, the parent opens it from the guidance list, and the rating screen is filled in two
 * passes. The first pass leaves one bar unset to show the form is checked on the device. The
 * second pass completes it, and the stored record is then read back from the backend to check that
 * each score landed in its own field.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeDetailContentBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class HomeGuidanceEvaluateActivityTest extends GuidanceTest {

	@Test
	public void parentRatesAConfirmedVisit() {
		LoginBean parent = parent();
		String id = record(teacher(), parent, 1);
		HomeGuidanceSubActivity record = HomeGuidanceSubActivityTest.opened(parent);
		assertEquals("去评价", ((TextView) record.findViewById(R.id.homeguidance_one_btn)).getText().toString());
		record.findViewById(R.id.homeguidance_one_btn).performClick();
		HomeGuidanceEvaluateActivity rate = (HomeGuidanceEvaluateActivity) follow(record);
		assertEquals("王小宝", ((TextView) rate.findViewById(R.id.home_guidance_evaluate_name_view)).getText().toString());
		((RatingBar) rate.findViewById(R.id.home_guidance_evaluate_ser_bar)).setRating(5);
		((RatingBar) rate.findViewById(R.id.home_guidance_evaluate_specialty_bar)).setRating(4);
		// The request count is taken before the first press. An equal count afterwards shows the
		// incomplete rating was refused on screen with no request sent.
		int sent = BackendServer.requests.size();
		rate.findViewById(R.id.home_guidance_evaluate_sure_view).performClick();
		assertEquals("评价失败，您还未完成此次评分", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.requests.size());

		((RatingBar) rate.findViewById(R.id.home_guidance_evaluate_time_bar)).setRating(3);
		((EditText) rate.findViewById(R.id.home_guidance_evaluate_content_edit)).setText(" 讲得很细 ");
		rate.findViewById(R.id.home_guidance_evaluate_sure_view).performClick();
		// Submission is asynchronous, so the test waits for the screen to finish before checking
		// that it went back to the guidance list.
		assertTrue(await(() -> rate.isFinishing()));
		assertEquals(HomeGuidanceActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
		HomeDetailContentBean rated = (HomeDetailContentBean) send(parent, "206108", "homeresultid", id).obj;
		// The bars set to 5, 4 and 3 must come back as service, profcode and ontimestat, in that
		// order. The content typed with spaces around it must be stored trimmed. The leading 2 is
		// the status the server holds after rating.
		assertEquals("2 5 4 3 讲得很细", String.join(" ", rated.getStatus(), rated.getService(), rated.getProfcode(), rated.getOntimestat(), rated.getContents().get(0).getContent()));
	}
}
