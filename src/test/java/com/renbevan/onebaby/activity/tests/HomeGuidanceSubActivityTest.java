/*
 * Covers what a parent does with a guidance record a teacher has written. That means seeing its
 * fields, confirming it and receiving it as a message, plus the failure paths when the server
 * refuses the confirmation or lacks the record. opened() is the shared entry, also used by the
 * rating test; it switches to the parent's session before opening the first row of the guidance
 * list.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.my_mine.MyMessageCenterActivityTest;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceSubItemBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeGuidanceSubActivityTest extends GuidanceTest {

	/** The parent's guidance screen and the record's page opened from its in-progress row. */
	static HomeGuidanceSubActivity opened(LoginBean parent) {
		use(parent);
		HomeGuidanceActivity guidance = start(HomeGuidanceActivity.class, new Intent());
		ListView list = (ListView) guidance.findViewById(R.id.home_guidance_listview);
		// Waits for a non-empty list, since tapping row 0 of an empty adapter would open nothing.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		tap(list, 0);
		HomeGuidanceSubActivity record = (HomeGuidanceSubActivity) follow(guidance);
		TextView title = (TextView) record.findViewById(R.id.homeguidance_content_name);
		// The page fetches the record after it opens, so a non-empty title shows the fetch has
		// finished.
		await(() -> title.getText().length() > 0);
		return record;
	}

	@Test
	public void parentConfirmsTheVisitThenGoesHome() {
		LoginBean parent = parent();
		String id = record(teacher(), parent, 0);
		HomeGuidanceSubActivity record = opened(parent);
		assertEquals("辅食添加 | 李园长 | 多吃蔬菜 | 搭积木 | 安静的角落 | 挑食", String.join(" | ",
				((TextView) record.findViewById(R.id.homeguidance_content_name)).getText(), ((TextView) record.findViewById(R.id.homeguidance_one_name)).getText(),
				((TextView) record.findViewById(R.id.hgzdcont_cont1)).getText(), ((TextView) record.findViewById(R.id.hgzdcont_cont2)).getText(),
				((TextView) record.findViewById(R.id.hgzdcont_cont3)).getText(), ((TextView) record.findViewById(R.id.hgzdcont_cont4)).getText()));
		record.findViewById(R.id.homeguidance_one_btn).performClick();
		// The button only opens the confirm dialog, and the dialog's OK must also be pressed for
		// the confirmation to be sent.
		dialog().findViewById(R.id.tv_ok).performClick();
		assertTrue(await(() -> record.isFinishing()));
		HomeGuidanceAffirmActivity affirm = (HomeGuidanceAffirmActivity) follow(record);
		affirm.findViewById(R.id.home_guidance_affirm_back_btn).performClick();
		// getNextStartedActivity takes the intent off the queue, so each button's result is read
		// right after its own click.
		assertEquals(MainActivity.class.getName(), shadowOf(affirm).getNextStartedActivity().getComponent().getClassName());
		affirm.findViewById(R.id.home_guidance_affirm_appraise_btn).performClick();
		Intent rate = shadowOf(affirm).getNextStartedActivity();
		assertEquals(HomeGuidanceEvaluateActivity.class.getName(), rate.getComponent().getClassName());
		// The rating screen receives the same record id that record() returned.
		assertEquals(id, ((HomeGuidanceSubItemBean) rate.getSerializableExtra("data")).getHomeresultid());
	}

	@Test
	public void aWrittenRecordReachesTheParentsMessagesAndOpensThere() {
		LoginBean parent = parent();
		record(teacher(), parent, 0);
		use(parent);
		// After the teacher writes the record, the parent's message with this text must open a
		// page that shows the record's title.
		assertTrue(shows(MyMessageCenterActivityTest.fromMessages("李园长填写了入户指导记录，请确认"), "辅食添加"));
	}

	@Test
	public void confirmingTwiceShowsTheServersRefusal() {
		LoginBean parent = parent();
		String id = record(teacher(), parent, 0);
		HomeGuidanceSubActivity record = opened(parent);
		// Confirms the record directly with the server first, so the screen's own confirmation
		// meets the refusal and the page stays open.
		send(parent, "206012", "homeresultid", id, "flag", "4");
		record.findViewById(R.id.homeguidance_one_btn).performClick();
		dialog().findViewById(R.id.tv_ok).performClick();
		assertTrue(await(() -> "该指导已确认".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!record.isFinishing());
	}

	@Test
	public void recordTheServerDoesNotHaveShowsTheRetryPanel() {
		parent();
		HomeGuidanceSubItemBean gone = new HomeGuidanceSubItemBean();
		gone.setHomeresultid("H404");
		// The server has no record with this id, so loading fails and the retry panel is expected.
		HomeGuidanceSubActivity record = start(HomeGuidanceSubActivity.class, new Intent().putExtra("data", gone));
		assertTrue(await(() -> record.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
	}
}
