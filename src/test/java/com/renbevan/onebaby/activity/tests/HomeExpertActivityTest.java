/*
 * Exercises the experts screen against the test backend. It covers the expert list and the detail
 * screen it opens, paging of that list when a page fails or the backend goes away, leaving the
 * screen before a refused request returns, the video grid and its player, and the my-questions
 * list. Tests steer the backend through BackendServer's static handlers, requests, seed, tokens
 * and busy fields and through ExpertArea.questions. This shared state is changed before the screen
 * is built or before the next pull, so the order of steps in each test matters.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.ProblemDetailActivity;
import com.renbevan.onebaby.activity.zjzx_player.MobilePlayerWSWYActivity;
import com.renbevan.onebaby.bean.Video;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;
import com.renbevan.onebaby.fragment.ExpertListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.ExpertArea;

public class HomeExpertActivityTest extends AppTest {

	/** The experts screen as the home tab opens it, after a parent's login. */
	public static HomeExpertActivity experts() {
		// The screen is built only after sign-in, so its first requests carry this parent's login.
		signIn("13800000002", "5003");
		return Robolectric.buildActivity(HomeExpertActivity.class).setup().get();
	}

	/** Taps the row of a pull-to-refresh list or grid inside the given view. */
	public static void tap(Activity screen, int id, int position) {
		// The id names the PullToRefreshBase wrapper rather than the list, so the inner
		// AdapterView is fetched with getRefreshableView. The same helper serves both the list and
		// the grid.
		AdapterView<?> list = (AdapterView<?>) ((PullToRefreshBase<?>) screen.findViewById(id)).getRefreshableView();
		list.performItemClick(null, position, 0);
	}

	@Test
	public void expertListOpensTheTappedExpert() {
		HomeExpertActivity screen = experts();
		assertTrue(shows(screen, "刘芳"));
		// Row 2 is the expert whose profile shows 营养师.
		tap(screen, R.id.list_view, 2);
		Activity detail = follow(screen);
		assertTrue(detail instanceof HomeExpertDetailActivity);
		assertTrue(shows(detail, "营养师"));
	}

	@Test
	public void expertPageThatFailedIsAskedAgainByTheNextPull() {
		HomeExpertActivity screen = experts();
		assertTrue(shows(screen, "刘芳"));
		// The list lives in the fragment added under the tag "list". Calling its pull-up handler
		// directly asks for the next page without a gesture.
		ExpertListFragment list = (ExpertListFragment) screen.getFragmentManager().findFragmentByTag("list");
		// Overriding the handler keyed 208102 makes the next expert-list page come back with code
		// 9999 and this message, so that page fails.
		BackendServer.handlers.put("208102", call -> BackendServer.reply("9999", "服务器繁忙"));
		list.onPullUpToRefresh(null);
		assertTrue(await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast())));
		// With the override removed, the next pull gets the backend's normal reply again.
		BackendServer.handlers.remove("208102");
		list.onPullUpToRefresh(null);
		// The reply arrives after the call returns, so the test waits for the toast instead of
		// checking it at once.
		assertTrue(await(() -> "没有更多的数据".equals(ShadowToast.getTextOfLatestToast())));
		// The last request must still carry perpage 2, which shows the failure did not move the
		// list on past the page that failed.
		assertEquals(2, BackendServer.requests.get(BackendServer.requests.size() - 1).getAsJsonObject("ebData").getAsJsonObject("msgHead").get("perpage").getAsInt());
	}

	@Test
	public void expertListOfflineAtTheNextPageDropsTheShownRows() {
		HomeExpertActivity screen = experts();
		assertTrue(shows(screen, "刘芳"));
		ExpertListFragment list = (ExpertListFragment) screen.getFragmentManager().findFragmentByTag("list");
		// Here the backend answers with a 502 HTML page instead of JSON. This bad reply must leave
		// the rows already shown in place, unlike the lost connection below.
		BackendServer.handlers.put("208102", call -> BackendServer.html("502", "Bad Gateway"));
		list.onPullUpToRefresh(null);
		assertTrue(shows(screen, "程序在访问网络过程中出现异常！"));
		assertTrue(texts(screen).contains("刘芳"));
		// Stopping the server makes the next pull a connection failure. That failure shows its own
		// message and, unlike the bad reply, empties the list.
		BackendServer.stop();
		list.onPullUpToRefresh(null);
		assertTrue(shows(screen, "网络连接错误"));
		// The rows may be cleared after the message appears, so the test waits for them to go.
		assertTrue(await(() -> !texts(screen).contains("刘芳")));
	}

	@Test
	public void leavingBeforeTheRefusedListKeepsTheAppRunning() {
		signIn("13800000002", "5003");
		BackendServer.tokens.clear();// the session ended (a password change)
		// Only create and start run, without the full setup, so the screen can be stopped and
		// destroyed while the list's request is still outstanding.
		ActivityController<HomeExpertActivity> screen = Robolectric.buildActivity(HomeExpertActivity.class).create().start();
		screen.stop().destroy();// left before the list's request went out
		// The test waits until a request whose uri ends in 208102 has reached the backend and busy
		// reads zero. By then the refused reply has arrived after the screen was destroyed.
		assertTrue(await(() -> BackendServer.requests.stream().anyMatch(r -> r.get("uri").getAsString().endsWith("208102")) && BackendServer.busy.get() == 0));
		await(() -> false, 200);// the late reply is taken
	}

	@Test
	public void videoPlaysAndItsPositionComesBack() {
		HomeExpertActivity screen = experts();
		// Tapping the video view switches the screen to its video grid.
		screen.findViewById(R.id.home_expert_video_view).performClick();
		assertTrue(shows(screen, "婴儿夜醒怎么办"));
		tap(screen, R.id.pullToRefreshGridView, 0);
		// The player is started asynchronously, so the test waits for an intent. peek leaves that
		// intent queued, so follow can still open the player.
		assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
		Intent started = shadowOf(screen).peekNextStartedActivity();
		MobilePlayerWSWYActivity player = (MobilePlayerWSWYActivity) follow(screen);
		assertTrue(shows(player, "王静128婴儿夜醒怎么办"));
		VideoView view = (VideoView) player.findViewById(R.id.player_video_view);
		// The test fires the player's prepared listener by hand, so that seekTo can set a 5000 ms
		// position for onBackPressed to return.
		shadowOf(view).getOnPreparedListener().onPrepared(null);
		view.seekTo(5000);
		player.onBackPressed();
		// The player's result code and intent are handed back to the experts screen, paired with
		// the intent that started the player.
		shadowOf(screen).receiveResult(started, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
		tap(screen, R.id.pullToRefreshGridView, 0);
		assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
		// The next start of the same video must carry playedTime 5000, the position the player
		// returned.
		assertEquals(5000, ((Video) shadowOf(screen).getNextStartedActivity().getSerializableExtra("video")).getPlayedTime());
	}

	@Test
	public void videoWithoutAddressOrListWithoutVideos() {
		HomeExpertActivity screen = experts();
		screen.findViewById(R.id.home_expert_video_view).performClick();
		assertTrue(shows(screen, "辅食怎么加"));
		tap(screen, R.id.pullToRefreshGridView, 1);
		// Row 1 of the grid has no usable address, so only this toast appears and no player is
		// started.
		assertTrue(await(() -> "直播地址有误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Seeding an empty videos array before building a fresh screen makes its video grid load
		// no rows.
		BackendServer.seed.add("videos", new JsonArray());
		HomeExpertActivity empty = Robolectric.buildActivity(HomeExpertActivity.class).setup().get();
		empty.findViewById(R.id.home_expert_video_view).performClick();
		assertTrue(shows(empty, "暂时没有数据"));
	}

	@Test
	public void myQuestionsOpenTheThread() {
		HomeExpertActivity screen = experts();
		screen.findViewById(R.id.home_expert_mine_question_view).performClick();
		assertTrue(shows(screen, "问题：一岁宝宝挑食"));
		tap(screen, R.id.list_homeexpert_listview, 1);
		Activity thread = follow(screen);
		assertTrue(thread instanceof ProblemDetailActivity);
		// The thread gets the tapped row's bean through its intent, and Q1002 is the question in
		// row 1.
		assertEquals("Q1002", ((HomeQuestionBean) thread.getIntent().getSerializableExtra("data")).getUserquestionid());
		assertTrue(shows(thread, "把蔬菜切碎拌进米饭里试试。"));
	}

	@Test
	public void noQuestionsShowsTheEmptyView() {
		// Emptying the shared question store before the screen loads makes the my-questions list
		// come back with nothing.
		ExpertArea.questions.clear();
		HomeExpertActivity screen = experts();
		screen.findViewById(R.id.home_expert_mine_question_view).performClick();
		assertTrue(shows(screen, "暂时没有数据"));
	}
}
