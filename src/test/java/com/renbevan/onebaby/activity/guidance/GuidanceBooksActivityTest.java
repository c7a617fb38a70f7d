/*
 * Drives the guidance books tab under Robolectric against the in-process backend. Each test signs
 * in and builds the screen through openBooks, waits for the list adapter to fill, and then uses
 * item taps, category switches, pull-down and pull-up refreshes, and server refusals or failures.
 * pull sends a four-event touch gesture to the PullToRefreshListView, so a pull-up first needs one
 * drag to scroll the list to its end. A test can override the backend reply for key 402102 through
 * BackendServer.handlers, and BackendServer.requests records each body sent, which the last two
 * tests read.
 */
package com.renbevan.onebaby.activity.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import server.BackendServer;

public class GuidanceBooksActivityTest extends AppTest {

	/** The tab as the host starts it: categories, then the first category's books; header and footer rows around them. */
	static ListView openBooks(GuidanceBooksActivity[] screen) {
		signIn("13800000002", "5003");
		screen[0] = Robolectric.buildActivity(GuidanceBooksActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) screen[0].findViewById(R.id.gb_listview)).getRefreshableView();
		// Four adapter rows means one header, the first category's two books and one footer, which
		// is why book rows start at position 1.
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
		return list;
	}

	/** Drags the list by dy pixels (down when positive) and lets go, as a user pulls it. */
	static void pull(GuidanceBooksActivity screen, float dy) {
		await(() -> true);// the list laid out again after the last pull, as between two gestures
		PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(R.id.gb_listview);
		long down = SystemClock.uptimeMillis();
		// The touch starts at mid-height, so a drag of either sign stays inside the view.
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
		// With dy 200 the two MOVE events land 50 and then 200 pixels from the start, so the view
		// sees a drag under way before the UP event releases it.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, y + dy / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 10, y + dy, 0));
	}

	@Test
	public void firstCategoryListsItsBooksNewestFirstAndATapOpensTheBook() {
		GuidanceBooksActivity[] books = new GuidanceBooksActivity[1];
		ListView list = openBooks(books);
		GridView grid = (GridView) books[0].findViewById(R.id.mygrid);
		// visibleTexts joins the grid's texts with " | ", one per category cell.
		assertEquals("0-6个月 | 7-12个月 |", visibleTexts(grid));
		assertEquals("母乳喂养要点", ((CircleDetailBean) list.getAdapter().getItem(1)).getTitle());
		assertEquals("新生儿的睡眠", ((CircleDetailBean) list.getAdapter().getItem(2)).getTitle());
		// Position 2 is the second book because position 0 is the header row; this book carries
		// contentid K001.
		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(books[0]).getNextStartedActivity();
		assertEquals(GuideBooksDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("K001", ((CircleDetailBean) next.getSerializableExtra("data")).getContentid());
	}

	@Test
	public void anEmptyCategoryShowsTheEmptyViewAndAPullPastTheLastPageKeepsTheList() {
		GuidanceBooksActivity[] books = new GuidanceBooksActivity[1];
		ListView list = openBooks(books);
		// The pull-up callback is called directly with a null view, with no gesture involved.
		books[0].onPullUpToRefresh(null);
		assertTrue(await(() -> books[0].getString(R.string.loadmore_nodata_warnning).equals(ShadowToast.getTextOfLatestToast())));
		// The list is unchanged when no further page exists: the header, two books and footer are
		// still there.
		assertEquals(4, list.getAdapter().getCount());
		GridView grid = (GridView) books[0].findViewById(R.id.mygrid);
		// Grid position 1 selects the second category, which has no books, so only the header and
		// footer remain and the count drops to 2.
		grid.performItemClick(null, 1, 0);
		assertTrue(await(() -> list.getAdapter().getCount() == 2));
		assertEquals(View.VISIBLE, books[0].findViewById(R.id.ll_filed_layout).getVisibility());
	}

	@Test
	public void aRefreshTheServerRefusesKeepsTheBooksShownAndATapOpensOne() {
		GuidanceBooksActivity[] books = new GuidanceBooksActivity[1];
		ListView list = openBooks(books);
		// For this test the 402102 request gets an error code and a message, and that message is
		// what the toast must show.
		BackendServer.handlers.put("402102", call -> BackendServer.reply("0001", "加载失败"));
		pull(books[0], 200);
		assertTrue(await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(4, list.getAdapter().getCount());
		// Position 1 is still bound to the first book after the refused refresh, so the old data
		// was kept.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(books[0]).getNextStartedActivity();
		assertEquals(GuideBooksDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("母乳喂养要点", ((CircleDetailBean) next.getSerializableExtra("data")).getTitle());
	}

	@Test
	public void aPullWhileOfflineEndsAndTheNextPullUpAsksForTheSamePage() {
		GuidanceBooksActivity[] books = new GuidanceBooksActivity[1];
		openBooks(books);
		PullToRefreshListView view = (PullToRefreshListView) books[0].findViewById(R.id.gb_listview);
		ConnectivityManager connectivity = (ConnectivityManager) books[0].getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network the app treats itself as offline; the saved NetworkInfo is
		// restored later.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		pull(books[0], 200);
		// An offline pull-down must end at once and not leave the list stuck in its refreshing
		// state.
		assertFalse(view.isRefreshing());
		pull(books[0], -200);// the drag scrolls the list to its end
		pull(books[0], -200);// and one there is a pull up
		assertEquals(books[0].getString(R.string.connect_error_warnning), ShadowToast.getTextOfLatestToast());
		assertFalse(view.isRefreshing());
		shadowOf(connectivity).setActiveNetworkInfo(online);
		// The request count is saved so the test can check that reconnecting sends exactly one new
		// request.
		int sent = BackendServer.requests.size();
		pull(books[0], -200);
		assertTrue(await(() -> books[0].getString(R.string.loadmore_nodata_warnning).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(sent + 1, BackendServer.requests.size());
		// The one request sent after reconnecting carries msgHead.perpage "2".
		assertEquals("2", BackendServer.requests.get(sent).getAsJsonObject("ebData").getAsJsonObject("msgHead").get("perpage").getAsString());
	}

	@Test
	public void aPullUpTheServerCannotAnswerIsAskedForAgainByTheNext() {
		GuidanceBooksActivity[] books = new GuidanceBooksActivity[1];
		openBooks(books);
		PullToRefreshListView view = (PullToRefreshListView) books[0].findViewById(R.id.gb_listview);
		// This handler answers with an HTML 502 page instead of a JSON body, so the reply cannot
		// be parsed.
		BackendServer.handlers.put("402102", call -> BackendServer.html("502", "Bad Gateway"));
		int sent = BackendServer.requests.size();
		pull(books[0], -200);// to the list's end
		pull(books[0], -200);
		assertTrue(await(() -> BackendServer.requests.size() > sent && !view.isRefreshing()));// the failure is taken: a pull while refreshing is ignored
		// Removing the handler restores the backend's normal reply for the next pull-up.
		BackendServer.handlers.remove("402102");
		pull(books[0], -200);
		assertTrue(await(() -> books[0].getString(R.string.loadmore_nodata_warnning).equals(ShadowToast.getTextOfLatestToast())));
		// The retry after the failed pull-up again carries perpage "2", the same value the offline
		// test sees.
		assertEquals("2", BackendServer.requests.get(BackendServer.requests.size() - 1).getAsJsonObject("ebData").getAsJsonObject("msgHead").get("perpage").getAsString());
	}
}
