/*
 * Tests the encyclopedia tab SearchActivity. After loading, it shows the first type's classes as
 * radio buttons and three articles for the first class. Checking the second class reloads the
 * list. A row tap starts CyclopediaContentActivity with an article bean, and the search icon
 * starts SearchSeekActivity with the caller's name as its tag.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

public class SearchActivityTest extends AppTest {

	@Test
	public void aTypesClassesListTheirArticlesAndATapOpensTheArticle() {
		signIn("13800000002", "5003");
		SearchActivity tab = Robolectric.buildActivity(SearchActivity.class).setup().get();
		RadioGroup classes = (RadioGroup) tab.findViewById(R.id.rg_nav_content);
		ListView list = ((PullToRefreshListView) tab.findViewById(R.id.list_bibles_view)).getRefreshableView();
		assertTrue(await(() -> list.getAdapter().getCount() == 3));
		// the gallery's own selection of the first type loads its first class again: let that reply land too
		assertTrue(await(() -> BackendServer.requests.stream().filter(r -> r.get("uri").getAsString().endsWith("402102")).count() == 2));
		// The condition never holds, so this call only lets time pass for the late reply.
		await(() -> false, 1000);
		// The expected string holds the two class labels in order, each followed by the separator
		// that visibleTexts puts after a text.
		assertEquals("辅食 | 饮水 |", visibleTexts(classes));
		assertEquals("第一口辅食吃什么", ((CircleDetailBean) list.getAdapter().getItem(1)).getTitle());
		((RadioButton) classes.getChildAt(1)).setChecked(true);
		// The count stays 3 across the switch, so the wait ends only once item 1 is W004 from the
		// second class.
		assertTrue(await(() -> list.getAdapter().getCount() == 3 && "W004".equals(((CircleDetailBean) list.getAdapter().getItem(1)).getContentid())));
		list.performItemClick(null, 1, 0);
		Intent article = shadowOf(tab).getNextStartedActivity();
		assertEquals(CyclopediaContentActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("夏天怎样给宝宝补水", ((CircleDetailBean) article.getSerializableExtra("data")).getTitle());
		tab.findViewById(R.id.specicl_search_img).performClick();
		Intent search = shadowOf(tab).getNextStartedActivity();
		assertEquals(SearchSeekActivity.class.getName(), search.getComponent().getClassName());
		// The tag extra tells the search screen which screen started it; SearchSeekActivityTest
		// uses the same value.
		assertEquals("SearchActivity", search.getStringExtra("tag"));
	}
}
