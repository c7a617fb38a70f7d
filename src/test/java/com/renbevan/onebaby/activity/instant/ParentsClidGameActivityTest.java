/*
 * Drives the parent-child game screen as a signed-in teacher. The first category's list loads, and
 * tapping the second grid entry swaps the list to another category. Tapping a list row then raises
 * a mobile-data warning dialog, and its confirm button starts the detail screen with the chosen
 * item in the "DATA" extra. The detail screen is built from that same intent and must show the
 * item's title.
 */
package com.renbevan.onebaby.activity.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.ellavel.libary.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ParentsClidGameActivityTest extends AppTest {

	@Test
	public void aCategorysGamesAreListedAndATapOpensTheGame() {
		signIn("13800000001", "5002");// a teacher starts at the first category
		ParentsClidGameActivity games = Robolectric.buildActivity(ParentsClidGameActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) games.findViewById(R.id.pc_listview)).getRefreshableView();
		// The list fills asynchronously, so the test waits for an adapter holding three entries
		// before reading any item.
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
		assertEquals("躲猫猫", ((CircleDetailBean) list.getAdapter().getItem(1)).getTitle());
		// Empties the queue of started intents so that the later getNextStartedActivity returns
		// only what the dialog's confirm button starts.
		while (shadowOf(games).getNextStartedActivity() != null)
			;// the main screen the role chooser opened
		GridView grid = (GridView) games.findViewById(R.id.pc_grid);
		// The grid offers two categories, and tapping position 1 picks the second.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 0);
		// The switch is detected by the content id at position 1 changing, because the entry count
		// alone need not change.
		assertTrue(await(() -> "Y002".equals(((CircleDetailBean) list.getAdapter().getItem(1)).getContentid())));
		list.performItemClick(null, 1, 0);
		assertEquals(games.getString(R.string.wifi_worning_video) + " | 取消 | 确定 |", visibleTexts(Util.dialog.getWindow().getDecorView()));// not on Wi-Fi
		// The dialog's button row is the last child of its root layout, and within that row child
		// 1 is the confirm button, matching the "取消 | 确定" order of the visible texts.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) Util.dialog.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1)).getChildAt(1).performClick();
		Intent next = shadowOf(games).getNextStartedActivity();
		assertEquals(ParentsChlidGameDetailActvity.class.getName(), next.getComponent().getClassName());
		assertEquals("搭积木", ((CircleDetailBean) next.getSerializableExtra("DATA")).getTitle());
		// Building the detail screen from the captured intent hands it the same serialized bean.
		ParentsChlidGameDetailActvity game = Robolectric.buildActivity(ParentsChlidGameDetailActvity.class, next).setup().get();
		assertTrue(await(() -> visibleTexts(game.getWindow().getDecorView()).contains("搭积木")));
	}
}
