/*
 * Checks the featured-posts screen of a circle. It lists only the featured posts of the circle
 * named by the classid extra, or shows its empty view when there are none. Tapping a row opens
 * that post, with the post passed in the "bean" extra.
 */
package com.renbevan.onebaby.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleCreamActivityTest extends AppTest {

	/**
	 * Signs in as a parent, then opens the screen with the classid extra. The class name is set so
	 * the intent carries a component, as an intent that started the screen would.
	 */
	static CircleCreamActivity featured(String classid) {
		signIn("13800000002", "5003");
		return Robolectric.buildActivity(CircleCreamActivity.class, new Intent().putExtra("classid", classid)
				.setClassName("com.renbevan.onebaby", CircleCreamActivity.class.getName())).setup().get();
	}

	@Test
	public void onlyTheCirclesFeaturedPostsAreListedAndATapOpensOne() {
		CircleCreamActivity cream = featured("Q01");
		ListView list = (ListView) cream.findViewById(R.id.listView);
		assertTrue(await(() -> list.getAdapter().getCount() == 1));
		// A null view is enough here, because the screen's handler works from the position.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(cream).getNextStartedActivity();
		assertEquals(ForumHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("夜醒怎么办", ((CircleDetailBean) next.getSerializableExtra("bean")).getTitle());
	}

	@Test
	public void aCircleWithoutFeaturedPostsShowsTheEmptyView() {
		// This circle has no featured posts, so the test waits for the empty layout to show rather
		// than for rows.
		CircleCreamActivity cream = featured("Q02");
		assertTrue(await(() -> cream.findViewById(R.id.circle_cream_empty_layout).getVisibility() == View.VISIBLE));
		assertEquals(0, ((ListView) cream.findViewById(R.id.listView)).getAdapter().getCount());
	}
}
