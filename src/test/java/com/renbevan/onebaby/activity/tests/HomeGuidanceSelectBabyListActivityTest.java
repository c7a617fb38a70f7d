/*
 * Opens the baby chooser with an empty intent, which shows its built-in demo names grouped under
 * letter headers. It then checks both the rows and the overlay that a touch on the letter bar
 * shows.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;

import org.junit.Test;

public class HomeGuidanceSelectBabyListActivityTest extends GuidanceTest {

	@Test
	public void demoListShowsItsNamesUnderTheirLetters() {
		HomeGuidanceSelectBabyListActivity screen = start(HomeGuidanceSelectBabyListActivity.class, new Intent());
		ListView list = (ListView) screen.findViewById(R.id.city_list);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.append(visibleTexts(list.getAdapter().getView(i, null, list))).append(' ');
		// Each row's visible texts are joined in adapter order, so every header appears as its own
		// entry just before the names it groups.
		assertEquals("X | 夏雨 | C | 陈刚 | Z | 涨价了 | W | 我爱你 | 我续保 | L | 绿的 | 律法我 | 拉伸法 | 略微请 |", rows.toString().trim());
		View bar = screen.findViewById(R.id.cityLetterListView);
		// The y coordinate is the middle of slot 11 when the bar's height is split into 27 equal
		// slots, and the test expects that spot to select L.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, (11 + 0.5f) / 27 * bar.getHeight(), 0));
		assertEquals("L", ((TextView) screen.findViewById(R.id.overlay)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.overlay).getVisibility());
	}
}
