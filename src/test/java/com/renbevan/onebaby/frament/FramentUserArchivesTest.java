/*
 * Covers the parent's child archive. NhfpSyncService first fills the region table, and each test
 * waits for the stored nhfpc download time before picking a community. A child is then added
 * through AddChildActivity and checked twice: in BackendServer.children, and in the main screen's
 * list once it reloads. The form helper fills the whole add form, including a round trip through
 * NhfpcActivity for the community. The second test submits an ID card that BackendServer already
 * holds and expects a refusal that keeps the form open.
 */
package com.renbevan.onebaby.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.service.NhfpSyncService;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.ui.AddChildActivity;
import com.renbevan.onebaby.ui.MainActivity;
import com.renbevan.onebaby.ui.NhfpcActivity;
import com.renbevan.onebaby.ui.VersionATest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** Parent: my children; the last row adds one (community from the synced region table), and the list shows it. */
public class FramentUserArchivesTest extends VersionATest {

	/**
	 * Fills AddChildActivity for the given ID number and returns it without submitting. The name
	 * is fixed and every choice is made by option index, so the values that end up in the form
	 * follow from the order of options in each list.
	 */
	private static AddChildActivity form(String idno) {
		AddChildActivity add = open(AddChildActivity.class);
		type(add, R.id.nameEdit, "刘小豆");
		type(add, R.id.idNoEdit, idno);
		add.findViewById(R.id.nhfpcCodeRow).performClick();
		// The community row starts NhfpcActivity for a result. The captured intent both builds the
		// picker and is later passed back when the result is delivered to the form.
		ShadowActivity.IntentForResult community = shadowOf(add).getNextStartedActivityForResult();
		NhfpcActivity picker = Robolectric.buildActivity(NhfpcActivity.class, community.intent).setup().get();
		// City, street and village are picked in that order, each taking option 0. With the synced
		// table this yields community code 110101001, which the first test asserts.
		for (int row : new int[] { R.id.id_city_tv, R.id.id_street_tv, R.id.id_village_tv }) {
			picker.findViewById(row).performClick();
			pick(0);
		}
		picker.findViewById(R.id.id_forget_ok_iv).performClick();
		// The picker's result does not reach the form on its own here, so it is handed over by
		// hand with the picker's own result code and intent.
		shadowOf(add).receiveResult(community.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// Each pair is a row id and the option index picked after clicking that row. Per the
		// assertions in the first test, birthOrderRow index 1 shows as "2" and soleChildRow index
		// 1 is sent as singleflag "0".
		int[][] choices = { { R.id.hukouRow, 0 }, { R.id.guardianRow, 1 }, { R.id.soleChildRow, 1 }, { R.id.birthOrderRow, 1 }, { R.id.relationRow, 1 } };
		for (int[] choice : choices) {
			add.findViewById(choice[0]).performClick();
			pick(choice[1]);
		}
		return add;
	}

	@Test
	public void addedChildIsListed() {
		// The region table must exist before the picker is used, and a non-empty nhfpc download
		// time is the sign that the sync has stored it.
		Robolectric.buildService(NhfpSyncService.class).create().startCommand(0, 1);
		await(() -> !SessionManager.getNhfpcDownloadTime(RuntimeEnvironment.getApplication()).isEmpty(), 30000);
		// visible() attaches the window so the ListView lays out rows and getChildCount counts
		// them.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, loginA("13800000002", "123456", null)).setup().visible();
		MainActivity main = controller.get();
		ListView list = (ListView) main.findViewById(R.id.childListView);
		// Two rows are expected, and the last one is the add row, which is why position 1 starts
		// AddChildActivity.
		await(() -> list.getChildCount() == 2, 30000);
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(AddChildActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// This ID card is not yet in BackendServer, unlike the one used by the refusal test.
		AddChildActivity add = form("110101202406060023");
		assertEquals("110101001", ((TextView) add.findViewById(R.id.nhfpcCodeView)).getText().toString());
		assertEquals("2", ((TextView) add.findViewById(R.id.birthOrderView)).getText().toString());
		clickAndAwait(add, R.id.submitBtn);
		assertEquals("添加成功", toast());
		// The newest entry in BackendServer.children is taken to be the child just submitted.
		JsonObject child = BackendServer.children.get(BackendServer.children.size() - 1);
		assertEquals("刘小豆", child.get("childname").getAsString());
		assertEquals("妈妈", child.getAsJsonArray("guardians").get(0).getAsJsonObject().get("childreltname").getAsString());
		assertEquals("0", child.get("singleflag").getAsString());

		// Pausing and resuming imitates coming back from the add screen; the new name is only
		// awaited in the list after that.
		controller.pause().resume();
		await(() -> visibleTexts(list).contains("刘小豆"), 30000);
	}

	@Test
	public void aChildAlreadyRegisteredIsRefused() {
		Robolectric.buildService(NhfpSyncService.class).create().startCommand(0, 1);
		await(() -> !SessionManager.getNhfpcDownloadTime(RuntimeEnvironment.getApplication()).isEmpty(), 30000);
		// Only the stored login matters here, so the returned intent is ignored and the form is
		// opened directly.
		loginA("13800000002", "123456", null);
		AddChildActivity add = form("110101202303030032");
		clickAndAwait(add, R.id.submitBtn);
		assertEquals("该宝宝已登记", toast());
		// A refused submission leaves the form open for correction.
		assertTrue(!add.isFinishing());
	}
}
