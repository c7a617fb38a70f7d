/*
 * Tests the search screen SearchSeekActivity: search builds it from the given intent, types a word
 * and taps the search view. The tag extra sets the scope. From SearchActivity, results are
 * articles opened in CyclopediaContentActivity under a data extra. From CircleDetailActivity with
 * a classid, they are that circle's posts opened in ForumHomeActivity under a bean extra. The
 * tests check result order, the empty view when nothing in the circle matches, and that a second
 * search on the same screen lists results.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchSeekActivityTest extends AppTest {

	static SearchSeekActivity search(Intent intent, String word) {
		SearchSeekActivity screen = Robolectric.buildActivity(SearchSeekActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.search_seek_edit)).setText(word);
		// The search runs on the tap, not on typing, so the text must be set first.
		screen.findViewById(R.id.search_seek_view).performClick();
		return screen;
	}

	@Test
	public void aWordListsTheMatchingArticlesNewestFirstAndATapOpensOne() {
		signIn("13800000002", "5003");
		Intent intent = new Intent().putExtra("tag", "SearchActivity");
		SearchSeekActivity screen = search(intent.setClassName("com.renbevan.onebaby", SearchSeekActivity.class.getName()), "辅食");
		ListView list = (ListView) screen.findViewById(R.id.search_seek_list);
		// Two articles match and the newer comes first, so W001's title is second and position 1
		// opens it.
		assertTrue(await(() -> list.getAdapter().getCount() == 2));
		assertEquals("第一口辅食吃什么", ((CircleDetailBean) list.getAdapter().getItem(0)).getTitle());
		assertEquals("辅食添加的顺序", ((CircleDetailBean) list.getAdapter().getItem(1)).getTitle());
		// A null view is enough, and the item is picked by position alone.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CyclopediaContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("W001", ((CircleDetailBean) next.getSerializableExtra("data")).getContentid());
	}

	@Test
	public void aCirclesSearchStaysInTheCircleAndNoMatchShowsTheEmptyView() {
		signIn("13800000002", "5003");
		Intent intent = new Intent().putExtra("tag", "CircleDetailActivity").putExtra("classid", "Q01");
		intent.setClassName("com.renbevan.onebaby", SearchSeekActivity.class.getName());
		SearchSeekActivity screen = search(intent, "南瓜");// a post of another circle
		assertTrue(await(() -> screen.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
		// replace strips the separators visibleTexts adds, leaving only the empty layout's text.
		assertEquals("没有找到相关的内容", visibleTexts(screen.findViewById(R.id.ll_filed_layout)).replace(" |", ""));
		((EditText) screen.findViewById(R.id.search_seek_edit)).setText("入园");
		// The same screen searches again, with a word that matches a post in Q01.
		screen.findViewById(R.id.search_seek_view).performClick();
		ListView list = (ListView) screen.findViewById(R.id.search_seek_list);
		assertTrue(await(() -> list.getAdapter().getCount() == 1));
		// Position 0 is the only result, T002, which goes to ForumHomeActivity under the bean
		// extra.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ForumHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("T002", ((CircleDetailBean) next.getSerializableExtra("bean")).getContentid());
	}
}
