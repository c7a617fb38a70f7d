/*
 * Robolectric tests that bind the first comment row of three comment adapters and check two
 * things: each reply shows as name：content, and tapping a reply gives that reply's own ids to the
 * adapter's listener. Each test builds two comment beans, and only the first one carries the JSON
 * reply array. It passes the list and what MyUtil.GL1 or GL11 derives from it to an adapter. It
 * then lays out the row so that its inner reply ListView creates child views. Finally it taps
 * replies and compares the recorded listener arguments in order.
 */
package com.renbevan.onebaby.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.cyclopedia.ForumHomeListAdapter;
import com.renbevan.onebaby.adapter.guidance.GuiEvaluateListAdapter;
import com.renbevan.onebaby.adapter.home.HomeGuidanceitemAdapter;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CirclePostMsgBean;
import com.renbevan.onebaby.bean.home.HomeGuidanceitemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * GL1/GL11 put each comment's replies in one string, a line a reply; the adapters show the lines under the
 * comment and take the ids of a tapped reply back out of its line.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUtilReplyLinesTest {

	/** Two replies to comment r1; the first one written over two lines. */
	private static final String REPLIES = "[{\"reviewid\":\"r11\",\"userid\":\"1002\",\"username\":\"小王\",\"content\":\"谢谢\\n分享\"},"
			+ "{\"reviewid\":\"r12\",\"userid\":\"1001\",\"username\":\"李园长\",\"content\":\"不客气\"}]";

	/**
	 * Created again by signIn before each test; it is the Context for the adapters and for the
	 * FrameLayout parents.
	 */
	private Activity activity;
	/**
	 * Each listener call appends one space-joined line, so the assertions check both the values
	 * and the order of the taps; JUnit makes a new instance for each test, so the list starts
	 * empty.
	 */
	private final List<String> tapped = new ArrayList<String>();

	@Before
	public void signIn() {
		// Stores a login with userid 1001, the author of reply r12, in PerfHelper before any
		// adapter is created.
		PerfHelper.setInfo("ebaby_login_bean", new Gson().fromJson("{\"userid\":\"1001\"}", LoginBean.class));
		// setup() takes the Activity through create, start and resume, so views made with it can
		// be measured and laid out.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Builds two comments of the given bean type under content c1 and class k1, both by user 1003;
	 * r1 gets the two replies of REPLIES and r2 gets null. newInstance needs a public no-argument
	 * constructor on type.
	 */
	private static <T extends HomeGuidanceitemBean> ArrayList<T> comments(Class<T> type) throws Exception {
		ArrayList<T> rows = new ArrayList<T>();
		for (String id : new String[] { "r1", "r2" }) {
			T row = type.newInstance();
			row.setContentid("c1");
			row.setClassid("k1");
			row.setReviewid(id);
			row.setUserid("1003");
			row.setUsername("张三");
			row.setContent("好文");
			row.setRplreviews(id.equals("r1") ? REPLIES : null);
			rows.add(row);
		}
		return rows;
	}

	/** Binds the row at position and lays it out, so its reply list holds the rows a user sees. */
	private ListView replies(BaseAdapter adapter, int position, int listId) {
		// A null convertView asks the adapter for a new row rather than a recycled one; the
		// FrameLayout is passed as its parent.
		View row = adapter.getView(position, null, new FrameLayout(activity));
		// 1080 pixels wide exactly and unbounded in height; a ListView adds its child rows only
		// during layout, so without measure and layout getChildCount would be 0.
		row.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
		return (ListView) row.findViewById(listId);
	}

	private static String shown(View reply) {
		// The expected form is name：content, with the line break inside r11's content shown as a
		// space, as in 小王：谢谢 分享.
		return ((TextView) reply.findViewById(R.id.tv_hf_content)).getText().toString();
	}

	private static void tap(ListView list, int index) {
		// performItemClick calls whatever OnItemClickListener the row set on this list, with the
		// child view, its position and its id. Passing index as both child index and position
		// holds because the list is laid out from its first item.
		list.performItemClick(list.getChildAt(index), index, list.getItemIdAtPosition(index));
	}

	@Test
	public void guidanceCommentsShowEachReplyAndPassTheTappedRepliesIds() throws Exception {
		ArrayList<HomeGuidanceitemBean> rows = comments(HomeGuidanceitemBean.class);
		HomeGuidanceitemAdapter adapter = new HomeGuidanceitemAdapter(activity, rows, MyUtil.GL1(rows));
		adapter.setHFLisener(new HomeGuidanceitemAdapter.HFLisener() {
			@Override
			public void setHfClick(String cId, String cPackageada, String reviewId, String mReviewId, View rv) {
				// Records contentid, classid, the tapped reply's reviewid and that reply's userid,
				// in that order.
				tapped.add(cId + " " + cPackageada + " " + reviewId + " " + mReviewId);
			}
		});
		ListView list = replies(adapter, 0, R.id.lv_culist);
		// The reply whose content holds a line break still takes a single row, so the two replies
		// give two rows.
		assertEquals(2, list.getChildCount());
		assertEquals("小王：谢谢 分享", shown(list.getChildAt(0)));
		assertEquals("李园长：不客气", shown(list.getChildAt(1)));
		// Tapping r12 before r11 shows that the ids come from the tapped row's own line: position
		// 1 gives r12 by 1001, and position 0 gives r11 by 1002.
		tap(list, 1);
		tap(list, 0);
		assertEquals(Arrays.asList("c1 k1 r12 1001", "c1 k1 r11 1002"), tapped);
		// Comment r2 has null rplreviews, so its reply list lays out no rows.
		assertEquals(0, replies(adapter, 1, R.id.lv_culist).getChildCount());
	}

	@Test
	public void evaluationRepliesPassTheTappedRepliesIds() throws Exception {
		ArrayList<CirclePostMsgBean> rows = comments(CirclePostMsgBean.class);
		// CirclePostMsgBean goes through comments() as well, so it extends HomeGuidanceitemBean;
		// its reply lines come from GL11 instead of GL1.
		GuiEvaluateListAdapter adapter = new GuiEvaluateListAdapter(activity, rows, MyUtil.GL11(rows));
		adapter.setHFLisener(new GuiEvaluateListAdapter.HFLisener() {
			@Override
			public void setHfClick(String postid, String classid, String conversationid, String pid, View v) {
				tapped.add(postid + " " + classid + " " + conversationid + " " + pid);
			}
		});
		ListView list = replies(adapter, 0, R.id.lv_culist);
		assertEquals("小王：谢谢 分享", shown(list.getChildAt(0)));
		// Tapped in list order here, so the recorded lines follow the order of REPLIES.
		tap(list, 0);
		tap(list, 1);
		assertEquals(Arrays.asList("c1 k1 r11 1002", "c1 k1 r12 1001"), tapped);
	}

	@Test
	public void forumRepliesPassTheTappedRepliesIdsAndName() throws Exception {
		ArrayList<HomeGuidanceitemBean> rows = comments(HomeGuidanceitemBean.class);
		// Same GL1 lines as the guidance adapter, but this row keeps its replies in the list with
		// id lv_fb.
		ForumHomeListAdapter adapter = new ForumHomeListAdapter(activity, rows, MyUtil.GL1(rows));
		adapter.setOnReplyItemClickListener(new ForumHomeListAdapter.OnReplyClickListener() {
			@Override
			public void replyClick(String contentid, String classid, String reviewId, String userId, String username, View view, boolean isDlg) {
				// This callback also gets the reply author's name and an isDlg flag; the other
				// three callbacks stay empty because only replies are tapped.
				tapped.add(contentid + " " + classid + " " + reviewId + " " + userId + " " + username + " " + isDlg);
			}

			@Override
			public void reportClick(String userName, String reviewId) {
			}

			@Override
			public void replyPerson(HomeGuidanceitemBean itemBean) {
			}

			@Override
			public void deleteReply(String contentid, String classid, String reviewid) {
			}
		});
		ListView list = replies(adapter, 0, R.id.lv_fb);
		assertEquals("李园长：不客气", shown(list.getChildAt(1)));
		tap(list, 1);
		tap(list, 0);
		// Both taps report isDlg true, for the reply by the signed-in user 1001 and for the one by
		// 1002.
		assertEquals(Arrays.asList("c1 k1 r12 1001 李园长 true", "c1 k1 r11 1002 小王 true"), tapped);
	}
}
