/*
 * Tests the survey list screen against the local BackendServer: the pending and answered lists,
 * empty and refused replies, paging, network failures, leaving early and recreation. surveys()
 * builds and fully starts HomeSurveyActivity for whatever login signIn saved. Tests change the
 * server's seed, tokens or handlers before or after building it to steer what the list request
 * gets back. find() and tapRow() look up shown text in the view tree and click the list row that
 * holds it, and other test classes reuse surveys() and find().
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.fragment.HomeSurveyNoListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class HomeSurveyActivityTest extends AppTest {

	static HomeSurveyActivity surveys() {
		return Robolectric.buildActivity(HomeSurveyActivity.class).setup().get();
	}

	/** The first shown view under root whose text is the given one, or null. */
	public static View find(View root, String text) {
		// A view matches only if it is a TextView, is shown and has exactly this text. isShown()
		// also needs every ancestor visible, so text on a hidden list does not count.
		if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString()))
			return root;
		// Children are searched in order and each subtree fully before the next, so the first
		// match in depth-first order wins. A leaf that does not match returns null.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Taps the list row that shows the text. */
	public static void tapRow(Activity screen, String text) {
		// If the text is not shown, row is null and the loop below throws a NullPointerException.
		View row = find(screen.getWindow().getDecorView(), text);
		// Climbs until the parent is the AdapterView itself, because getPositionForView and
		// performItemClick expect the row, not a view inside it.
		while (!(row.getParent() instanceof AdapterView))
			row = (View) row.getParent();
		AdapterView<?> rows = (AdapterView<?>) row.getParent();
		rows.performItemClick(row, rows.getPositionForView(row), 0);
	}

	@Test
	public void pendingListsUnansweredAndDoneListsAnswered() {
		signIn("13800000002", "5003");
		HomeSurveyActivity screen = surveys();
		// With this login's seed the pending list holds one survey marked expired. The answered
		// one appears only after the cancel view switches lists.
		assertTrue(shows(screen, "宝宝生活习惯调查"));
		assertTrue(shows(screen, "已过期"));
		assertFalse(visibleTexts(screen.getWindow().getDecorView()).contains("家庭教育方式调查"));
		screen.findViewById(R.id.home_survey_cancle_view).performClick();
		assertTrue(shows(screen, "提交时间2026-12-01 10:00"));
		assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("家庭教育方式调查"));
	}

	@Test
	public void emptyAndRefusedListsShowTheEmptyView() {
		signIn("13800000002", "5003");
		// Replacing the seed's "surveys" member with an empty array makes the next list request
		// return no rows, so the empty view shows.
		BackendServer.seed.add("surveys", new JsonArray());
		assertTrue(shows(surveys(), "暂时没有数据"));
		BackendServer.tokens.clear();// the session ended (a password change)
		// With every token cleared, a new screen's request is refused, and the list shows the
		// server's login-expired message instead of rows.
		assertTrue(shows(surveys(), "登录已失效，请重新登录"));
	}

	@Test
	public void pendingListLoadsTheNextPageUntilTheEnd() {
		signIn("13800000002", "5003");
		JsonArray surveys = BackendServer.seed.getAsJsonArray("surveys");
		// Adds 14 copies of the first seeded survey, each with its own questionid from P0 to P13.
		for (int i = 0; i < 14; i++) {
			JsonObject copy = surveys.get(0).getAsJsonObject().deepCopy();
			copy.addProperty("questionid", "P" + i);
			surveys.add(copy);
		}
		HomeSurveyActivity screen = surveys();
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_list)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter. The wrapped
		// adapter counts only data rows, not the header and footer.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertTrue(await(() -> rows.getCount() == 15));
		HomeSurveyNoListFragment pending = (HomeSurveyNoListFragment) screen.getFragmentManager().findFragmentById(R.id.content);
		// onPullUpToRefresh is called directly with null in place of the gesture. The first page
		// shows 15 rows and the next brings one more. A third pull gets nothing, shows the no-more
		// toast and leaves 16.
		pending.onPullUpToRefresh(null);
		assertTrue(await(() -> rows.getCount() == 15 + 1));
		pending.onPullUpToRefresh(null);
		assertTrue(await(() -> "没有更多的数据".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(16, rows.getCount());
	}

	@Test
	public void pendingListOfflineAtTheNextPageDropsTheShownRows() {
		signIn("13800000001", "5002");
		HomeSurveyActivity screen = surveys();
		assertTrue(shows(screen, "宝宝生活习惯调查"));
		HomeSurveyNoListFragment pending = (HomeSurveyNoListFragment) screen.getFragmentManager().findFragmentById(R.id.content);
		// Requests to 205101 now get an HTML 502 page. The next page fails with the network-error
		// toast, and the rows already shown stay.
		BackendServer.handlers.put("205101", call -> BackendServer.html("502", "Bad Gateway"));
		pending.onPullUpToRefresh(null);
		assertTrue(shows(screen, "程序在访问网络过程中出现异常！"));
		assertTrue(texts(screen).contains("宝宝生活习惯调查"));
		// With the server stopped the next page fails to connect, and this time the shown rows are
		// dropped.
		BackendServer.stop();
		pending.onPullUpToRefresh(null);
		assertTrue(shows(screen, "网络连接错误"));
		assertTrue(await(() -> !texts(screen).contains("宝宝生活习惯调查")));
	}

	@Test
	public void leavingBeforeTheRefusedPendingListKeepsTheAppRunning() {
		signIn("13800000002", "5003");
		BackendServer.tokens.clear();// the session ended (a password change)
		// create, start and resume without visible(), and then destroy, so the screen is gone
		// before the list reply is handled.
		ActivityController<HomeSurveyActivity> screen = Robolectric.buildActivity(HomeSurveyActivity.class).create().start().resume();
		screen.pause().stop().destroy();// left before the list's request went out
		// Waits until the 205101 request was made and BackendServer.busy is back to 0.
		assertTrue(await(() -> BackendServer.requests.stream().anyMatch(r -> r.get("uri").getAsString().endsWith("205101")) && BackendServer.busy.get() == 0));
		await(() -> false, 200);// the late reply is taken
	}

	@Test
	public void listsWithoutSavedLoginShowTheRefusal() {
		// No signIn here, so no login is saved, yet the screen still asks and shows the refusal.
		// Switching lists then sends 205103.
		HomeSurveyActivity screen = surveys();
		assertTrue(shows(screen, "登录已失效，请重新登录"));
		screen.findViewById(R.id.home_survey_cancle_view).performClick();
		assertTrue(await(() -> BackendServer.requests.stream().anyMatch(r -> r.get("uri").getAsString().endsWith("205103"))));
	}

	@Test
	public void recreatedScreenShowsOneList() {
		signIn("13800000002", "5003");
		// recreate() after setup destroys and rebuilds the activity. The content container must
		// then hold one child, not a second list added on top of the first.
		HomeSurveyActivity screen = Robolectric.buildActivity(HomeSurveyActivity.class).setup().recreate().get();
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.content)).getChildCount());
	}
}
