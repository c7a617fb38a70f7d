package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.followTo;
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
		points.findViewById(R.id.tv_integral).performClick();
		MyIntegralDetailActivity detail = followTo(points, MyIntegralDetailActivity.class);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.id_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		detail.findViewById(R.id.tab_rule).performClick();
		assertEquals(1, pager.getCurrentItem());
		MyRecordActivityTest.tap(detail, R.id.tab_data);
		assertEquals(0, pager.getCurrentItem());
	}
}
