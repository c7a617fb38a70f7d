/*
 * Tests the parents' circle home. Joining a recommended circle moves it to the joined grid and
 * keeps it on the backend, and a tap on a joined circle opens CircleDetailActivity. A load while
 * signed out shows the server's message and the retry view. Back on each tab root, run with
 * MainActivity set as its parent, leads to the host's exit prompt.
 */
package com.renbevan.onebaby.activity.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.circle.CircleDetailActivity;
import com.renbevan.onebaby.activity.cyclopedia.SearchActivity;
import com.renbevan.onebaby.activity.guidance.GuidanceBooksActivity;
import com.renbevan.onebaby.activity.my_mine.MyMeActivity;
import com.renbevan.onebaby.bean.ParentalBean;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class ParentalActivityTest extends AppTest {

	@Test
	public void joiningARecommendedCircleMovesItToMineAndATapOpensTheCircle() {
		signIn("13800000002", "5003");
		ParentalActivity home = Robolectric.buildActivity(ParentalActivity.class).setup().get();
		GridView mine = (GridView) home.findViewById(R.id.parental_join_grid);
		ListView recommended = (ListView) home.findViewById(R.id.parental_recommend_list);
		// Before joining there is one joined circle and two recommended ones.
		assertTrue(await(() -> mine.getAdapter().getCount() == 1 && recommended.getAdapter().getCount() == 2));
		// The row is built from the adapter directly, so it does not depend on the ListView having
		// laid out its children.
		View row = recommended.getAdapter().getView(0, null, recommended);
		assertEquals("辅食交流圈 | 人数:0 | 帖子:2 |", visibleTexts(row));
		row.findViewById(R.id.circle_parental_add_img).performClick();
		assertTrue(await(() -> mine.getAdapter().getCount() == 2));
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The joined circle leaves the recommended list, which drops from 2 rows to 1.
		assertEquals(1, recommended.getAdapter().getCount());
		assertTrue(BackendServer.requests.toString().contains("402006"));
		Activity again = Robolectric.buildActivity(ParentalActivity.class).setup().get();// the stand-in kept the membership
		GridView kept = (GridView) again.findViewById(R.id.parental_join_grid);
		assertTrue(await(() -> kept.getAdapter().getCount() == 2));
		// In the new screen the circle sits at position 1, after the one already joined, and its
		// member count went from 0 to 1.
		assertEquals("辅食交流圈 | 人数:1 | 帖子:2 |", visibleTexts(kept.getAdapter().getView(1, null, kept)));
		// The first screen's grid is tapped at position 1, the circle just joined.
		mine.performItemClick(null, 1, 0);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Q02", ((ParentalBean) next.getSerializableExtra("data")).getClassid());
		// The detail gets the circle as "data" with classid Q02, plus type "0".
		assertEquals("0", next.getStringExtra("type"));
	}

	@Test
	public void aRefusedListShowsTheServersMessageAndTheRetryView() {
		ParentalActivity home = Robolectric.buildActivity(ParentalActivity.class).setup().get();// nobody signed in
		assertTrue(await(() -> home.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnEachTabRootAsksTheHostToConfirmTheExit() {
		signIn("13800000002", "5003");
		for (Class<? extends Activity> tab : Arrays.asList(GuidanceBooksActivity.class, SearchActivity.class, ParentalActivity.class, MyMeActivity.class)) {
			MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();// a fresh host: a second Back within 2 s exits
			Activity root = Robolectric.buildActivity(tab).setup().get();
			shadowOf(root).setParent(host);// as the host's LocalActivityManager starts its tabs (Robolectric's TabHost starts none)
			// Resetting clears toasts from earlier loops, so the assert checks this tab's prompt.
			ShadowToast.reset();
			// onKeyDown returns true for a consumed Back, and the root is not finishing, so the
			// host handles the exit.
			assertTrue(root.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(root.isFinishing());
		}
	}
}
