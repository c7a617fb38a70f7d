/*
 * Follows a growth measurement from the home screen into the record list, the add form, and the
 * height and weight curves. records() goes from home to the log hub and then to the list, and
 * measure() types both values and presses save. The curve checks read the chart views' fields
 * through reflection. They capture the drawn labels with a canvas that collects text instead of
 * painting it.
 */
package com.renbevan.onebaby.activity.tests;

import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import server.BackendServer;
import server.GrowthArea;

public class HomeLogRecordActivityTest extends AppTest {

	/**
	 * Each call opens new screens from the same home, so a second call shows data saved since the
	 * first.
	 */
	static Activity records(HomeActivity home) {
		home.findViewById(R.id.ll_log).performClick();
		Activity hub = follow(home);
		hub.findViewById(R.id.home_reord_log_view).performClick();
		return follow(hub);
	}

	static void measure(Activity add, String height, String weight) {
		type(add, R.id.home_log_record_height_edit, height);
		type(add, R.id.home_log_record_width_edit, weight);
		add.findViewById(R.id.home_log_record_sure_view).performClick();
	}

	@Test
	public void addedMeasurementIsListedAndDrawnOnTheCurves() {
		HomeActivity home = home();
		Activity log = records(home);
		assertTrue(await(() -> log.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));// none yet
		log.findViewById(R.id.tv_add).performClick();
		Activity add = follow(log);
		add.findViewById(R.id.home_log_record_time_view).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from zero, so 0 sets January and the form shows 2025-01-01.
		date.updateDate(2025, 0, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> visibleTexts(add.getWindow().getDecorView()).contains("2025-01-01")));
		measure(add, "75.5", "9.6");
		assertTrue(await(add::isFinishing));

		Activity again = records(home);
		assertTrue(await(() -> visibleTexts(again.getWindow().getDecorView()).contains("身高75.5cm")));
		// The row joins the age shown for that date, the date, height, weight and an assessment of
		// both values.
		assertTrue(visibleTexts(again.getWindow().getDecorView()).contains("1岁0个月 | 2025-01-01 | 身高75.5cm | 体重9.6kg | 身高正常，体重正常"));
		again.findViewById(R.id.home_log_record_height_img).performClick();
		// The chart loads its data after the tap, so the test waits until its raw height values
		// are set.
		assertTrue(await(() -> again.findViewById(R.id.lin_high) != null && ReflectionHelpers.getField(again.findViewById(R.id.lin_high), "yRawData") != null));
		assertEquals(Arrays.asList(75.5), ReflectionHelpers.getField(again.findViewById(R.id.lin_high), "yRawData"));
		// Index 4 of the x labels must read 12个月.
		assertEquals("12个月", ((ArrayList<?>) ReflectionHelpers.getField(again.findViewById(R.id.lin_high), "xRawDatas")).get(4));
		ArrayList<String> labels = new ArrayList<String>();
		// Draws the chart onto a canvas whose drawText only collects strings, so the axis labels
		// can be compared in the order they are drawn.
		again.findViewById(R.id.lin_high).draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				labels.add(text);
			}
		});
		assertEquals(Arrays.asList("0", "20", "40"), labels.subList(0, 3));// the height scale starts at the baseline, where 0 is plotted
		again.findViewById(R.id.home_log_record_weight_img).performClick();
		assertTrue(await(() -> again.findViewById(R.id.lin_weight) != null && ReflectionHelpers.getField(again.findViewById(R.id.lin_weight), "yRawData") != null));
		assertEquals(Arrays.asList(9.6), ReflectionHelpers.getField(again.findViewById(R.id.lin_weight), "yRawData"));
	}

	@Test
	public void measurementOutsideTheLimitsOrWithoutDateIsRefusedOnScreen() {
		HomeActivity home = home();
		Activity log = records(home);
		log.findViewById(R.id.tv_add).performClick();
		Activity add = follow(log);
		// Each call passes the check that refused the call before it. 151 fails on height, 1.9
		// fails on weight with a valid height, and valid values without a date fail on the missing
		// time.
		measure(add, "151", "9");
		assertEquals("身高不太对哦", ShadowToast.getTextOfLatestToast());
		measure(add, "75", "1.9");
		assertEquals("体重不太对哦", ShadowToast.getTextOfLatestToast());
		measure(add, "75", "9");
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
		// The condition never holds, so this waits out the 500 given to await, leaving time for
		// any request the form might have sent.
		await(() -> false, 500);
		assertTrue(GrowthArea.records.isEmpty());
		// No growth record exists and no request with code 210004 was sent, so all three refusals
		// stayed on the device.
		assertTrue(BackendServer.requests.stream().noneMatch(r -> r.get("uri").getAsString().endsWith("210004")));
	}

	@Test
	public void measurementThatIsNoNumberIsRefusedOnScreen() {
		Activity log = records(home());
		log.findViewById(R.id.tv_add).performClick();
		// A lone dot is no number, and it is refused with the same message as an out-of-range
		// height.
		measure(follow(log), ".", "9");
		assertEquals("身高不太对哦", ShadowToast.getTextOfLatestToast());
	}
}
