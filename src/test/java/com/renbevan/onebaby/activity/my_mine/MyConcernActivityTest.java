/*
 * Exercises the follows screen against the ChildArea.follows list of the test backend. Entries are
 * shown per type with follower counts, and their delete icons unfollow. Once nothing is followed,
 * the empty view appears, whether after the last unfollow or because the backend list was empty
 * from the start.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ChildArea;

public class MyConcernActivityTest extends AppTest {

	@Test
	public void followsAreGroupedByTypeWithTheirFollowerCounts() {
		signIn("13800000002", "5003");
		Activity follows = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
		assertTrue(await(() -> texts(follows).contains("专家 | 1 | 王静 | 关注数:2")));
		assertTrue(texts(follows).contains("老师 | 1 | 李园长 | 关注数:1"));
		// addAllViewLayout holds the rendered entries; the click below targets the delete icon
		// inside its second child.
		View teacher = follows.findViewById(R.id.addAllViewLayout);
		((android.view.ViewGroup) teacher).getChildAt(1).findViewById(R.id.image_delete).performClick();// unfollow 李园长
		assertTrue(await(() -> !texts(follows).contains("李园长")));
		// The unfollow is checked in the backend list as well, not only on screen.
		assertEquals(2, ChildArea.follows.size());
	}

	@Test
	public void unfollowingTheLastFollowEmptiesTheScreen() {
		signIn("13800000001", "5003");// follows only the expert 王静
		Activity follows = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
		assertTrue(await(() -> texts(follows).contains("专家 | 1 | 王静")));
		// With a single follow shown, findViewById on the activity reaches the only delete icon.
		follows.findViewById(R.id.image_delete).performClick();
		assertTrue(await(() -> follows.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
		assertTrue(texts(follows).contains("暂时没有数据"));
		assertFalse(texts(follows).contains("王静"));
	}

	@Test
	public void noFollowsShowTheEmptyView() {
		// Emptied before sign-in so the first load already returns no follows.
		ChildArea.follows.clear();
		signIn("13800000002", "5003");
		Activity follows = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
		assertTrue(await(() -> follows.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE && texts(follows).contains("暂时没有数据")));
	}
}
