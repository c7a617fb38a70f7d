/*
 * Tests the encyclopedia article screen and how messages lead into it, reusing the open, send and
 * icon helpers of GuideBooksDetailActivityTest. The first test comments on an article, taps the
 * collect icon and reopens the article to see the icon state kept. The second seeds two messages
 * through MeArea, one for an existing article and one for a missing one. It checks that the
 * message center toasts for the missing one and starts CyclopediaContentActivity for the other.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.icon;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.open;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.my_mine.MyMessageCenterActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.my_mine.MyMessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.MeArea;

@Config(qualifiers = "h1600dp")
public class CyclopediaContentActivityTest extends AppTest {

	@Test
	public void readCommentAndCollectAnArticle() {
		signIn("13800000001", "5003");
		CyclopediaContentActivity article = open(CyclopediaContentActivity.class, "data", "C01", "W001", "辅食添加的顺序");
		send(article, R.id.guidance_book_evaluate_edit, R.id.guidance_book_send_view, "先米粉后菜泥", R.id.lv_content);
		article.findViewById(R.id.gbcont_gz_img).performClick();
		// The collect tap is answered after a server reply, so the drawable is polled until it
		// turns to sc_img_no.
		assertTrue(await(() -> icon(article, R.id.gbcont_gz_img) == R.drawable.sc_img_no));
		// A new screen starts with none of the first screen's state, so a collected icon here must
		// come from the loaded article.
		CyclopediaContentActivity again = open(CyclopediaContentActivity.class, "data", "C01", "W001", "先米粉后菜泥");// kept
		assertEquals(R.drawable.sc_img_no, icon(again, R.id.gbcont_gz_img));
	}

	@Test
	public void aMessageOpensItsArticleUnlessTheArticleIsGone() {
		MeArea.message("1002", 0, "W001", "C01", "育儿百科", "辅食添加的顺序");
		MeArea.message("1002", 0, "W999", "C01", "育儿百科", "已删除的文章");
		signIn("13800000002", "5003");
		MyMessageCenterActivity messages = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
		ListView rows = (ListView) messages.findViewById(R.id.listview_mymessage);
		assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
		// The two messages' order is not fixed, so the row of the deleted article W999 is found by
		// its data id; 1 - gone is then the other row.
		int gone = "W999".equals(((MyMessageBean) rows.getAdapter().getItem(0)).getDataid()) ? 0 : 1;
		rows.performItemClick(rows.getChildAt(gone), gone, gone);
		assertTrue(await(() -> "请求数据已被删除".equals(ShadowToast.getTextOfLatestToast())));
		rows.performItemClick(rows.getChildAt(1 - gone), 1 - gone, 1 - gone);
		// The start follows a server reply, so it is polled with peek, which leaves the intent for
		// getNextStartedActivity to take.
		assertTrue(await(() -> shadowOf(messages).peekNextStartedActivity() != null));
		Intent next = shadowOf(messages).getNextStartedActivity();
		assertEquals(CyclopediaContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("W001", ((CircleDetailBean) next.getSerializableExtra("data")).getContentid());
	}
}
