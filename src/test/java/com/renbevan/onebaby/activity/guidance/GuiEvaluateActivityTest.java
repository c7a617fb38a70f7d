/*
 * Tests the guide book comment list GuiEvaluateActivity with the helpers of
 * GuideBooksDetailActivityTest. It opens the list for a book item and taps a comment to reply to
 * it. It then sends the reply, taps that reply in the comment's nested list, deletes it through
 * the popup and waits until its text is gone.
 */
package com.renbevan.onebaby.activity.guidance;

import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.deleteInPopup;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.open;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.row;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.send;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1600dp")
public class GuiEvaluateActivityTest extends AppTest {

	@Test
	public void listReplyAndDeleteOwnReply() {
		signIn("13800000002", "5003");
		GuiEvaluateActivity comments = open(GuiEvaluateActivity.class, "data", "B01", "K001", "我家宝宝也是这样睡的。");
		View list = comments.findViewById(R.id.listview_mymessage);
		// Tapping the comment's container makes the next send a reply to that comment, so it lands
		// in the row's lv_culist.
		row(list, "我家宝宝也是这样睡的。").findViewById(R.id.contain_ll).performClick();
		send(comments, R.id.guidance_evaluate_edit, R.id.guidance_evaluate_send_view, "同感", R.id.listview_mymessage);

		// The row is looked up again after the send rather than reusing an earlier view, since the
		// list may have rebuilt its rows on reload.
		ListView replies = row(list, "我家宝宝也是这样睡的。").findViewById(R.id.lv_culist);
		replies.performItemClick(replies.getChildAt(0), 0, 0);// one's own reply: delete
		deleteInPopup();
		assertTrue(await(() -> !visibleTexts(list).contains("同感")));
	}
}
