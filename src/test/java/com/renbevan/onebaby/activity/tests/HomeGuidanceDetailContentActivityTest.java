/*
 * Tests the guidance record page as the teacher and the parent reach it from the guidance list.
 * The cases are the teacher replying to a parent's rating, a reply the backend refuses, and
 * editing a record that is not yet confirmed. opened signs in with the given login, taps the first
 * row of the chosen list, and waits for the record's title. Every check therefore starts on a
 * filled page. Records are written straight to the backend with record and send beforehand.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeGuidanceDetailContentActivityTest extends GuidanceTest {

	/** The record page, opened from the first row of the in-progress (1) or done (2) list of the guidance screen. */
	static HomeGuidanceDetailContentActivity opened(LoginBean login, int list) {
		use(login);
		HomeGuidanceActivity guidance = start(HomeGuidanceActivity.class, new Intent());
		// A list value of 1 picks home_guidance_listview, and any other value picks listview2.
		ListView rows = (ListView) guidance.findViewById(list == 1 ? R.id.home_guidance_listview : R.id.home_guidance_listview2);
		// The rows arrive after the backend answers, so the helper waits for at least one before
		// tapping.
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		tap(rows, 0);
		HomeGuidanceDetailContentActivity detail = (HomeGuidanceDetailContentActivity) follow(guidance);
		TextView title = (TextView) detail.findViewById(R.id.home_guidance_content_name);
		await(() -> title.getText().length() > 0);
		return detail;
	}

	@Test
	public void teacherAnswersTheParentsRating() {
		LoginBean parent = parent();
		LoginBean teacher = teacher();
		record(teacher, parent, 2);
		HomeGuidanceDetailContentActivity detail = opened(teacher, 2);
		assertEquals("王妈妈 | 很有帮助 | 4.0", ((TextView) detail.findViewById(R.id.home_guidance_name_view)).getText() + " | "
				+ ((TextView) detail.findViewById(R.id.home_guidance_view_cont1)).getText() + " | " + ((RatingBar) detail.findViewById(R.id.home_guidance_bar_zyzs)).getRating());
		// The first button opens the reply field, and the second sends the typed text and closes
		// the page once the reply is accepted.
		detail.findViewById(R.id.home_guidance_envfinish_send_btn).performClick();
		((EditText) detail.findViewById(R.id.home_guidance_evaluate_edit)).setText("谢谢，下次见");
		detail.findViewById(R.id.home_guidance_evaluate_send_btn).performClick();
		assertTrue(await(() -> detail.isFinishing()));
		// Reopening the record shows the stored reply and hides the reply button, so a second
		// reply cannot be started.
		HomeGuidanceDetailContentActivity again = opened(teacher, 2);
		assertEquals("指导员回复:谢谢，下次见", ((TextView) again.findViewById(R.id.home_guidance_view_cont2)).getText().toString());
		assertEquals(View.GONE, again.findViewById(R.id.home_guidance_envfinish_send_btn).getVisibility());
		HomeGuidanceDetailContentActivity parents = opened(parent, 2);
		// The parent sees the same reply under their own rating, along with the teacher's name.
		assertEquals("您的评价 | 李园长 | 指导员回复:谢谢，下次见", ((TextView) parents.findViewById(R.id.home_guidance_onecont_jifen)).getText() + " | "
				+ ((TextView) parents.findViewById(R.id.home_guidance_onecont_name)).getText() + " | " + ((TextView) parents.findViewById(R.id.home_guidance_view_cont2)).getText());
	}

	@Test
	public void refusedReplyShowsTheServersMessage() {
		LoginBean parent = parent();
		LoginBean teacher = teacher();
		String id = record(teacher, parent, 2);
		HomeGuidanceDetailContentActivity detail = opened(teacher, 2);
		// Request 206014 with flag 6 changes this record on the backend after the page was opened,
		// so the reply sent from the page is refused.
		send(teacher, "206014", "homeresultid", id, "flag", "6", "content1", "已在电话里回复");
		detail.findViewById(R.id.home_guidance_envfinish_send_btn).performClick();
		((EditText) detail.findViewById(R.id.home_guidance_evaluate_edit)).setText("谢谢");
		detail.findViewById(R.id.home_guidance_evaluate_send_btn).performClick();
		assertTrue(await(() -> "不能回复该评价".equals(ShadowToast.getTextOfLatestToast())));
		// On a refused reply the page shows the server's message and stays open.
		assertFalse(detail.isFinishing());
	}

	@Test
	public void teacherEditsAnUnconfirmedRecord() throws Exception {
		LoginBean parent = parent();
		LoginBean teacher = teacher();
		record(teacher, parent, 0);
		HomeGuidanceDetailContentActivity detail = opened(teacher, 1);
		// On a record written with 0 the same button offers 编辑 and opens the form already filled
		// in.
		assertEquals("编辑", ((TextView) detail.findViewById(R.id.home_guidance_envfinish_send_btn)).getText().toString());
		detail.findViewById(R.id.home_guidance_envfinish_send_btn).performClick();
		HomeGuidanceAddActivity edit = (HomeGuidanceAddActivity) follow(detail);
		assertEquals("40分钟 | 多吃蔬菜 | 挑食", ((TextView) edit.findViewById(R.id.home_guidance_order_timelong)).getText() + " | "
				+ ((TextView) edit.findViewById(R.id.home_guidance_order_cont1)).getText() + " | " + ((TextView) edit.findViewById(R.id.home_guidance_order_cont4)).getText());
		// Row 1 of the title chooser is 睡眠习惯, which the reopened record must then show as its
		// title.
		HomeSelectGuidanceActivityTest.choose(edit, R.id.home_guidance_order_title, 1);
		edit.findViewById(R.id.home_guidance_order_sure_view).performClick();
		assertTrue(await(() -> edit.isFinishing()));
		assertEquals("睡眠习惯", ((TextView) opened(teacher, 1).findViewById(R.id.home_guidance_content_name)).getText().toString());
	}
}
