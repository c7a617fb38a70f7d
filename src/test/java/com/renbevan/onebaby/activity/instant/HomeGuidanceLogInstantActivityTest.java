/*
 * Covers adding, listing, opening, editing, deleting and scoping growth records (moments and
 * firsts) reached from the home screen. list taps the log entry on HomeActivity, follows it to a
 * hub, then taps one entry and follows it to the record list. detail opens the first grid item,
 * and menu opens the owner's popup and taps one of its entries. Saves land in GrowthArea.records,
 * which the tests read field by field through BackendServer.text. Pictures come from pick, with a
 * cancelled ImageSelectorActivity result tried first in one test.
 */
package com.renbevan.onebaby.activity.instant;

import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.home;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.pick;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.startedFor;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;
import com.ellavel.libary.util.PerfHelper;
import com.yancy.imageselector.ImageSelectorActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeLogInstantDetailActivity;
import com.renbevan.onebaby.wheelview.OnItemSelectedListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import server.GrowthArea;

public class HomeGuidanceLogInstantActivityTest extends AppTest {

	/**
	 * Each call builds a new hub and list, so calling it again after a save loads the list afresh
	 * with the new record.
	 */
	static Activity list(HomeActivity home, int entry) {
		home.findViewById(R.id.ll_log).performClick();
		Activity hub = follow(home);
		hub.findViewById(entry).performClick();
		return follow(hub);
	}

	/** Opens the first record of the list, then chooses one entry of the owner's menu. */
	static Activity detail(Activity list) {
		GridView grid = ((PullToRefreshGridView) list.findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
		// The grid fills after the backend answers, so the tap waits for at least one item.
		assertTrue(await(() -> grid.getCount() > 0));
		grid.performItemClick(null, 0, 0);
		Activity detail = follow(list);
		// The owner's name appearing marks the detail as loaded.
		assertTrue(await(() -> texts(detail).contains("王妈妈")));
		return detail;
	}

	static void menu(Activity detail, int entry) {
		tap(detail, R.id.home_record_instant_function_img);
		// The menu is the popup the application recorded last, so it must be read right after the
		// tap on the function image.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(entry).performClick();
	}

	@Test
	public void momentAddedWithPictureIsListedShownAndDeletedByItsOwner() throws Exception {
		HomeActivity home = home();
		Activity moments = list(home, R.id.home_reord_wonderful_view);
		assertTrue(await(() -> moments.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));// none yet
		moments.findViewById(R.id.home_instant_add_text).performClick();
		Activity add = follow(moments);
		type(add, R.id.home_instant_record_content_view, "第一次去公园");
		add.findViewById(R.id.home_instant_record_save_view).performClick();
		// Saving with text but no picture is refused with this toast, and the screen stays open.
		assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.home_instant_record_gallery_img).performClick();
		// The selector returns RESULT_CANCELED with no data, which must not block the pick that
		// follows.
		shadowOf(add).receiveResult(startedFor(add, ImageSelectorActivity.class), Activity.RESULT_CANCELED, null);
		add.findViewById(R.id.home_instant_record_gallery_img).performClick();
		pick(add);// a pick after a cancelled one
		add.findViewById(R.id.home_instant_record_save_view).performClick();
		assertTrue(await(add::isFinishing));
		String picture = BackendServer.text(GrowthArea.records.get(0), "picpath");
		// The picture path is an absolute URL; stripping its fixed host prefix gives the key under
		// which BackendServer.files stored the upload.
		assertTrue(BackendServer.files.containsKey(picture.substring("http://main.example".length())));
		assertEquals("2", BackendServer.text(GrowthArea.records.get(0), "rangeflag"));// 所有亲

		Activity detail = detail(list(home, R.id.home_reord_wonderful_view));
		assertTrue(texts(detail).contains("第一次去公园"));
		menu(detail, R.id.ll_up);// 删除
		assertTrue(await(detail::isFinishing));
		// Deleting through the owner's menu removes the record from the backend and closes the
		// detail.
		assertTrue(GrowthArea.records.isEmpty());
	}

	@Test
	public void firstOfAKindIsAddedThenEditedByItsOwnerKeepingThePictureAndOthersMayOnlyShareIt() throws Exception {
		HomeActivity home = home();
		Activity firsts = list(home, R.id.home_reord_baby_view);
		firsts.findViewById(R.id.home_instant_add_text).performClick();
		Activity add = follow(firsts);
		ViewPager pager = (ViewPager) add.findViewById(R.id.viewpager);
		// The pager gets its adapter and first page only after loading, so the test waits for both
		// before counting pages.
		assertTrue(await(() -> pager.getAdapter() != null && pager.getChildCount() > 0));
		assertEquals(2, pager.getAdapter().getCount());// 10 kinds, 9 a page
		GridView kinds = (GridView) pager.getChildAt(0);
		// Positions 2 and then 6 are tapped, with time passed after each so the grid can redraw
		// its selection.
		kinds.performItemClick(null, 2, 0);
		passTime(1);
		kinds.performItemClick(null, 6, 0);
		passTime(1);// the grid marks the kind chosen last, and only that one
		assertNull(kinds.getChildAt(2).findViewById(R.id.tv_content).getBackground());
		assertNotNull(kinds.getChildAt(6).findViewById(R.id.tv_content).getBackground());
		// The title of the kind chosen last is shown on the add screen.
		assertTrue(texts(add).contains("第一次走路"));
		type(add, R.id.home_instant_record_content_view, "扶着沙发走了三步");
		add.findViewById(R.id.home_instant_record_gallery_img).performClick();
		pick(add);
		add.findViewById(R.id.home_instant_record_save_view).performClick();
		assertTrue(await(add::isFinishing));

		Activity detail = detail(list(home, R.id.home_reord_baby_view));
		assertTrue(texts(detail).contains("扶着沙发走了三步"));
		menu(detail, R.id.ll_collect);// 编辑
		Activity edit = follow(detail);
		type(edit, R.id.home_instant_record_content_view, "扶着沙发走了五步");
		edit.findViewById(R.id.home_instant_record_save_view).performClick();
		assertTrue(await(edit::isFinishing));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("扶着沙发走了五步", BackendServer.text(GrowthArea.records.get(0), "content"));
		// The edit kept the kind chosen when adding, firstcode "07", and kept the uploaded picture
		// path checked on the next line.
		assertEquals("07", BackendServer.text(GrowthArea.records.get(0), "firstcode"));
		assertTrue(BackendServer.text(GrowthArea.records.get(0), "picpath").startsWith("http://main.example/runreso/upload/"));
		String token = ((LoginBean) PerfHelper.getObjData("ebaby_login_bean")).getToken();
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));// the saves left the login out of the log

		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;// screens started so far are passed, so that the login waits for its own
		signIn("13800000001", "5003");// 李园长, the child's teacher, sees it but may only share it
		// The detail is opened directly with the record's growthinfoid under "data" and type "2".
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeLogInstantDetailActivity.class)
				.putExtra("data", BackendServer.text(GrowthArea.records.get(0), "growthinfoid")).putExtra("type", "2");
		Activity others = Robolectric.buildActivity(HomeLogInstantDetailActivity.class, open).setup().get();
		assertTrue(await(() -> texts(others).contains("扶着沙发走了五步")));
		// The latest popup is saved before the tap: if the tap opened the owner's menu the latest
		// popup would change, so equality shows nothing opened.
		PopupWindow ownersMenu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap(others, R.id.home_record_instant_function_img);
		assertEquals(ownersMenu, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		// For this user the function image shows the share icon.
		assertEquals(R.drawable.sharebg, shadowOf(((ImageView) others.findViewById(R.id.home_record_instant_function_img)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void scopeLeftWithoutConfirmingIsTheOneShownAndSaved() throws Exception {
		Activity moments = list(home(), R.id.home_reord_wonderful_view);
		moments.findViewById(R.id.home_instant_add_text).performClick();
		Activity add = follow(moments);
		type(add, R.id.home_instant_record_content_view, "第一次去公园");
		add.findViewById(R.id.home_instant_record_scope_layout).performClick();
		AlertDialog scope = (AlertDialog) ShadowDialog.getLatestDialog();
		// The wheel's first child holds the listener, which is read by reflection and called with
		// index 1 to act like a turn of the wheel.
		View wheel = ((ViewGroup) scope.findViewById(R.id.wheel_view_wv)).getChildAt(0);
		((OnItemSelectedListener) ReflectionHelpers.getField(wheel, "listener")).onItemSelected(1);// turned to 仅自己
		// Only confirming applies the turned choice, so the screen shows it after this click.
		scope.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(shows(add, "仅自己"));
		add.findViewById(R.id.home_instant_record_scope_layout).performClick();
		ShadowDialog.getLatestDialog().cancel();// looked, left as it was
		add.findViewById(R.id.home_instant_record_gallery_img).performClick();
		pick(add);
		add.findViewById(R.id.home_instant_record_save_view).performClick();
		assertTrue(await(add::isFinishing));
		// The saved rangeflag "0" comes from the confirmed choice, not the default "2" the first
		// test saved.
		assertEquals("0", BackendServer.text(GrowthArea.records.get(0), "rangeflag"));
	}
}
