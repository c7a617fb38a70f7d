/*
 * Tests the home tab of the main screen against the test backend. It covers the dashboard lists,
 * the child switcher, the entries that open other screens, the teacher and incomplete-child cases,
 * refused login refreshes, and the background location log with the region table download. home
 * opens MainActivity, takes its current tab and waits for the home list or any toast. next skips
 * started intents that have no component, as the permission request does, so opens and item
 * compare only the screen a tap really started. The TappedTabHost shadow applies to the whole
 * class.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.ellavel.libary.util.PerfHelper;
import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.CyclopediaContentActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.activity.cyclopedia.SearchSeekActivity;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.instant.MainActivityTest;
import com.renbevan.onebaby.activity.instant.ParentsClidGameActivity;
import com.renbevan.onebaby.activity.login.LoginActivity;
import com.renbevan.onebaby.activity.login.WebActivity;
import com.renbevan.onebaby.activity.my_mine.MyMessageCenterActivity;
import com.renbevan.onebaby.activity.my_mine.MyRecordAddBabyActivity;
import com.renbevan.onebaby.activity.my_mine.MyRecordAddBabyActivityTest;
import com.renbevan.onebaby.activity.my_mine.MyRecordBabyDataActivity;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.WsjBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.home.HomeStudentbean;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.HomeArea;
import server.MeArea;

@Config(shadows = MainActivityTest.TappedTabHost.class)
public class HomeActivityTest extends AppTest {

	/** Logs the parent in and opens the main screen's home tab; waits for the home list. */
	static HomeActivity home(String mobile) {
		signIn(mobile, "5003");
		return home();
	}

	/** Opens the main screen's home tab with the stored login; waits for the home list. */
	static HomeActivity home() {
		HomeActivity home = (HomeActivity) MainActivityTest.currentTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		// Waiting for either the adapter or a toast lets the error tests return instead of timing
		// out.
		await(() -> ((ListView) home.findViewById(R.id.home_jztd_addlin)).getAdapter() != null || ShadowToast.shownToastCount() > 0);
		return home;
	}

	/** The next screen the activity started (the permission request, which names none, passed over). */
	static Intent next(Activity from) {
		Intent next;
		// The loop drops unnamed intents and stops at the first named screen, returning null when
		// none is left.
		while ((next = shadowOf(from).getNextStartedActivity()) != null && next.getComponent() == null)
			;
		return next;
	}

	static String opens(Activity from, View tapped) {
		tapped.performClick();
		Intent next = next(from);
		// A tap that starts no screen gives null.
		return next == null ? null : next.getComponent().getClassName();
	}

	static Intent item(Activity from, int list, int position) {
		ListView rows = (ListView) from.findViewById(list);
		// getChildAt counts only the rows laid out, so the position must be one of those on
		// screen.
		rows.performItemClick(rows.getChildAt(position), position, position);
		return next(from);
	}

	@Test
	public void dashboardListsTwoOfEachShowsTheChildAndTheUnreadDot() {
		// A message seeded for user 1002 gives the dashboard an unread item for the dot.
		MeArea.message("1002", 9, "K002", "B01", "指导手册更新", "母乳喂养要点");
		signIn("13800000002", "5003");
		// The token from before the screen opens is kept so the refresh can be seen to replace it.
		String token = BackendServer.users.get("13800000002").get("token").getAsString();
		HomeActivity home = home();
		String texts = visibleTexts(home.getWindow().getDecorView());
		for (String title : new String[] { "王小宝", "母乳喂养要点", "新生儿的睡眠", "夏天怎样给宝宝补水", "第一口辅食吃什么", "南瓜泥的做法", "入园准备清单" })
			assertTrue(title + " in " + texts, texts.contains(title));
		assertTrue(await(() -> home.findViewById(R.id.home_tips_img).getVisibility() == View.VISIBLE));
		// The refresh must change the backend's token and also store that same token in the saved
		// login.
		assertTrue(await(() -> !token.equals(BackendServer.users.get("13800000002").get("token").getAsString())
				&& BackendServer.users.get("13800000002").get("token").getAsString().equals(((LoginBean) PerfHelper.getObjData("ebaby_login_bean")).getToken())));
	}

	@Test
	public void switchedChildIsStoredAndItsPictureOpensItsData() {
		// A copy of the first child with a new code and name gives the parent two children to
		// switch between.
		JsonObject second = BackendServer.children.get(0).deepCopy();
		second.addProperty("childcode", "C1002B");
		second.addProperty("childname", "王二宝");
		BackendServer.children.add(second);
		HomeActivity home = home("13800000002");
		home.findViewById(R.id.home_change_img).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_chose_linayout).getVisibility());
		item(home, R.id.home_chose_listview, 1);
		// The chosen child is stored under children_checked.
		assertEquals("C1002B", ((HomeStudentbean) PerfHelper.getObjData("children_checked")).getChildcode());
		assertTrue(visibleTexts(home.findViewById(R.id.babycont_relalayout)).contains("王二宝"));
		home.findViewById(R.id.home_baby_img).performClick();
		Intent data = next(home);
		assertEquals(MyRecordBabyDataActivity.class.getName(), data.getComponent().getClassName());
		assertEquals("C1002B", data.getStringExtra("childcode"));
	}

	@Test
	public void withoutAChildThePictureAddsOneAndGuidanceAsksForIt() {
		// With no children, the header shows the add entry instead of a child.
		BackendServer.children.clear();
		HomeActivity home = home("13800000002");
		assertTrue(visibleTexts(home.findViewById(R.id.babycont_relalayout)).contains("添加宝宝"));
		assertEquals(MyRecordAddBabyActivity.class.getName(), opens(home, home.findViewById(R.id.home_baby_img)));
		// Guidance opens nothing and asks for a child instead.
		assertEquals(null, opens(home, home.findViewById(R.id.ll_guidance)));
		assertEquals("请添加孩子", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondChildAddedRightAfterTheFirstIsStoredToo() throws Exception {
		signIn("13800000003", "5003");// 张爸爸, father of 张小宝
		// The controller is kept so that home can be paused and brought back later.
		ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class).setup();
		shown.get().findViewById(R.id.rela_addchild_layout).performClick();// the header's 添加宝宝
		MyRecordAddBabyActivity first = Robolectric.buildActivity(MyRecordAddBabyActivity.class, next(shown.get())).setup().get();
		// Home is paused and stopped while the add screen is in front, as real navigation would
		// leave it.
		shown.pause().stop();
		MyRecordAddBabyActivityTest.required(first, "张大宝");
		HomeReordActivityTest.tap(first, R.id.tv_add);
		assertTrue(await(first::isFinishing));

		// Counting the answered requests first lets the two login refreshes be told apart from
		// earlier traffic.
		int answered = BackendServer.requests.size();
		shown.restart().start().resume();// back home: the login is refreshed twice
		shadowOf(android.os.Looper.getMainLooper()).idle();
		hold(() -> BackendServer.requests.size() >= answered + 2 && BackendServer.busy.get() == 0);// both new tokens given, their replies not yet taken: the next screen sends the one before
		shown.get().findViewById(R.id.rela_addchild_layout).performClick();
		// The second add screen is only created and resumed, and its fields are set directly.
		MyRecordAddBabyActivity second = Robolectric.buildActivity(MyRecordAddBabyActivity.class, next(shown.get())).create().start().resume().get();
		int[] fields = { R.id.tv_name, R.id.tv_sex, R.id.tv_time, R.id.tv_gxtext };
		String[] chosen = { "张二宝", "女", "2025-06-01", "爸爸" };
		for (int field = 0; field < fields.length; field++)
			((android.widget.TextView) second.findViewById(fields[field])).setText(chosen[field]);// as its editor and pickers set them
		second.findViewById(R.id.tv_add).performClick();
		assertTrue(await(second::isFinishing));
		// Collects, in backend order, every child whose guardians include user 1003: the seeded
		// child first, then the two added.
		String names = "";
		for (JsonObject child : BackendServer.children)
			names += child.getAsJsonArray("guardians").toString().contains("\"1003\"") ? BackendServer.text(child, "childname") + " " : "";
		assertEquals("张小宝 张大宝 张二宝 ", names);
	}

	@Test
	public void entriesOpenTheirScreens() {
		HomeActivity home = home("13800000002");
		// The first banner opens nothing, and the second opens a web page whose address travels in
		// the tag extra.
		assertEquals(null, opens(home, home.findViewById(R.id.home_viewPager).findViewWithTag(0)));
		home.findViewById(R.id.home_viewPager).findViewWithTag(1).performClick();
		Intent banner = next(home);
		assertEquals(WebActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("http://main.example/activity/vaccine.html", banner.getStringExtra("tag"));
		assertEquals(SearchSeekActivity.class.getName(), opens(home, home.findViewById(R.id.home_search_text)));
		assertEquals(MyMessageCenterActivity.class.getName(), opens(home, home.findViewById(R.id.rllt_msg)));
		Intent book = item(home, R.id.home_zdsc_addlin, 1);
		assertEquals(GuideBooksDetailActivity.class.getName(), book.getComponent().getClassName());
		// The book at position 1 passes its content bean with id K001.
		assertEquals("K001", ((CircleDetailBean) book.getSerializableExtra("data")).getContentid());
		Intent article = item(home, R.id.home_yebk_addlin, 0);
		assertEquals(CyclopediaContentActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("W004", ((CircleDetailBean) article.getSerializableExtra("data")).getContentid());
		Intent post = item(home, R.id.home_jztd_addlin, 0);
		assertEquals(ForumHomeActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("T003", ((CircleDetailBean) post.getSerializableExtra("bean")).getContentid());
		assertEquals(HomeGuidanceActivity.class.getName(), opens(home, home.findViewById(R.id.ll_guidance)));
		assertEquals(HomeExpertActivity.class.getName(), opens(home, home.findViewById(R.id.ll_expert)));
		assertEquals(HomeReordActivity.class.getName(), opens(home, home.findViewById(R.id.ll_log)));
		assertEquals(ParentsClidGameActivity.class.getName(), opens(home, home.findViewById(R.id.ll_survey)));
		assertEquals(HomeChildrenhelpActivity.class.getName(), opens(home, home.findViewById(R.id.ll_help)));
	}

	@Test
	public void teacherSeesNoChildHeaderAndRecordsPickAChild() {
		signIn("13800000001", "5002");
		HomeActivity home = home();
		assertEquals(View.GONE, home.findViewById(R.id.babycont_relalayout).getVisibility());
		home.findViewById(R.id.ll_log).performClick();
		Intent records = next(home);
		assertEquals(HomeGuidanceSelectListActivity.class.getName(), records.getComponent().getClassName());
		// Records for a teacher open the child picker with tag 3.
		assertEquals(3, records.getIntExtra("tag", 0));
		assertEquals(HomeGuidanceActivity.class.getName(), opens(home, home.findViewById(R.id.ll_guidance)));
	}

	@Test
	public void incompleteChildKeepsGuidanceAndHelpClosed() {
		// A blank regtype marks the child as incomplete.
		BackendServer.children.get(0).addProperty("regtype", "");
		HomeActivity home = home("13800000002");
		assertEquals(null, opens(home, home.findViewById(R.id.ll_guidance)));
		assertEquals("宝宝信息不完整哦，完善宝宝信息再看看", ShadowToast.getTextOfLatestToast());
		// Help is blocked as well; only guidance's toast is checked.
		assertEquals(null, opens(home, home.findViewById(R.id.ll_help)));
	}

	@Test
	public void refusedLoginRefreshShowsTheServersMessageAndReturnsToLogin() {
		signIn("13800000002", "5003");
		// Changing the password on the backend makes the login refresh fail.
		BackendServer.users.get("13800000002").addProperty("passwd", "changed-elsewhere");
		HomeActivity home = (HomeActivity) MainActivityTest.currentTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertTrue(await(() -> home.isFinishing()));
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
		assertTrue(ShadowToast.showedToast("用户名或密码错误"));
	}

	@Test
	public void homeListOfAnUnknownUserShowsTheServersMessageAndNoNetworkSaysSo() {
		signIn("13800000002", "5003");
		// Removing the user makes the home list answer with the server's own message.
		BackendServer.users.remove("13800000002");
		MainActivityTest.currentTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertTrue(await(() -> ShadowToast.showedToast("用户不存在")));
		// With the server stopped, the app shows its network error instead.
		BackendServer.stop();
		MainActivityTest.currentTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		assertTrue(await(() -> ShadowToast.showedToast("网络链接错误，请稍后再试")));
	}

	@Test
	public void backgroundRequestsLogTheFirstLocationAndStoreTheRegionTable() {
		signIn("13800000002", "5003");
		// Phone state and location are granted so the background requests can read them.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		FinalDb db = FinalDb.create(org.robolectric.RuntimeEnvironment.getApplication(), "ebaby_dbname.db", true);
		db.deleteAll(WsjBean.class);// as on a new install (the open database outlives a test)
		HomeActivity home = home();
		// The storage permission result is delivered straight to the screen with request code
		// 1001.
		home.onRequestPermissionsResult(1001, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// One location is posted to the home area, and the second log entry carries the same
		// coordinates.
		assertTrue(await(() -> HomeArea.locations.size() == 1 && BackendServer.logs.size() == 2));
		assertEquals("39.9,116.4", HomeArea.locations.get(0).get("location").getAsString());
		assertEquals("39.9,116.4", BackendServer.logs.get(1).get("location").getAsString());

		// The download stores three region rows and records the server's download time.
		assertTrue(await(() -> db.findAll(WsjBean.class).size() == 3));
		assertEquals("2026-12-01 08:00:00", PerfHelper.getStringData("wjw_downloadtime"));
		home();
		// Opening home again must send the region request exactly once, carrying the stored
		// download time.
		assertTrue(await(() -> BackendServer.requests.stream().filter(r -> r.get("uri").getAsString().endsWith("?203104")
				&& r.toString().contains("\"downloadtime\":\"2026-12-01 08:00:00\"")).count() == 1));
		// After a further wait the table still holds three rows, so the second request added none.
		await(() -> false, 500);
		assertEquals(3, db.findAll(WsjBean.class).size());
	}
}
