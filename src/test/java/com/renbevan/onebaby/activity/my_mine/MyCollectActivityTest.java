/*
 * Checks the favourites screen of a signed-in parent against the test backend's
 * ChildArea.favourites list, which both tests read or change. The first test waits for the entries
 * to load and taps a post row, expecting the forum screen to open with that post. It then deletes
 * the entry through the row's swipe menu, expecting it gone from both the screen and the backend
 * list. The second test empties the list before sign-in and expects the empty view.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ChildArea;

public class MyCollectActivityTest extends AppTest {

	@Test
	public void favouritesAreListedAndOpenByTheirKind() {
		signIn("13800000002", "5003");
		Activity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		// The list fills after an asynchronous load, so only this first check waits; the next line
		// reads rows that are already loaded.
		assertTrue(await(() -> texts(collect).contains("入园准备清单")));
		assertTrue(texts(collect).contains("母乳喂养要点") && texts(collect).contains("宝宝喝水多少合适"));
		ListView list = ((PullToRefreshListView) collect.findViewById(R.id.collect_listview)).getRefreshableView();
		View post = null;
		// Only rows currently laid out are children of the ListView, so the post must be among
		// them; if no visible row matches, post stays null.
		for (int i = 0; i < list.getChildCount(); i++)
			if (visibleTexts(list.getChildAt(i)).contains("入园准备清单"))
				post = list.getChildAt(i);
		post.findViewById(R.id.view_1).performClick();
		Intent forum = shadowOf(collect).getNextStartedActivity();
		// Other activities may have been started before the tap, so started intents are drained
		// until the one for ForumHomeActivity turns up.
		while (!ForumHomeActivity.class.getName().equals(forum.getComponent().getClassName()))
			forum = shadowOf(collect).getNextStartedActivity();
		assertEquals("T002", ((CircleDetailBean) forum.getSerializableExtra("bean")).getContentid());
		post.findViewById(R.id.menu).performClick();// swiped open: delete
		assertTrue(await(() -> !texts(collect).contains("入园准备清单") && texts(collect).contains("母乳喂养要点")));
		// The delete is checked in the backend list as well, not only on screen.
		assertEquals(2, ChildArea.favourites.size());
	}

	@Test
	public void noFavouritesShowTheEmptyView() {
		// Cleared before sign-in so the very first load returns no favourites.
		ChildArea.favourites.clear();
		signIn("13800000002", "5003");
		Activity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		assertTrue(await(() -> collect.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE && texts(collect).contains("暂时没有数据")));
	}
}
