/*
 * Covers the home-guidance screen for a teacher. The cases are the counts and rows of its two
 * lists, the retry panel when the backend is down, accepting or refusing a parent's booked visit
 * from the list or from the message centre, and the page with the teacher's instructions. The
 * GuidanceTest helpers sign in the parent and teacher, write records or raw requests straight to
 * the backend, and start screens. Each test therefore puts its data on the backend first and opens
 * the screen after it.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.login.WebActivity;
import com.renbevan.onebaby.activity.my_mine.MyMessageCenterActivityTest;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

import server.BackendServer;
import server.MeArea;

public class HomeGuidanceActivityTest extends GuidanceTest {

	@Test
	public void teacherSeesRecordsInProgressAndDone() {
		LoginBean parent = parent();
		LoginBean teacher = teacher();
		// The last argument puts this record in the first list when it is 0 and in the second when
		// it is 2, so each count below expects 1.
		record(teacher, parent, 0);
		record(teacher, parent, 2);
		HomeGuidanceActivity screen = start(HomeGuidanceActivity.class, new Intent());
		TextView going = (TextView) screen.findViewById(R.id.home_guidance_num_view1);
		// The counts fill in after the backend answers, so the first one is awaited and the second
		// is read directly after it.
		assertTrue(await(() -> "1".equals(going.getText().toString())));
		assertEquals("1", ((TextView) screen.findViewById(R.id.home_guidance_num_view2)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.home_guidance_listview);
		String row = visibleTexts(list.getAdapter().getView(0, null, list));
		// Only the start of the row, the child's name, and its end, the title and the state, are
		// fixed. The row text is passed as the failure message.
		assertTrue(row, row.startsWith("王小宝 | ") && row.endsWith("辅食添加 | 待确认 |"));
	}

	@Test
	public void unansweredListShowsTheRetryPanel() {
		teacher();
		// The backend is stopped before the screen starts, so its first request fails and the
		// failure panel ll_filed_layout is made visible.
		BackendServer.stop();
		HomeGuidanceActivity screen = start(HomeGuidanceActivity.class, new Intent());
		View retry = screen.findViewById(R.id.ll_filed_layout);
		assertTrue(await(() -> retry.getVisibility() == View.VISIBLE));
	}

	@Test
	public void teacherAcceptsAnAppointmentBookedWithHim() {
		LoginBean parent = parent();
		// The parent's booking is sent straight to the backend as request 206001, for user 1001
		// and two days ahead, with this title.
		send(parent, "206001", "usertypecode1", "5002", "userid1", "1001", "reservationtime", day(2), "title", "喂养指导", "homeinstnum", "G01");
		teacher();
		HomeGuidanceActivity screen = start(HomeGuidanceActivity.class, new Intent());
		// The booking is counted by num_view2 and listed in listview2, which the appointments tab
		// shows.
		appointmentsTab(screen);
		TextView withMe = (TextView) screen.findViewById(R.id.home_guidance_num_view2);
		assertTrue(await(() -> "1".equals(withMe.getText().toString())));
		tap((ListView) screen.findViewById(R.id.home_guidance_listview2), 0);
		HomeGuidanceDetailActivity detail = (HomeGuidanceDetailActivity) follow(screen);
		TextView state = (TextView) detail.findViewById(R.id.guidance_detail_state_view);
		// The detail loads after opening, so its state text is awaited before it is checked.
		assertTrue(await(() -> "预约中".equals(state.getText().toString())));
		assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("家长：王妈妈"));
		detail.findViewById(R.id.guidance_detail_accept_view).performClick();
		assertTrue(await(() -> "预约成功".equals(state.getText().toString())));
		// Accepting must also leave a message for the parent in MeArea.messages.
		assertTrue(MeArea.messages.toString().contains("李园长接受了你的入户预约"));
	}

	/** The state of the appointment screen that the message-centre row showing the text opens. */
	private static TextView appointmentFromMessages(String text) {
		// The appointment screen is opened from the message-centre row with this text. Its state
		// is awaited because it fills in after the screen opens.
		TextView state = (TextView) MyMessageCenterActivityTest.fromMessages(text).findViewById(R.id.guidance_detail_state_view);
		assertTrue(await(() -> state.getText().length() > 0));
		return state;
	}

	@Test
	public void aBookingReachesTheTeachersMessagesAndItsRefusalTheParents() {
		LoginBean parent = parent();
		send(parent, "206001", "usertypecode1", "5002", "userid1", "1001", "reservationtime", day(2), "title", "喂养指导", "homeinstnum", "G01");
		teacher();
		TextView state = appointmentFromMessages("王妈妈预约了入户指导：喂养指导");
		assertEquals("预约中", state.getText().toString());
		// The refuse button is on the same screen as the state text, so it is found through that
		// view's root.
		state.getRootView().findViewById(R.id.guidance_detail_refuse_view).performClick();
		assertTrue(await(() -> "已拒绝".equals(state.getText().toString())));
		// After switching to the parent's login, the refusal message must open the same
		// appointment, now showing 已拒绝.
		use(parent);
		assertEquals("已拒绝", appointmentFromMessages("李园长拒绝了你的入户预约").getText().toString());
	}

	@Test
	public void rulesPageLoadsTheTeachersInstructions() throws Exception {
		teacher();
		HomeGuidanceActivity screen = start(HomeGuidanceActivity.class, new Intent());
		screen.findViewById(R.id.home_guidance_introce_view).performClick();
		WebActivity rules = (WebActivity) follow(screen);
		String url = shadowOf((WebView) rules.findViewById(R.id.web_webview)).getLastLoadedUrl();
		// The URL the WebView was given is fetched over a real connection. The \A delimiter makes
		// the Scanner return the whole page as one token.
		try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
			assertTrue(page.useDelimiter("\\A").next().contains("指导员如何开展指导"));
		}
	}
}
