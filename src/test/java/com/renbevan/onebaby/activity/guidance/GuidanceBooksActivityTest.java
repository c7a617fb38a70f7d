package com.renbevan.onebaby.activity.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GuidanceBooksActivityTest extends AppTest {

	/** The tab as the host starts it: categories, then the first category's books; header and footer rows around them. */
	static ListView openBooks(GuidanceBooksActivity[] screen) {
		signIn("13800000002", "5003");
		screen[0] = Robolectric.buildActivity(GuidanceBooksActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) screen[0].findViewById(R.id.gb_listview)).getRefreshableView();
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
		return list;
	}

	@Test
	public void firstCategoryListsItsBooksNewestFirstAndATapOpensTheBook() {
		GuidanceBooksActivity[] books = new GuidanceBooksActivity[1];
		ListView list = openBooks(books);
		GridView grid = (GridView) books[0].findViewById(R.id.mygrid);
		assertEquals("0-6个月 | 7-12个月 |", visibleTexts(grid));
		assertEquals("母乳喂养要点", ((CircleDetailBean) list.getAdapter().getItem(1)).getTitle());
		assertEquals("新生儿的睡眠", ((CircleDetailBean) list.getAdapter().getItem(2)).getTitle());
		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(books[0]).getNextStartedActivity();
		assertEquals(GuideBooksDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("K001", ((CircleDetailBean) next.getSerializableExtra("data")).getContentid());
	}

	@Test
	public void anEmptyCategoryShowsTheEmptyViewAndAPullPastTheLastPageKeepsTheList() {
		GuidanceBooksActivity[] books = new GuidanceBooksActivity[1];
		ListView list = openBooks(books);
		books[0].onPullUpToRefresh(null);
		assertTrue(await(() -> books[0].getString(R.string.loadmore_nodata_warnning).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(4, list.getAdapter().getCount());
		GridView grid = (GridView) books[0].findViewById(R.id.mygrid);
		grid.performItemClick(null, 1, 0);
		assertTrue(await(() -> list.getAdapter().getCount() == 2));
		assertEquals(View.VISIBLE, books[0].findViewById(R.id.ll_filed_layout).getVisibility());
	}
}
