/*
 * Opens the points screen, follows its tap to the detail screen and checks that the detail's pager
 * has two pages, selected by its two tabs. The tap and followTo helpers come from
 * HomeReordActivityTest.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.followTo;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyIntegralActivityTest extends AppTest {

	@Test
	public void pointsOpenTheDetailWhoseTabsTurnItsPages() {
		MyIntegralActivity points = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
		tap(points, R.id.tv_integral);
		MyIntegralDetailActivity detail = followTo(points, MyIntegralDetailActivity.class);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.id_viewpager);
		// tab_rule selects page 1 and tab_data page 0; they are tapped in that order so each tap
		// actually moves the pager.
		assertEquals(2, pager.getAdapter().getCount());
		tap(detail, R.id.tab_rule);
		assertEquals(1, pager.getCurrentItem());
		tap(detail, R.id.tab_data);
		assertEquals(0, pager.getCurrentItem());
	}
}
