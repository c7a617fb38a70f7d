/*
 * Drives the add-child screen end to end against the test backend. The home screen is opened first
 * so that the region table reaches the local database. The required fields are then filled through
 * the shared tap, edit and confirm helpers. A region is picked in the city wheel, and its result
 * is handed back by hand. The test then checks the stored child, its guardian, its picture and the
 * refreshed login. A second test re-picks the top wheel after all three levels are set and expects
 * no community to come back. Other tests reuse required to fill the mandatory fields.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.confirm;
import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.edit;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.home;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.pick;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.startedFor;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.WsjBean;
import com.renbevan.onebaby.citywheel.cascade.activity.CityWheel;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class MyRecordAddBabyActivityTest extends AppTest {

	/** Fills what the screen requires: the name, 男, born today, 爸爸. */
	public static void required(MyRecordAddBabyActivity add, String name) {
		// Each tap opens a picker dialog, and confirm accepts it unchanged, so sex, birth time and
		// relationship take the values the pickers show first.
		edit(add, R.id.ll_name, name);
		tap(add, R.id.ll_sex);
		confirm("确定");
		tap(add, R.id.ll_time);
		confirm("确定");
		tap(add, R.id.ll_gxlayout);
		confirm("确定");
	}

	@Test
	public void addedChildIsKeptWithItsRegionGuardianAndPictureAndJoinsTheLogin() throws Exception {
		home();// 王妈妈; the home screen keeps the region table (203104)
		// The region rows arrive asynchronously, so the test opens the database by name and waits
		// for at least one WsjBean before the wheel can list anything.
		FinalDb regions = FinalDb.create(RuntimeEnvironment.getApplication(), "ebaby_dbname.db", true);
		assertTrue(await(() -> regions.findAll(WsjBean.class).size() > 0));
		MyRecordAddBabyActivity add = Robolectric.buildActivity(MyRecordAddBabyActivity.class).setup().get();
		// A submit with nothing chosen must be refused, and the sex-required toast is the one
		// expected.
		tap(add, R.id.tv_add);
		assertEquals("性别为必选项哟", ShadowToast.getTextOfLatestToast());
		required(add, "王二宝");
		edit(add, R.id.ll_alias, "二宝");
		tap(add, R.id.ll_whell_city);
		// The region row starts the wheel for a result, and startedFor returns that intent so the
		// reply can later be matched to the request.
		Intent started = startedFor(add, CityWheel.class);
		CityWheel region = Robolectric.buildActivity(CityWheel.class, started).setup().get();
		// For each level, the level row is tapped and its first entry is confirmed with
		// tv_city_ok, which narrows the next level to that choice.
		for (int level : new int[] { R.id.ll_top1layout, R.id.ll_top2layout, R.id.ll_top3layout }) {
			tap(region, level);// first of each wheel
			tap(region, R.id.tv_city_ok);
		}
		// The three labels, joined, must show the chain built from the first entry of each wheel.
		assertEquals("北京市北京市东城区 | 东华门街道 | 多福巷社区", String.join(" | ", ((TextView) region.findViewById(R.id.tv_tv1)).getText(),
				((TextView) region.findViewById(R.id.tv_tv2)).getText(), ((TextView) region.findViewById(R.id.tv_tv3)).getText()));
		// tv_title_bc makes the wheel set its result, and receiveResult passes that code and
		// intent back to the add screen under the original request.
		tap(region, R.id.tv_title_bc);
		shadowOf(add).receiveResult(started, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
		tap(add, R.id.img_head);
		pick(add);
		tap(add, R.id.tv_add);
		// The screen finishes only after the save reply has come back.
		assertTrue(await(add::isFinishing));

		// The newest child on the backend is the one just added.
		JsonObject child = BackendServer.children.get(BackendServer.children.size() - 1);
		assertEquals("王二宝", BackendServer.text(child, "childname"));
		assertEquals("二宝", BackendServer.text(child, "childsname"));
		assertEquals("m", BackendServer.text(child, "sexflag"));
		assertEquals("110101001", BackendServer.text(child, "nhfpccode"));
		assertEquals("[{\"userid\":\"1002\",\"childrelt\":\"0\",\"childreltname\":\"爸爸\"}]", child.get("guardians").toString());
		// The stored picture address must name a file the backend received; cutting off the host
		// prefix gives the key of the files map.
		assertTrue(BackendServer.files.containsKey(BackendServer.text(child, "picname").substring("http://main.example".length())));
		// The stored login must list the new child last, so later screens see it without signing
		// in again.
		LoginBean login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		assertEquals(BackendServer.text(child, "childcode"), login.getStudents().get(login.getStudents().size() - 1).getChildcode());
	}

	@Test
	public void regionConfirmedAgainReturnsNoOldCommunity() {
		home();
		FinalDb regions = FinalDb.create(RuntimeEnvironment.getApplication(), "ebaby_dbname.db", true);
		assertTrue(await(() -> regions.findAll(WsjBean.class).size() > 0));
		CityWheel region = Robolectric.buildActivity(CityWheel.class).setup().get();
		// The fourth pass re-picks the top level after all three levels have been set.
		for (int level : new int[] { R.id.ll_top1layout, R.id.ll_top2layout, R.id.ll_top3layout, R.id.ll_top1layout }) {
			tap(region, level);
			tap(region, R.id.tv_city_ok);
		}
		// Changing the top level must empty the third label.
		assertEquals("", ((TextView) region.findViewById(R.id.tv_tv3)).getText().toString());
		tap(region, R.id.tv_title_bc);
		// The wheel's result then carries no data extra, so no earlier community is sent back.
		assertNull(shadowOf(region).getResultIntent().getStringExtra("data"));
	}
}
