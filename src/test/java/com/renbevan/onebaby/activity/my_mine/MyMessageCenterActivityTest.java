/*
 * Tests the message centre against the MeArea test backend. Messages queued with MeArea.message
 * are listed, a tap marks a message read and opens the screen its type points to, and a pull-up
 * loads the next page. next() waits for a started intent and only peeks at it. open() reports
 * either the started screen's short class name with its data content id, or the latest toast.
 * fromMessages() opens the centre, taps a row and returns the screen the tap started.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest.send;
import static com.renbevan.onebaby.activity.tests.HomeSurveyActivityTest.find;
import static com.renbevan.onebaby.activity.tests.HomeSurveyActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivityTest;
import com.renbevan.onebaby.activity.tests.HomeExpertDetailActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.MeArea;

public class MyMessageCenterActivityTest extends AppTest {

	/**
	 * Peeks rather than takes, so the intent stays queued for a later follow or
	 * getNextStartedActivity call.
	 */
	private static Intent next(Activity screen) {
		assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
		return shadowOf(screen).peekNextStartedActivity();
	}

	/** Opens the message centre as 我的 does, taps the row that shows the text and starts the screen it opens. */
	public static Activity fromMessages(String text) {
		Activity centre = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
		assertTrue(shows(centre, text));
		while (shadowOf(centre).getNextStartedActivity() != null)
			;// screens started before (a login's next one) are not the tap's
		tapRow(centre, text);
		// Waiting for the tap's intent first makes sure follow starts the screen this tap opened.
		next(centre);
		return follow(centre);
	}

	@Test
	public void tappedMessagesAreReadAndOpenTheirScreens() {
		signIn("13800000002", "5003");
		MeArea.message("1002", 1, "T001", "Q01", "帖子回复", "张爸爸回复了你的帖子");
		// Type 8 with id Q001 is expected to lead to the survey screen, while the type 1 message
		// leads to the forum post.
		MeArea.message("1002", 8, "Q001", "", "调查问卷", "请填写宝宝生活习惯调查");
		Activity centre = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
		assertTrue(shows(centre, "请填写宝宝生活习惯调查"));
		tapRow(centre, "请填写宝宝生活习惯调查");
		Intent survey = next(centre);
		assertEquals(MyQuestionAcivity.class.getName(), survey.getComponent().getClassName());
		assertEquals("Q001", survey.getStringExtra("id"));
		// The survey message was queued second (index 1), so its read flag must turn true after
		// the tap.
		assertTrue(await(() -> MeArea.messages.get(1).get("read").getAsBoolean()));
		// Takes the survey intent off the queue so the next peek sees only the intent from the
		// post tap.
		shadowOf(centre).getNextStartedActivity();

		tapRow(centre, "张爸爸回复了你的帖子");
		assertEquals("T001", ((CircleDetailBean) next(centre).getSerializableExtra("bean")).getContentid());
		Activity post = follow(centre);
		assertTrue(shows(post, "睡前别喂太饱试试。"));
		View row = find(post.getWindow().getDecorView(), "睡前别喂太饱试试。");
		// Climbs from the matched text view to the view that is a direct child of the list, since
		// that row is what the list handles clicks for.
		while (!(row.getParent() instanceof AdapterView))
			row = (View) row.getParent();
		row.performClick();
		Intent again = next(post);
		assertEquals(ForumHomeActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("T001", ((CircleDetailBean) again.getSerializableExtra("bean")).getContentid());
	}

	/** Taps the message row and returns the screen it starts with the "data" content id, or the toast. */
	private static String open(Activity centre, String text) {
		// Toasts are counted before the tap so the wait can tell a new toast from earlier ones.
		int toasts = ShadowToast.shownToastCount();
		tapRow(centre, text);
		assertTrue(await(() -> shadowOf(centre).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts));
		// Takes the intent off the queue, so the next open() call starts from an empty queue.
		Intent next = shadowOf(centre).getNextStartedActivity();
		if (next == null)
			return ShadowToast.getTextOfLatestToast();
		CircleDetailBean data = (CircleDetailBean) next.getSerializableExtra("data");
		// Strips the package from the class name and appends the data extra's content id when
		// present, giving for example CyclopediaContentActivity W001.
		return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (data == null ? "" : " " + data.getContentid());
	}

	@Test
	public void articleBookAndRecordMessagesOpenTheirScreens() {
		signIn("13800000002", "5003");
		MeArea.message("1002", 0, "W001", "C01", "百科", "新文章：辅食添加的顺序");
		MeArea.message("1002", 9, "K001", "B01", "指导用书", "新书：新生儿的睡眠");
		MeArea.message("1002", 10, "C1002A", "", "成长档案", "宝宝的成长档案更新了");
		// W999 is expected to open no screen, only a toast saying the data was deleted.
		MeArea.message("1002", 0, "W999", "C01", "百科", "已删除的文章");
		Activity centre = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
		assertTrue(shows(centre, "新文章：辅食添加的顺序"));
		assertEquals("CyclopediaContentActivity W001", open(centre, "新文章：辅食添加的顺序"));
		assertEquals("GuideBooksDetailActivity K001", open(centre, "新书：新生儿的睡眠"));
		// The record screen gets no data extra, so only its class name is returned.
		assertEquals("HomeReordActivity", open(centre, "宝宝的成长档案更新了"));
		assertEquals("请求数据已被删除", open(centre, "已删除的文章"));
	}

	@Test
	public void anExpertsMessageOpensTheExpertsProfile() {
		signIn("13800000002", "5003");
		MeArea.message("1002", 5, "E001", "", "专家咨询", "王静回答了你的问题");
		Activity expert = fromMessages("王静回答了你的问题");
		assertEquals(HomeExpertDetailActivity.class, expert.getClass());
		assertTrue(shows(expert, "王静"));
	}

	@Test
	public void aCommentOnSomeoneElsesPostReachesItsAuthor() {
		signIn("13800000003", "5003");// 张爸爸 comments on 王妈妈's post
		send(GuideBooksDetailActivityTest.open(ForumHomeActivity.class, "bean", "Q01", "T001", "夜醒怎么办"), R.id.ed_content, R.id.btn_send, "睡前少喝点奶", R.id.ll_bbs);
		signIn("13800000002", "5003");// her own comment on it leaves her no message
		send(GuideBooksDetailActivityTest.open(ForumHomeActivity.class, "bean", "Q01", "T001", "睡前少喝点奶"), R.id.ed_content, R.id.btn_send, "谢谢", R.id.ll_bbs);
		// Only the other user's comment created a message; the author's reply on her own post
		// added none.
		assertEquals(1, MeArea.messages.size());
		Activity post = fromMessages("张爸爸评论了你的帖子：夜醒怎么办");
		assertEquals("T001", ((CircleDetailBean) post.getIntent().getSerializableExtra("bean")).getContentid());
		assertTrue(shows(post, "睡前少喝点奶"));
	}

	@Test
	public void aPullUpAppendsTheNextPage() {
		signIn("13800000002", "5003");
		// Sixteen messages are one more than the first load shows, which the wait below expects to
		// stop at 15 rows.
		for (int i = 1; i <= 16; i++)
			MeArea.message("1002", 8, "Q001", "", "调查问卷", "问卷提醒" + i);
		MyMessageCenterActivity centre = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
		ListAdapter rows = ((ListView) centre.findViewById(R.id.listview_mymessage)).getAdapter();
		assertTrue(await(() -> rows.getCount() == 15));
		// Calls the pull-up handler directly, with null in place of the pull-to-refresh view.
		centre.onPullUpToRefresh(null);
		assertTrue(await(() -> rows.getCount() == 16));
		// The first message queued appears only after the pull-up, so the list shows newest first
		// and the oldest lands on the second page.
		assertTrue(shows(centre, "问卷提醒1 |"));
	}

	@Test
	public void noMessagesShowTheEmptyView() {
		signIn("13800000002", "5003");
		Activity centre = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
		// No message is queued, so the first load returns none.
		assertTrue(await(() -> centre.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
	}
}
