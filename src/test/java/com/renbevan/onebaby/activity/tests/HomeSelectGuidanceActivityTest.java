/*
 * Drives the guidance booking form through the parent's and the teacher's choosers, and checks its
 * checks and what a finished booking leaves on the guidance screen. booking() and
 * teachersBooking() call parent() or teacher(), open the chooser with
 * HomeGuidanceSelectListActivityTest.chooser(2) and follow it to the form. choose() fills one
 * field by opening that field's list screen, tapping a row and handing the result back. Each test
 * then presses the confirm button and reads the latest toast for a refusal, or waits for the form
 * to finish. The request count shows that a refused booking sends nothing.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class HomeSelectGuidanceActivityTest extends GuidanceTest {

	/** Picks the row of the list screen the tapped field opens, and hands the choice back. */
	static void choose(Activity screen, int field, int row) {
		screen.findViewById(field).performClick();
		Activity list = follow(screen);
		ListView rows = (ListView) list.findViewById(R.id.home_guidance_content_listview);
		// The list gets its adapter after the screen starts, so the wait keeps tap() from running
		// against a list with no rows.
		await(() -> rows.getAdapter() != null);
		tap(rows, row);
		back(screen, list);
	}

	/** 王妈妈's booking form for 王小宝 with the teacher 李园长, as the chooser opens it. */
	static HomeSelectGuidanceActivity booking() {
		parent();
		HomeGuidanceSelectListActivity chooser = HomeGuidanceSelectListActivityTest.chooser(2);
		// The parent's chooser needs row 0 selected and then the confirm button. The teacher's
		// chooser below opens the form from the row tap alone.
		tap((ListView) chooser.findViewById(R.id.select_listview), 0);
		chooser.findViewById(R.id.home_guidance_sure_btn).performClick();
		return (HomeSelectGuidanceActivity) follow(chooser);
	}

	/** 李园长's booking form for a child of 王妈妈, as the teacher's chooser opens it. */
	static HomeSelectGuidanceActivity teachersBooking() {
		teacher();
		HomeGuidanceSelectListActivity chooser = HomeGuidanceSelectListActivityTest.chooser(2);
		// Row 2 of the teacher's chooser is tapped, and the form follows without a confirm press.
		tap((ListView) chooser.findViewById(R.id.select_listview), 2);
		return (HomeSelectGuidanceActivity) follow(chooser);
	}

	@Test
	public void parentBooksATeacherForALaterTime() throws Exception {
		HomeSelectGuidanceActivity booking = booking();
		// The child and the teacher come in filled from the chooser, so only the content and the
		// time are left to choose.
		assertEquals("王小宝", ((TextView) booking.findViewById(R.id.home_guidance_view_orderselect_name)).getText().toString());
		assertEquals("李园长", ((TextView) booking.findViewById(R.id.home_guidance_view_orderselect_zdyname)).getText().toString());

		// Content is checked before time, so with both empty the toast asks for the content.
		booking.findViewById(R.id.home_guidance_select_sure_btn).performClick();
		assertEquals("请选择指导内容", ShadowToast.getTextOfLatestToast());
		choose(booking, R.id.home_guidance_view_orderselect_cont, 0);
		assertEquals("喂养指导", ((TextView) booking.findViewById(R.id.home_guidance_view_orderselect_cont)).getText().toString());
		TextView time = (TextView) booking.findViewById(R.id.home_guidance_view_orderselect_time);
		// With content chosen the time is still empty and shows only its hint, so this press gets
		// the time toast.
		booking.findViewById(R.id.home_guidance_select_sure_btn).performClick();
		assertEquals("请选择指导时间", ShadowToast.getTextOfLatestToast());
		assertEquals("请选择", time.getHint().toString());
		// A time one day back is refused on the device. The request count taken next must be
		// unchanged after the press.
		pickTime(time, day(-1));
		int sent = BackendServer.requests.size();
		booking.findViewById(R.id.home_guidance_select_sure_btn).performClick();
		assertEquals("指导时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.requests.size());

		String tomorrow = day(1);// once: a minute may turn before the list is read
		pickTime(time, tomorrow);
		booking.findViewById(R.id.home_guidance_select_sure_btn).performClick();
		// Once the server accepts, the form finishes and starts the guidance screen, which
		// follow() builds from that started intent.
		assertTrue(await(() -> booking.isFinishing()));
		HomeGuidanceActivity guidance = (HomeGuidanceActivity) follow(booking);
		appointmentsTab(guidance);
		TextView mine = (TextView) guidance.findViewById(R.id.home_guidance_num_view1);
		// The first counter on the appointments tab reads 1 after this single booking. The first
		// row joins the picked time, the content and the status with " | ".
		assertTrue(await(() -> "1".equals(mine.getText().toString())));
		ListView list = (ListView) guidance.findViewById(R.id.home_guidance_listview);
		assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).contains(tomorrow + " | 喂养指导 | 预约中"));
	}

	@Test
	public void bookingForTodayAtNoonIsTakenInTheMorning() throws Exception {
		// clockAt(10) runs before the form opens. The time below is the first eleven characters of
		// day(0) with 12:30 added, which is later than 10 on the same day.
		clockAt(10);
		HomeSelectGuidanceActivity booking = booking();
		choose(booking, R.id.home_guidance_view_orderselect_cont, 0);
		pickTime(booking.findViewById(R.id.home_guidance_view_orderselect_time), day(0).substring(0, 11) + "12:30");
		booking.findViewById(R.id.home_guidance_select_sure_btn).performClick();
		assertTrue(await(() -> "预约已提交".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void teacherBooksAChildsParent() throws Exception {
		HomeSelectGuidanceActivity booking = teachersBooking();
		// The teacher's form opens with a count of earlier sessions for the chosen child, here 0.
		assertEquals("当前:已进行过0次指导", ((TextView) booking.findViewById(R.id.home_guidance_view_orderselect_num)).getText().toString());
		choose(booking, R.id.home_guidance_view_orderselect_zdyname, 0);
		assertEquals("王妈妈", ((TextView) booking.findViewById(R.id.home_guidance_view_orderselect_zdyname)).getText().toString());
		choose(booking, R.id.home_guidance_view_orderselect_cont, 0);
		pickTime(booking.findViewById(R.id.home_guidance_view_orderselect_time), day(3));
		booking.findViewById(R.id.home_guidance_select_sure_btn).performClick();
		assertTrue(await(() -> booking.isFinishing()));
		// The teacher's booking is checked from the other side: after switching to the parent, a
		// fresh guidance screen's second counter must read 1.
		parent();
		HomeGuidanceActivity guidance = start(HomeGuidanceActivity.class, new Intent());
		appointmentsTab(guidance);
		TextView withMe = (TextView) guidance.findViewById(R.id.home_guidance_num_view2);
		assertTrue(await(() -> "1".equals(withMe.getText().toString())));
	}

	@Test
	public void teacherBooksTheShownParentWithoutChoosingAgain() throws Exception {
		HomeSelectGuidanceActivity booking = teachersBooking();
		// The parent comes filled from the chooser, so submitting without choosing one must still
		// finish the form.
		assertEquals("王妈妈", ((TextView) booking.findViewById(R.id.home_guidance_view_orderselect_zdyname)).getText().toString());
		choose(booking, R.id.home_guidance_view_orderselect_cont, 0);
		pickTime(booking.findViewById(R.id.home_guidance_view_orderselect_time), day(3));
		booking.findViewById(R.id.home_guidance_select_sure_btn).performClick();
		assertTrue(await(() -> booking.isFinishing()));
	}
}
