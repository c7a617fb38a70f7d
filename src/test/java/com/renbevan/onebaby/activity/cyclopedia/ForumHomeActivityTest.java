/*
 * Exercises the circle post screen ForumHomeActivity from end to end: comments, replies, praise,
 * follow, collect, report, deletion, a post that no longer exists, comment paging, the picture
 * gallery and repeat reports. Screens are opened with GuideBooksDetailActivityTest.open and rows
 * are found with row. The more and report menus are driven through popup, which reads the latest
 * PopupWindow, and click, which finds a text in a view tree and taps it. Server effects are
 * checked either by reopening a post on a fresh screen or by counting BackendServer.requests.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.open;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.row;
import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@Config(qualifiers = "h1600dp")
public class ForumHomeActivityTest extends AppTest {

	/**
	 * Returns only the most recent popup the application showed, so it must be read right after
	 * the tap that opens it.
	 */
	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Clicks the first view under root that shows exactly this text (or its nearest clickable parent). */
	static boolean click(View root, String text) {
		// A TextView matches only on its whole text. The climb up the parents stops at the first
		// view with a click listener, or at the top view, and performClick returns false where no
		// listener is set.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			while (!root.hasOnClickListeners() && root.getParent() instanceof View)
				root = (View) root.getParent();
			return root.performClick();
		}
		// Searches depth-first in child order. If a matching view's click returns false, the
		// search goes on to later siblings, so a later view with the same text may get the click.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
			if (click(((ViewGroup) root).getChildAt(i), text))
				return true;
		// False means no matching view handled a click; the calls in this file ignore the result.
		return false;
	}

	/**
	 * Casts without a check, so id must name a TextView on that screen.
	 */
	static String shown(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void readCommentReplyPraiseFollowCollectReportAndDeleteOwnComment() {
		signIn("13800000001", "5003");
		ForumHomeActivity post = open(ForumHomeActivity.class, "bean", "Q01", "T001", "睡前别喂太饱试试。");
		View list = post.findViewById(R.id.ll_bbs);
		// Tapping reply on that comment makes the next send a reply to it, so the text appears in
		// the row's lv_fb list after the sender's display name.
		row(list, "睡前别喂太饱试试。").findViewById(R.id.ed_reply).performClick();
		send(post, R.id.ed_content, R.id.btn_send, "好的，试试看", R.id.ll_bbs);
		assertTrue(visibleTexts(row(list, "睡前别喂太饱试试。").findViewById(R.id.lv_fb)).contains("李园长：好的，试试看"));
		send(post, R.id.ed_content, R.id.btn_send, "我也想知道", R.id.ll_bbs);
		assertEquals("回复共2条", shown(post, R.id.tvReply));

		post.findViewById(R.id.btnPraise).performClick();
		// Praise is answered after a server reply, so both the count and the button label must
		// change before the test moves on.
		assertTrue(await(() -> shown(post, R.id.tvPraise).equals("1赞") && shown(post, R.id.btnPraise).equals("取消赞")));
		post.findViewById(R.id.btnFocus).performClick();
		assertTrue(await(() -> shown(post, R.id.btnFocus).equals("取消关注")));
		post.findViewById(R.id.img_gengduo).performClick();
		// Collect shows no change on this screen; the reopened screen's menu checks it at the end.
		click(popup().getContentView(), "收藏");

		post.findViewById(R.id.img_gengduo).performClick();
		// The tap on 举报 replaces the popup with a list of reasons, which popup() then returns for
		// the reason tap.
		click(popup().getContentView(), "举报");
		click(popup().getContentView(), "垃圾信息");
		assertTrue(await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));

		// Deleting the user's own second comment lowers the reply count from 2 to 1.
		row(list, "我也想知道").findViewById(R.id.ed_delete).performClick();
		assertTrue(await(() -> !visibleTexts(list).contains("我也想知道")));
		assertEquals("回复共1条", shown(post, R.id.tvReply));

		post.findViewById(R.id.ll_myData).performClick();// the author's posts
		Activity authorsHome = follow(post);
		// The author's home list must include that author's post title.
		assertTrue(await(() -> visibleTexts(authorsHome.findViewById(R.id.me_home_listview)).contains("夜醒怎么办")));

		ForumHomeActivity again = open(ForumHomeActivity.class, "bean", "Q01", "T001", "取消关注");// what the stand-in kept
		// A fresh screen that shows 取消赞 here and 取消收藏 in its menu proves praise and collect were
		// stored, not only drawn.
		assertEquals("取消赞", shown(again, R.id.btnPraise));
		again.findViewById(R.id.img_gengduo).performClick();
		assertTrue(visibleTexts(popup().getContentView()).contains("取消收藏"));
	}

	@Test
	public void authorDeletesOwnPost() {
		signIn("13800000002", "5003");
		// Signed in as the post's author, the user gets 删除 in the more menu, which asks for
		// confirmation in a dialog.
		ForumHomeActivity post = open(ForumHomeActivity.class, "bean", "Q01", "T001", "夜醒怎么办");
		post.findViewById(R.id.img_gengduo).performClick();
		click(popup().getContentView(), "删除");
		// The confirm button is in the latest dialog's decor view, so click searches there rather
		// than in the popup.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertTrue(await(post::isFinishing));
		assertTrue(ShadowToast.showedToast("删除帖子成功"));
		// Opening the same post again must close the screen, since the post no longer exists.
		assertTrue(await(open(ForumHomeActivity.class, "bean", "Q01", "T001", "")::isFinishing));
	}

	@Test
	public void aPostThatNoLongerExistsShowsTheMessageAndCloses() {
		signIn("13800000001", "5003");
		// An unknown content id makes the screen toast 帖子已被删除 and finish rather than show an empty
		// post.
		ForumHomeActivity post = open(ForumHomeActivity.class, "bean", "Q01", "T999", "");
		assertTrue(await(post::isFinishing));
		assertEquals("帖子已被删除", ShadowToast.getTextOfLatestToast());
		// The guide book detail screen handles a missing item the same way, with its own message.
		open(GuideBooksDetailActivity.class, "data", "B01", "K999", "");
		assertTrue(await(() -> "该内容已被删除".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void theMoreMenuAfterASecondPageListsEachCommentOnce() {
		signIn("13800000001", "5003");
		ForumHomeActivity post = open(ForumHomeActivity.class, "bean", "Q01", "T001", "睡前别喂太饱试试。");
		// The count starts at 2 because the post already has one comment, and each send adds one.
		for (int i = 2; i <= 16; i++) {// 16 comments: the 16th is on page 2
			String count = "回复共" + i + "条";
			int asked = BackendServer.requests.size();// the send, and the post loaded before and after it
			((EditText) post.findViewById(R.id.ed_content)).setText("第" + i + "条");
			post.findViewById(R.id.btn_send).performClick();
			// All three requests must be logged and BackendServer.busy back to 0 before the next
			// send, so that no reply from one round lands during the next.
			assertTrue(await(() -> BackendServer.requests.size() >= asked + 3 && BackendServer.busy.get() == 0 && shown(post, R.id.tvReply).equals(count)));
		}
		await(() -> false, 300);// the last reload's reply is taken before the pull-up
		ListView list = post.findViewById(R.id.ll_bbs);
		// Calling the pull-up handler directly loads the second page, bringing the adapter to all
		// 16 comments.
		post.onPullUpToRefresh(null);
		assertTrue(await(() -> list.getAdapter().getCount() == 16));
		post.findViewById(R.id.img_gengduo).performClick();
		assertTrue(await(() -> list.getAdapter().getCount() == 15));
	}

	@Test
	public void picturesOpenFullScreenAndSwipe() {
		signIn("13800000001", "5003");
		ForumHomeActivity post = open(ForumHomeActivity.class, "bean", "Q03", "T901", "宝宝的新玩具");
		// type_rv holds one child per picture, and this post has two.
		ViewGroup pictures = post.findViewById(R.id.type_rv);
		assertEquals(2, pictures.getChildCount());
		pictures.getChildAt(1).findViewById(R.id.container_ll).performClick();
		Activity gallery = follow(post);
		// Tapping the second picture opens the gallery at index 1, so the one-based counter reads
		// 2/2; moving the pager to item 0 must change it to 1/2.
		assertEquals("2/2", shown(gallery, R.id.talk_image_count));
		((ViewPager) gallery.findViewById(R.id.gallery01)).setCurrentItem(0);
		assertEquals("1/2", shown(gallery, R.id.talk_image_count));
		gallery.findViewById(R.id.top_left_back).performClick();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void aSecondReportAndAPageBeyondTheCommentsAreRefused() {
		signIn("13800000001", "5003");
		ForumHomeActivity post = open(ForumHomeActivity.class, "bean", "Q01", "T001", "睡前别喂太饱试试。");
		// The same report is sent twice: the first must succeed and the second must be refused
		// with 您已举报过.
		for (String answer : new String[] { "举报成功", "您已举报过" }) {
			row(post.findViewById(R.id.ll_bbs), "睡前别喂太饱试试。").findViewById(R.id.tv_report).performClick();
			click(popup().getContentView(), "色情低俗");
			assertTrue(await(() -> answer.equals(ShadowToast.getTextOfLatestToast())));
		}
		post.onPullUpToRefresh(null);// the pull at the list's end
		assertTrue(await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
		// The refused page must leave the loaded comments in place.
		assertTrue(visibleTexts(post.findViewById(R.id.ll_bbs)).contains("睡前别喂太饱试试。"));
	}
}
