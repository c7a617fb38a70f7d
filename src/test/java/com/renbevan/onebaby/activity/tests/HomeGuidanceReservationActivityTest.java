/*
 * Checks that a teacher who writes the record for a parent's pending appointment thereby accepts
 * it. The parent books through a direct request, and the teacher reaches the appointment through
 * the chooser. From there the teacher opens the add-record form and submits it, and the
 * appointment's state is then read back by its id.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;

public class HomeGuidanceReservationActivityTest extends GuidanceTest {

	@Test
	public void teacherWritesTheRecordOfAPendingAppointmentWhichAcceptsIt() throws Exception {
		LoginBean parent = parent();
		send(parent, "206001", "usertypecode1", "5002", "userid1", "1001", "reservationtime", day(1), "title", "辅食添加", "homeinstnum", "T01");
		// Called only for its effect, so the chooser below is opened after the parent's booking
		// has been sent.
		teacher();
		HomeGuidanceSelectListActivity chooser = HomeGuidanceSelectListActivityTest.chooser(1);
		// Tapping row 2 starts the reservation screen once its data arrives, which is why the test
		// waits for a started intent before following it.
		tap((ListView) chooser.findViewById(R.id.select_listview), 2);
		assertTrue(await(() -> shadowOf(chooser).peekNextStartedActivity() != null));
		HomeGuidanceReservationActivity reservations = (HomeGuidanceReservationActivity) follow(chooser);
		ListView list = (ListView) reservations.findViewById(R.id.guidance_resvation_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).contains("辅食添加"));

		// The reservation id is kept before tapping, so the state can still be checked after the
		// add screen has taken over.
		String reservation = ((HomeGudanSubItemBean) list.getAdapter().getItem(0)).getReservationid();
		tap(list, 0);
		HomeGuidanceAddActivity add = (HomeGuidanceAddActivity) follow(reservations);
		assertEquals("王妈妈 | 辅食添加", ((TextView) add.findViewById(R.id.home_guidance_order_name)).getText() + " | "
				+ ((TextView) add.findViewById(R.id.home_guidance_order_title)).getText());
		HomeGuidanceAddActivityTest.fillAndSubmit(add, day(-1));
		assertTrue(await(() -> shadowOf(add).peekNextStartedActivity() != null));
		// Submitting the record dated one day back is what changes the booked appointment to this
		// state.
		assertEquals("预约成功", appointmentState(reservation));
	}
}
