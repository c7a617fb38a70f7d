/*
 * Reaches an author's home screen the way a reader does: it opens a forum post through
 * GuideBooksDetailActivityTest.open, taps the post's author area and follows the started screen.
 * One test expects the author's posts in the list, with a tap opening the post again under the
 * bean extra. The other uses an author with articles but no posts and expects the empty view.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyMeHomeActivityTest extends AppTest {

	/** Opened from the author of a content, as a reader taps the author on its screen. */
	static MyMeHomeActivity authorsHome(String classid, String contentid, String shown) {
		signIn("13800000002", "5003");
		// The content is passed under the bean extra, as the forum post screen reads it.
		ForumHomeActivity post = GuideBooksDetailActivityTest.open(ForumHomeActivity.class, "bean", classid, contentid, shown);
		post.findViewById(R.id.ll_myData).performClick();
		return (MyMeHomeActivity) follow(post);
	}

	@Test
	public void anAuthorsHomeListsTheirPostsAndATapOpensOne() {
		MyMeHomeActivity home = authorsHome("Q01", "T001", "夜醒怎么办");
		ListView list = (ListView) home.findViewById(R.id.me_home_listview);
		assertTrue(await(() -> list.getAdapter().getCount() == 3));// in two circles
		// Position 1 holds the post opened here, read straight from the adapter's items.
		assertEquals("夜醒怎么办", ((CircleDetailBean) list.getAdapter().getItem(1)).getTitle());
		// The name view's texts come back joined with separators, which are stripped here to
		// compare the bare name.
		assertEquals("王妈妈", visibleTexts(home.findViewById(R.id.me_home_name_view)).replace(" |", ""));
		// performItemClick with no view, position 1 and id 0 calls the list's click listener
		// directly.
		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ForumHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("T001", ((CircleDetailBean) next.getSerializableExtra("bean")).getContentid());
	}

	@Test
	public void anAuthorWithoutPostsShowsTheEmptyView() {
		MyMeHomeActivity home = authorsHome("C01", "W001", "辅食添加的顺序");// wrote articles, no posts
		assertTrue(await(() -> home.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
	}
}
