/*
 * Opens the seeded help notice F1001, either as a reader or as its owner, and checks commenting,
 * replying, deleting, sharing, calling and closing. open() builds the detail screen directly from
 * a bean that holds only the notice id, plus a tag naming the list it came from. notice() signs in
 * first and waits for the notice text to load. confirm() and write() drive the confirm dialog and
 * the message popups, so a test calls them right after the click that opens each one.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.my_mine.MyMessageCenterActivityTest;
import com.renbevan.onebaby.bean.home.HomeHelpBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.HelpArea;

public class HomeHelpItemActivityTest extends AppTest {

	static Activity open(String tag) {
		// Only the id is set, and the screen loads the rest of the notice itself.
		HomeHelpBean bean = new HomeHelpBean();
		bean.setFchildreleaseid("F1001");
		return Robolectric.buildActivity(HomeHelpItemActivity.class, new Intent().putExtra("data", bean).putExtra("tag", tag)).setup().get();
	}

	/** The seeded notice F1001 (李园长's) as the given parent sees it from the given list. */
	static Activity notice(String mobile, String tag) {
		signIn(mobile, "5003");
		Activity screen = open(tag);
		assertTrue(shows(screen, "有消息请联系我"));
		return screen;
	}

	/** Presses the confirm button of the app's confirm dialog (Util.showDeleteDialog). */
	static void confirm() {
		// Walks the dialog's view tree by position. It takes the last child of the content root's
		// first view, then that child's second child, as the confirm button. A change to that
		// dialog's layout would break this path.
		ViewGroup root = (ViewGroup) ((ViewGroup) Util.dialog.findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
	}

	/** Types into the popup the screen just opened and presses its send button. */
	static void write(int edit, int send, String text) {
		// Uses whichever popup was shown most recently, so it must run right after the click that
		// opens it.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(edit)).setText(text);
		popup.findViewById(send).performClick();
	}

	@Test
	public void messageAndReplyAreListed() {
		Activity screen = notice("13800000002", "all");
		assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("人民公园东门"));
		// Opened from the all list by a user who does not own the notice, so the close button
		// stays hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.home_help_detail_publish_view).getVisibility());
		screen.findViewById(R.id.help_detail_img_send_send).performClick();
		write(R.id.edt_pophhcont_cont, R.id.tv_pophhcont_ok, "我在公园北门见过类似的孩子");
		assertTrue(shows(screen, "我在公园北门见过类似的孩子"));
		screen.findViewById(R.id.help_detail_content_view_back).performClick();
		write(R.id.edt_hitem_hf_hh, R.id.tv_hitem_hf_fs, "谢谢，马上过去");
		// Replies are shown with a colon before their text.
		assertTrue(shows(screen, ":谢谢，马上过去"));
		// The reply is stored nested inside the first message's own messageinfos and carries the
		// replier's name.
		assertEquals("王妈妈", HelpArea.notices.get(0).getAsJsonArray("messageinfos").get(0).getAsJsonObject()
				.getAsJsonArray("messageinfos").get(0).getAsJsonObject().get("username").getAsString());
	}

	@Test
	public void aMessageOnAnothersNoticeReachesItsOwner() {
		Activity screen = notice("13800000002", "all");
		screen.findViewById(R.id.help_detail_img_send_send).performClick();
		write(R.id.edt_pophhcont_cont, R.id.tv_pophhcont_ok, "我在公园北门见过类似的孩子");
		assertTrue(shows(screen, "我在公园北门见过类似的孩子"));
		signIn("13800000001", "5003");// the notice's owner
		assertTrue(shows(MyMessageCenterActivityTest.fromMessages("王妈妈给你的寻孩信息留言了"), "我在公园北门见过类似的孩子"));
	}

	@Test
	public void emptyMessageIsCaughtAndAnothersMessageIsNotRemoved() {
		Activity screen = notice("13800000002", "all");
		int sent = BackendServer.requests.size();
		screen.findViewById(R.id.help_detail_img_send_send).performClick();
		// A message of only whitespace counts as empty. It is refused with a toast, and the
		// request count stays the same.
		write(R.id.edt_pophhcont_cont, R.id.tv_pophhcont_ok, " ");
		assertEquals("请填写留言哟!", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.requests.size());
		// The one seeded message belongs to another user, so the server refuses the delete and the
		// notice still holds one message.
		screen.findViewById(R.id.help_detail_content_view_delete).performClick();
		confirm();
		assertTrue(await(() -> "只能删除自己的留言".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, HelpArea.notices.get(0).getAsJsonArray("messageinfos").size());
	}

	@Test
	public void shareAndCallTheContact() {
		Activity screen = notice("13800000002", "all");
		assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("13800000001"));
		screen.findViewById(R.id.help_detail_img_search).performClick();
		// Sharing is checked through the share library's log, which must carry the notice's
		// headline text.
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("张小乐男3岁2个月走丢了"));
		screen.findViewById(R.id.help_detail_view_send_phone).performClick();
		// The call intent starts only after the dialog's confirm, and it dials the contact number
		// shown on the notice.
		confirm();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	@Test
	public void ownerClosesTheNoticeAndItLeavesTheLists() {
		Activity screen = notice("13800000001", "me");
		// Opened by the owner from the me list, the screen offers to close the notice.
		assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("关闭该消息"));
		screen.findViewById(R.id.home_help_detail_publish_view).performClick();
		confirm();
		assertTrue(await(screen::isFinishing));
		assertEquals("信息已关闭", ShadowToast.getTextOfLatestToast());
		// After closing, both the mine and the all lists come back empty. Opening the notice again
		// shows the retry panel, because the server no longer returns it.
		Activity lists = Robolectric.buildActivity(HomeChildrenhelpActivity.class).setup().get();
		ListView mine = (ListView) lists.findViewById(R.id.home_help_listview);
		assertTrue(await(() -> mine.getAdapter() != null));
		assertEquals(0, mine.getAdapter().getCount());
		assertEquals(0, ((ListView) lists.findViewById(R.id.home_help_all_publish_listview)).getAdapter().getCount());
		Activity gone = open("all");
		assertTrue(await(() -> gone.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
	}
}
