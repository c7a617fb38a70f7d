/*
 * Drives the children-help screen for a signed-in parent through one path: it checks the shown
 * name, checks that home_help_listview starts empty while the all-publish list has rows, taps that
 * list's first row and reads the started intent, then opens search from the icon and searches for
 * a typed text, expecting the same name in the results.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.SearchSeekActivity;
import com.renbevan.onebaby.bean.home.HomeHelpBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeChildrenhelpActivityTest extends AppTest {

	@Test
	public void allNoticesOpenAndSearchOpensTheSearchScreen() {
		signIn("13800000002", "5003");
		Activity screen = Robolectric.buildActivity(HomeChildrenhelpActivity.class).setup().get();
		assertTrue(shows(screen, "张小乐"));
		// The first list must have no rows, so the only row tapped below comes from the
		// all-publish list.
		assertEquals(0, ((ListView) screen.findViewById(R.id.home_help_listview)).getAdapter().getCount());
		ListView all = (ListView) screen.findViewById(R.id.home_help_all_publish_listview);
		// A null view is enough here, because the item-click listener is reached by position
		// alone.
		all.performItemClick(null, 0, 0);
		// getNextStartedActivity takes this intent off the shadow's queue, so it is no longer
		// pending when the search icon starts the next screen.
		Intent item = shadowOf(screen).getNextStartedActivity();
		assertEquals("all", item.getStringExtra("tag"));
		assertEquals("F1001", ((HomeHelpBean) item.getSerializableExtra("data")).getFchildreleaseid());
		screen.findViewById(R.id.home_childred_help_search_img).performClick();
		Activity search = follow(screen);
		assertTrue(search instanceof SearchSeekActivity);
		((EditText) search.findViewById(R.id.search_seek_edit)).setText("红色外套");
		search.findViewById(R.id.search_seek_view).performClick();
		assertTrue(shows(search, "张小乐"));
	}
}
