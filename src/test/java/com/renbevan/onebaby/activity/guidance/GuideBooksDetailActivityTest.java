/*
 * Tests the guidance book detail screen and provides static helpers (open, row, send,
 * deleteInPopup, icon) that other screens' tests import. The tests open a book by passing a
 * CircleDetailBean as "data", then reply, comment, toggle like and collect, check the collect list
 * and delete their own comment through a popup. Refused comments and a like on missing content are
 * also covered. Each step waits on text that appears only after the backend answers, so asserts do
 * not run ahead of the reply.
 */
package com.renbevan.onebaby.activity.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.my_mine.MyCollectActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@Config(qualifiers = "h1600dp")// a tall screen lays out every comment row
public class GuideBooksDetailActivityTest extends AppTest {

	/** Opens a screen with "data" = the content, as the book and encyclopedia lists put it, and waits for its text. */
	public static <T extends Activity> T open(Class<T> screen, String extra, String classid, String contentid, String shown) {
		// Only classid and contentid are set; the text awaited through shown must come from the
		// screen's own load.
		CircleDetailBean bean = new CircleDetailBean();
		bean.setClassid(classid);
		bean.setContentid(contentid);
		T activity = Robolectric.buildActivity(screen, new Intent().putExtra(extra, bean)).setup().get();
		assertTrue(await(() -> visibleTexts(activity.getWindow().getDecorView()).contains(shown)));
		return activity;
	}

	/** The list row (or any descendant of list) that shows the text. */
	public static View row(View list, String text) {
		// Only direct children are searched; a view that is not a ViewGroup, or no matching child,
		// gives null, so chained findViewById calls then throw.
		for (int i = 0; list instanceof ViewGroup && i < ((ViewGroup) list).getChildCount(); i++) {
			View child = ((ViewGroup) list).getChildAt(i);
			if (visibleTexts(child).contains(text))
				return child;
		}
		return null;
	}

	/** Types the text and presses the send view, then waits until the list shows it. */
	public static void send(Activity screen, int edit, int button, String text, int list) {
		((EditText) screen.findViewById(edit)).setText(text);
		screen.findViewById(button).performClick();
		// The wait is on the list view, so the text must appear in the list and not just in the
		// edit box.
		assertTrue(await(() -> visibleTexts(screen.findViewById(list)).contains(text)));
	}

	/** Taps 删除 on the delete popup the screen opened. */
	public static void deleteInPopup() {
		// This takes the most recent popup the application recorded, so it must run right after
		// the tap that opened the delete popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_delete_sc).performClick();
	}

	@Test
	public void readCommentReplyLikeCollectAndDeleteOwnComment() {
		signIn("13800000001", "5003");
		GuideBooksDetailActivity book = open(GuideBooksDetailActivity.class, "data", "B01", "K001", "新生儿的睡眠");
		View list = book.findViewById(R.id.lv_content);
		// A tap on another user's comment puts the screen in reply mode, so the next send goes
		// under that comment.
		row(list, "我家宝宝也是这样睡的。").findViewById(R.id.contain_ll).performClick();// someone else's comment: reply
		send(book, R.id.guidance_book_evaluate_edit, R.id.guidance_book_send_view, "谢谢分享", R.id.lv_content);
		// The reply shows in the comment's nested lv_culist, prefixed with the sender's name and a
		// full-width colon.
		assertTrue(visibleTexts(row(list, "我家宝宝也是这样睡的。").findViewById(R.id.lv_culist)).contains("李园长：谢谢分享"));
		send(book, R.id.guidance_book_evaluate_edit, R.id.guidance_book_send_view, "很有用", R.id.lv_content);
		// The count is 2 on a book that already had one comment, after one reply and one new
		// comment, so replies do not add to it.
		assertTrue(visibleTexts(book.findViewById(R.id.tv_gbookscont_number)).contains("评价(2)"));

		book.findViewById(R.id.gbcont_dz_img).performClick();
		// The icon changes only after the backend answers, hence the wait; the second tap below
		// sets it back to zan_img.
		assertTrue(await(() -> icon(book, R.id.gbcont_dz_img) == R.drawable.zan_img_no));
		book.findViewById(R.id.gbcont_dz_img).performClick();
		assertTrue(await(() -> icon(book, R.id.gbcont_dz_img) == R.drawable.zan_img));
		book.findViewById(R.id.gbcont_gz_img).performClick();
		assertTrue(await(() -> icon(book, R.id.gbcont_gz_img) == R.drawable.sc_img_no));
		book.findViewById(R.id.gbcont_share_img).performClick();
		// A newly built collect screen loads from the backend, so finding the title there shows
		// the collect was saved on the server.
		MyCollectActivity favourites = Robolectric.buildActivity(MyCollectActivity.class).setup().get();// 我的收藏
		assertTrue(await(() -> visibleTexts(favourites.findViewById(R.id.collect_listview)).contains("新生儿的睡眠")));

		// A tap on one's own comment opens the delete popup instead of starting a reply.
		row(list, "很有用").findViewById(R.id.contain_ll).performClick();// one's own comment: delete
		deleteInPopup();
		assertTrue(await(() -> !visibleTexts(list).contains("很有用")));
		assertTrue(visibleTexts(book.findViewById(R.id.tv_gbookscont_number)).contains("评价(1)"));
	}

	public static int icon(Activity screen, int id) {
		// Reads the resource id Robolectric recorded for the drawable now in the ImageView, which
		// tells which icon the screen set.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aRefusedCommentShowsTheServersMessageAndKeepsTheText() {
		signIn("13800000002", "5003");
		GuideBooksDetailActivity book = open(GuideBooksDetailActivity.class, "data", "B01", "K002", "母乳喂养要点");
		BackendServer.tokens.clear();// the session ended (a password change)
		((EditText) book.findViewById(R.id.guidance_book_evaluate_edit)).setText("很有用");
		book.findViewById(R.id.guidance_book_send_view).performClick();
		assertTrue(await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
		// After the refusal the typed text stays in the box and the comment count stays at 0.
		assertEquals("很有用", ((EditText) book.findViewById(R.id.guidance_book_evaluate_edit)).getText().toString());
		assertTrue(visibleTexts(book.findViewById(R.id.tv_gbookscont_number)).contains("评价(0)"));
	}

	@Test
	public void aTapOnLikeOfADeletedBookDoesNotCrash() {
		signIn("13800000001", "5003");
		CircleDetailBean gone = new CircleDetailBean();
		gone.setClassid("B01");
		gone.setContentid("K999");
		GuideBooksDetailActivity book = Robolectric.buildActivity(GuideBooksDetailActivity.class, new Intent().putExtra("data", gone)).setup().get();
		// Content K999 is not on the backend, so the load ends with this toast and no book data on
		// the screen.
		assertTrue(await(() -> "该内容已被删除".equals(ShadowToast.getTextOfLatestToast())));
		book.findViewById(R.id.gbcont_dz_img).performClick();
		// A like tap with no book loaded must leave the activity running.
		assertFalse(book.isFinishing());
	}
}
