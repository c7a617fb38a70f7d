/*
 * Tests the child data screen for a parent and for a teacher against the test backend. data opens
 * the screen for a childcode, and child reads one field of the seeded child C1002A straight from
 * the backend, so each edit is checked on screen and on the server. The parent test covers the
 * alias, the picture, the stay flag and unbinding. A second test checks that a cancelled editor
 * leaves the name as it was. The teacher test sees the empty layout for a child she does not
 * guard, and she deletes one she does guard.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.confirm;
import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.edit;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.pick;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.startedFor;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ChildEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

public class MyRecordBabyDataActivityTest extends AppTest {

	static Activity data(String childcode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRecordBabyDataActivity.class).putExtra("childcode", childcode);
		return Robolectric.buildActivity(MyRecordBabyDataActivity.class, intent).setup().get();
	}

	/**
	 * Returns the field of C1002A, an empty string for a null field while that child exists, or
	 * null once it is gone; the teacher test passes null only to check presence.
	 */
	static String child(String field) {
		for (com.google.gson.JsonObject child : BackendServer.children)
			if ("C1002A".equals(BackendServer.text(child, "childcode")))
				return field == null ? "" : BackendServer.text(child, field);
		return null;
	}

	@Test
	public void parentEditsFieldsAndPictureSeenOnReloadThenUnbindsTheChild() throws Exception {
		signIn("13800000002", "5003");
		Activity data = data("C1002A");
		// The edit starts only once the loaded name is shown, so it lands on a filled screen.
		assertTrue(await(() -> texts(data).contains("王小宝")));
		edit(data, R.id.ll_alias, "小宝贝");
		// Both the screen and the backend must hold the new alias before the test moves on.
		assertTrue(await(() -> texts(data).contains("小宝贝") && "小宝贝".equals(child("childsname"))));
		tap(data, R.id.img_head);
		pick(data);
		// The picture field becomes an upload path only after both the upload and the save have
		// answered.
		assertTrue(await(() -> child("picname").startsWith("http://main.example/runreso/upload/")));
		tap(data, R.id.ll_lset);
		confirm("确定");// 留守儿童: 是
		// Answering yes is stored as stayflag 0.
		assertTrue(await(() -> "0".equals(child("stayflag"))));
		tap(data, R.id.tv_delete);
		confirm("确定");// 解除绑定
		assertTrue(await(data::isFinishing));
		// After unbinding, the only guardian left on the child is the teacher.
		assertEquals("[{\"userid\":\"1001\",\"childrelt\":\"05\",\"childreltname\":\"老师\"}]", BackendServer.children.get(0).get("guardians").toString());
		Activity mine = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
		assertTrue(await(() -> mine.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));// no child left
	}

	@Test
	public void backingOutOfAnEditorAfterAnEditChangesNothing() {
		signIn("13800000002", "5003");
		Activity data = data("C1002A");
		assertTrue(await(() -> texts(data).contains("王小宝")));
		edit(data, R.id.ll_alias, "小宝贝");
		tap(data, R.id.tv_name);
		// The editor returns cancelled with no intent, and the name must keep its loaded value
		// even though the alias was edited before.
		shadowOf(data).receiveResult(startedFor(data, ChildEditActivity.class), Activity.RESULT_CANCELED, null);// back, no data
		assertEquals("王小宝", ((TextView) data.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void teacherDeletesAChildButSeesNoChildSheIsNotGuardianOf() {
		signIn("13800000001", "5002");
		Activity other = data("C1003A");
		// A child she is not guardian of loads as the empty layout.
		assertTrue(await(() -> other.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
		Activity data = data("C1002A");
		// 删除该信息 is the delete label this login sees, so the test waits for it with the name.
		assertTrue(await(() -> texts(data).contains("王小宝") && texts(data).contains("删除该信息")));
		tap(data, R.id.tv_delete);
		confirm("确定");
		assertTrue(await(data::isFinishing));
		// child(null) gives an empty string while C1002A exists, so null means the backend removed
		// the child.
		assertNull(child(null));
	}
}
