/*
 * Checks the reading history. Each post opened from a circle is recorded once, the most recently
 * opened first, and tapping a history row opens that post again. The posts are read through the
 * circle screen's helpers, so the history is built as a reader's taps build it.
 */
package com.renbevan.onebaby.activity.circle;

import static com.renbevan.onebaby.activity.circle.CircleDetailActivityTest.openCircle;
import static com.renbevan.onebaby.activity.circle.CircleDetailActivityTest.tapPost;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.circle.CircleHistoryRecordBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CircleHistoryRecordActivityTest extends AppTest {

	@Test
	public void theHistoryListsReadPostsOnceNewestFirstAndATapOpensThePost() {
		signIn("13800000002", "5003");
		CircleDetailActivity circle = openCircle(2);
		tapPost(circle, 1);// T001
		tapPost(circle, 0);// T002
		tapPost(circle, 1);// T001 again
		// The screen is built without an intent, so it shows whatever the earlier taps recorded.
		CircleHistoryRecordActivity history = Robolectric.buildActivity(CircleHistoryRecordActivity.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.listView);
		// Three reads of two posts give two rows, because reading T001 again does not add a second
		// row.
		assertEquals(2, list.getAdapter().getCount());
		// T001 was read last, so its title comes first. T002 is the older entry at row 1.
		assertEquals("夜醒怎么办", ((CircleHistoryRecordBean) list.getAdapter().getItem(0)).getTitle());
		assertEquals("入园准备清单", ((CircleHistoryRecordBean) list.getAdapter().getItem(1)).getTitle());
		// Row 1 holds T002, so the opened post's id must be T002.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(history).getNextStartedActivity();
		assertEquals(ForumHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("T002", ((CircleDetailBean) next.getSerializableExtra("bean")).getContentid());
	}
}
