/*
 * Checks the circle detail screen reached from the circle home. It lists the circle's posts, opens
 * a post on tap, and offers a popup menu that opens the circle's other screens or leaves and
 * rejoins it. The static helpers here are also used by the other circle tests. They need a
 * signed-in user first, and a circle opened through openCircle before posts, tapPost or menu are
 * called.
 */
package com.renbevan.onebaby.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.cyclopedia.SearchSeekActivity;
import com.renbevan.onebaby.activity.instant.ParentalActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CircleDetailActivityTest extends AppTest {

	/** Opens the signed-in user's first circle from the circle home, as a tap does; waits for that many posts (0: no wait). */
	public static CircleDetailActivity openCircle(int posts) {
		ParentalActivity home = Robolectric.buildActivity(ParentalActivity.class).setup().get();
		GridView mine = (GridView) home.findViewById(R.id.parental_join_grid);
		assertTrue(await(() -> mine.getAdapter().getCount() > 0));
		mine.performItemClick(null, 0, 0);
		// follow builds the screen that the tap's intent names, with that intent, so the screen
		// gets the extras the home put in it.
		CircleDetailActivity circle = (CircleDetailActivity) follow(home);
		assertTrue(posts == 0 || await(() -> posts(circle).getAdapter().getCount() == posts));
		return circle;
	}

	public static ListView posts(CircleDetailActivity circle) {
		return (ListView) circle.findViewById(R.id.listview);
	}

	/** Taps the post's body, as a reader does; returns the post the screen opened. */
	public static CircleDetailBean tapPost(CircleDetailActivity circle, int position) {
		// The row is built straight from the adapter, so the tap does not depend on the ListView
		// having laid out its children. It taps the content area inside the row, not the row
		// itself.
		posts(circle).getAdapter().getView(position, null, posts(circle)).findViewById(R.id.circle_detail_content_layout).performClick();
		Intent next = shadowOf(circle).getNextStartedActivity();
		assertEquals(ForumHomeActivity.class.getName(), next.getComponent().getClassName());
		return (CircleDetailBean) next.getSerializableExtra("bean");
	}

	/**
	 * Each call taps the header again and takes the newest popup, so every entry is reached from a
	 * freshly opened menu.
	 */
	static View menu(CircleDetailActivity circle, int entry) {
		circle.findViewById(R.id.circle_right_layout).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return menu.getContentView().findViewById(entry);
	}

	@Test
	public void aCirclesPostsAreListedNewestFirstAndATapOpensThePost() {
		signIn("13800000002", "5003");
		CircleDetailActivity circle = openCircle(2);
		// Row 0 holds the newest post, and the two-post circle puts the other one, T001, at row 1.
		assertEquals("入园准备清单", ((CircleDetailBean) posts(circle).getAdapter().getItem(0)).getTitle());
		assertEquals("T001", tapPost(circle, 1).getContentid());
	}

	@Test
	public void theMenuOpensTheCirclesScreensAndLeavingHidesThePublishButton() {
		signIn("13800000002", "5003");
		CircleDetailActivity circle = openCircle(2);
		// Menu entries and expected screens are paired by index.
		int[] entries = { R.id.tv_seek, R.id.ll_cream, R.id.ll_history, R.id.ll_message, R.id.ll_me };
		Class<?>[] screens = { SearchSeekActivity.class, CircleCreamActivity.class, CircleHistoryRecordActivity.class, CirclePostMessageActivity.class, CircleMineActivity.class };
		for (int i = 0; i < entries.length; i++) {
			menu(circle, entries[i]).performClick();
			Intent next = shadowOf(circle).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Every entry passes the circle's id except the history entry, index 2, which passes
			// no classid.
			assertEquals(i == 2 ? null : "Q01", next.getStringExtra("classid"));
		}
		menu(circle, R.id.btn_add_circle).performClick();
		// The same menu entry both leaves and joins. A member gets a leave, and the publish button
		// is hidden afterwards.
		assertTrue(await(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.GONE, circle.findViewById(R.id.circle_detail_invitation_publish_img).getVisibility());
		ParentalActivity home = Robolectric.buildActivity(ParentalActivity.class).setup().get();
		ListView recommended = (ListView) home.findViewById(R.id.parental_recommend_list);
		assertTrue(await(() -> recommended.getAdapter().getCount() == 3));// the stand-in kept the leave
		menu(circle, R.id.btn_add_circle).performClick();// joins again
		assertTrue(await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.VISIBLE, circle.findViewById(R.id.circle_detail_invitation_publish_img).getVisibility());
	}
}
