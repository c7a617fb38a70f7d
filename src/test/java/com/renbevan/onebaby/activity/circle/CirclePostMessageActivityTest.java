/*
 * Tests the screen listing comments on the signed-in user's circle posts. messages builds
 * CirclePostMessageActivity for a circle id, the way the circle menu passes it. The first test
 * first posts the user's own comment through HtttpVisit, so the list holds both that comment and
 * one from someone else. It then replies, deletes and opens a post from that list, checking
 * BackendServer.requests for what went out. The second test checks the empty view for a circle
 * with no comments and checks that a pull-to-refresh finishes.
 */
package com.renbevan.onebaby.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.utils.HtttpVisit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import server.BackendServer;

public class CirclePostMessageActivityTest extends AppTest {

	static CirclePostMessageActivity messages(String classid) {
		Intent intent = new Intent().putExtra("classid", classid);// as the circle's menu puts it
		return Robolectric.buildActivity(CirclePostMessageActivity.class, intent.setClassName("com.renbevan.onebaby", CirclePostMessageActivity.class.getName())).setup().get();
	}

	@Test
	public void commentsOnMyPostsCanBeAnsweredMineDeletedAndOpened() {
		LoginBean me = signIn("13800000002", "5003");
		HashMap<String, Object> deal = new HashMap<String, Object>();// the user's own comment, as the post's screen sends it
		deal.put("classid", "Q01");
		deal.put("contentid", "T001");
		deal.put("content", "补充：白天少睡一点");
		// Bbs_Medata_send goes out with request code 402007 and the user's token. The await below
		// holds back building the screen until a request with that code shows in
		// BackendServer.requests, so the new comment exists before the list loads.
		new HtttpVisit(RuntimeEnvironment.getApplication(), true, "402007", me.getToken()).Bbs_Medata_send(new HashMap<String, Object>(), deal, new Handler(Looper.getMainLooper()));
		assertTrue(await(() -> BackendServer.requests.toString().contains("402007")));
		CirclePostMessageActivity screen = messages("Q01");
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
		// The adapter is null until the first load returns, so the null check keeps the count read
		// from throwing.
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
		// Row 1 is another user's comment and row 2 is the user's own; the other user's row hides
		// its delete layout.
		View theirs = list.getAdapter().getView(1, null, list), mine = list.getAdapter().getView(2, null, list);
		assertEquals(View.GONE, theirs.findViewById(R.id.circle_post_msg_delete_layout).getVisibility());
		// Reply opens the bottom input bar, and the reply sent from it must carry that comment's
		// id S2 as rplreviewid.
		theirs.findViewById(R.id.circle_post_msg_reply_view).performClick();
		assertEquals(View.VISIBLE, screen.bottomLayout.getVisibility());
		screen.contentView.setText("谢谢，今晚试试");
		screen.sendView.performClick();
		assertTrue(await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(BackendServer.requests.toString().contains("\"rplreviewid\":\"S2\""));
		mine.findViewById(R.id.circle_post_msg_delete_view).performClick();
		assertTrue(await(() -> list.getAdapter().getCount() == 3));
		// A null view with position 1 and id 0 is enough here; the started ForumHomeActivity must
		// get the tapped post T001 as its bean extra.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ForumHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("T001", ((CircleDetailBean) next.getSerializableExtra("bean")).getContentid());
	}

	@Test
	public void noCommentsShowTheEmptyViewAndAPullEnds() {
		signIn("13800000002", "5003");
		CirclePostMessageActivity screen = messages("Q02");
		assertTrue(await(() -> screen.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
		PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView);
		// setRefreshing puts the list into the refreshing state at once, and the screen must end
		// it when its load returns, even with nothing to show.
		pull.setRefreshing();
		assertTrue(pull.isRefreshing());
		assertTrue(await(() -> !pull.isRefreshing()));
	}
}
