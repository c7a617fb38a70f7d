/*
 * Publishes new lost-child notices through the new-message screen and checks what reaches the
 * backend. newNotice() signs in and opens the screen from the help lists. measured() seeds a
 * growth record, from which the screen fills in height and weight. edit() and pick() answer the
 * screens the form starts, handing their results back with receiveResult because Robolectric does
 * not deliver them by itself. describeAndSend() fills the fields that every publish needs.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.jpush.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import server.BackendServer;
import server.GrowthArea;
import server.HelpArea;
import server.HomeArea;

public class HomeHelpNewmessageActivityTest extends AppTest {

	/** A measurement of 王小宝 in the growth records, as the growth screens keep it. */
	static void measured() {
		// Seeded before the screen opens, because the screen reads the child's measurement while
		// it loads; 96.5 then shows as 96.5cm.
		JsonObject record = new JsonObject();
		record.addProperty("childcode", "C1002A");
		record.addProperty("mdlflag", "1");
		record.addProperty("height", "96.5");
		record.addProperty("weight", "14.2");
		record.addProperty("infotime", "2026-12-01");
		GrowthArea.records.add(record);
	}

	/** Opens the screen the started intent names, lets the user type there and brings its result back. */
	static void edit(Activity screen, int row, int edit, int ok, String text) {
		screen.findViewById(row).performClick();
		// Peeked rather than taken, so follow() can still start the editor and the same request
		// can be answered afterwards.
		Intent started = shadowOf(screen).peekNextStartedActivity();
		Activity editor = follow(screen);
		((EditText) editor.findViewById(edit)).setText(text);
		editor.findViewById(ok).performClick();
		// Feeds the editor's result code and intent back to the form, which only then shows the
		// typed value.
		shadowOf(screen).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	static File pick(Activity screen, int view, String name) throws Exception {
		File picture = new File(cacheDir(), name);
		// Each file's bytes are its own name, so every picture has distinct content to compare
		// after upload.
		Files.write(picture.toPath(), name.getBytes());
		screen.findViewById(view).performClick();
		ArrayList<String> chosen = new ArrayList<String>();
		chosen.add(picture.getPath());
		// Takes the gallery intent that the click started and answers it with RESULT_OK and the
		// file path under select_result.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
		return picture;
	}

	static File cacheDir() {
		return RuntimeEnvironment.getApplication().getCacheDir();
	}

	static Activity newNotice() {
		signIn("13800000002", "5003");
		Activity lists = Robolectric.buildActivity(HomeChildrenhelpActivity.class).setup().get();
		lists.findViewById(R.id.home_help_publish_img_layout).performClick();
		return follow(lists);
	}

	@Test
	public void publishedNoticeIsListedUnderMineAndAll() throws Exception {
		measured();
		Activity screen = newNotice();
		assertTrue(shows(screen, "96.5cm"));
		assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("王小宝"));
		// Weight is changed from the seeded 14.2 to 14.5, and the notice must carry the edited
		// value.
		edit(screen, R.id.help_detail_new_msg_layout_wight, R.id.child_edit_content_edit, R.id.child_edit_save_view, "14.5");
		pick(screen, R.id.help_detail_new_msg_head, "head.png");
		File photo = describeAndSend(screen);
		assertTrue(await(screen::isFinishing));
		// Publishing also records one location in the home area, and the await gives that request
		// time to land.
		assertTrue(await(() -> HomeArea.locations.size() == 1));
		JsonObject notice = HelpArea.notices.get(HelpArea.notices.size() - 1);
		assertEquals("王小宝 14.5 中山路小学门口 穿黄色雨衣", notice.get("childname").getAsString() + " " + notice.get("weight").getAsString() + " "
				+ notice.get("address").getAsString() + " " + notice.get("memo").getAsString());
		// Stored picture URLs carry the server's host, which is stripped off to look up the
		// uploaded bytes. Those bytes must equal the picked photo.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), BackendServer.files.get(notice.get("picname1").getAsString().replace("http://main.example", "")));

		Activity lists = Robolectric.buildActivity(HomeChildrenhelpActivity.class).setup().get();
		assertTrue(shows(lists, "王小宝"));
		assertEquals(1, ((ListView) lists.findViewById(R.id.home_help_listview)).getAdapter().getCount());
		// The mine list holds only the new notice, while the all list holds it beside the seeded
		// one.
		assertEquals(2, ((ListView) lists.findViewById(R.id.home_help_all_publish_listview)).getAdapter().getCount());
	}

	@Test
	public void sexPickerClosedWithoutConfirmingSendsTheShownSex() throws Exception {
		measured();
		Activity screen = newNotice();
		assertTrue(shows(screen, "96.5cm"));
		pick(screen, R.id.help_detail_new_msg_head, "head.png");
		screen.findViewById(R.id.help_detail_new_msg_layout_sex).performClick();
		// Cancelling the picker keeps the sex it showed, and the notice must still send that flag,
		// w for this child.
		ShadowDialog.getLatestDialog().cancel();
		describeAndSend(screen);
		assertTrue(await(screen::isFinishing));
		assertEquals("w", HelpArea.notices.get(HelpArea.notices.size() - 1).get("sexflag").getAsString());// 王小宝, shown as 女
	}

	/** The lost place, a photo and a description typed, then 发布 tapped. */
	static File describeAndSend(Activity screen) throws Exception {
		// Sets the address through the map editor and picks the description picture, then types
		// the text and presses send. The photo file is returned for byte comparison.
		edit(screen, R.id.help_detail_new_msg_layout_address, R.id.map_view_address_edit, R.id.map_view_ok_view, "中山路小学门口");
		File photo = pick(screen, R.id.help_detail_new_msg_pic, "photo.png");
		((EditText) screen.findViewById(R.id.help_detail_new_msg_content_edit)).setText("穿黄色雨衣");
		screen.findViewById(R.id.help_detail_msg_view_send).performClick();
		return photo;
	}

	@Test
	public void childWithoutAPictureIsAskedForOne() throws Exception {
		measured();
		Activity screen = newNotice();
		assertTrue(shows(screen, "96.5cm"));
		int sent = BackendServer.requests.size();
		describeAndSend(screen);
		// Without a head picture the form is refused before any request. No download service
		// starts either, because this child has no picture on the server.
		assertEquals("请选择宝宝头像", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.requests.size());
		assertNull(shadowOf(screen).getNextStartedService());
	}

	@Test
	public void childsPictureIsDownloadedAndPublished() throws Exception {
		// Gives the first seeded child a picture on the server, so opening the form starts the
		// download service.
		BackendServer.files.put("/runreso/upload/wxb.png", "王小宝的照片".getBytes());
		BackendServer.children.get(0).addProperty("picname", "http://main.example/runreso/upload/wxb.png");
		measured();
		Activity screen = newNotice();
		// Robolectric records the service start without running it, so the service is built from
		// that intent and its command is run by hand.
		Robolectric.buildService(DownloadService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
		File head = new File(HttpDate.PATH + "head.jpg");
		// The download is complete once head.jpg under HttpDate.PATH holds as many bytes as the
		// seeded picture.
		assertTrue(await(() -> head.length() == "王小宝的照片".getBytes().length));
		assertTrue(shows(screen, "96.5cm"));
		describeAndSend(screen);
		assertTrue(await(screen::isFinishing));
		JsonObject notice = HelpArea.notices.get(HelpArea.notices.size() - 1);
		assertArrayEquals("王小宝的照片".getBytes(), BackendServer.files.get(notice.get("picname").getAsString().replace("http://main.example", "")));
	}

	@Test
	public void screenRefusesANoticeWithoutMeasurementsOrPhoto() throws Exception {
		Activity screen = newNotice();
		// Without a growth record the screen warns while loading and leaves height and weight
		// blank.
		assertTrue(await(() -> "还没有宝宝的身高体重记录".equals(ShadowToast.getTextOfLatestToast())));
		pick(screen, R.id.help_detail_new_msg_head, "head.png");
		int sent = BackendServer.requests.size();
		screen.findViewById(R.id.help_detail_msg_view_send).performClick();
		// With a head picture chosen, the missing height is the first thing refused.
		assertEquals("请填写身高", ShadowToast.getTextOfLatestToast());
		edit(screen, R.id.help_detail_new_msg_layout_high, R.id.child_edit_content_edit, R.id.child_edit_save_view, "95");
		edit(screen, R.id.help_detail_new_msg_layout_wight, R.id.child_edit_content_edit, R.id.child_edit_save_view, "14");
		edit(screen, R.id.help_detail_new_msg_layout_address, R.id.map_view_address_edit, R.id.map_view_ok_view, "中山路小学门口");
		((EditText) screen.findViewById(R.id.help_detail_new_msg_content_edit)).setText("穿黄色雨衣");
		screen.findViewById(R.id.help_detail_msg_view_send).performClick();
		// With every field filled except the description picture, the form refuses to send. No
		// request goes out and the screen stays open.
		assertEquals("请选择描述图片", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.requests.size());
		assertFalse(screen.isFinishing());
	}
}
