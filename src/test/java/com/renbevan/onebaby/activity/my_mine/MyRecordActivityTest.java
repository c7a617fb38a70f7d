/*
 * Tests the children list and the screens it leads to: a child's data with guardians, a guardian's
 * profile and the add-child screen, plus the sex icon on a guardian profile. edit() and confirm()
 * are public helpers other tests use. edit() drives the one-field ChildEditActivity and feeds its
 * result back by hand. confirm() clicks a button by its text in the latest dialog, through
 * click(), which searches the view tree depth first and stops at the first TextView whose text
 * matches.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.followTo;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.startedFor;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.ChildEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

public class MyRecordActivityTest extends AppTest {

	/** Taps the field, writes the text in the one-field editor it opens, and hands its result back. */
	public static void edit(Activity screen, int field, String text) {
		tap(screen, field);
		// The editor is built from the exact intent the tap started, so the extras the screen
		// passed reach it.
		Intent started = startedFor(screen, ChildEditActivity.class);
		Activity editor = Robolectric.buildActivity(ChildEditActivity.class, started).setup().get();
		type(editor, R.id.child_edit_content_edit, text);
		editor.findViewById(R.id.child_edit_save_view).performClick();
		// The editor's result is delivered by hand against the same request intent, so the
		// screen's result handling runs for this edit.
		shadowOf(screen).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	/** Taps the button with this text in the dialog on top. */
	public static void confirm(String button) {
		// Only the most recent dialog is searched, so a dialog opened later hides earlier ones
		// from this helper.
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.getWindow().getDecorView(), button);
		// Waits for the dialog to close, the sign the button's action ran; the wait's result is
		// not checked.
		await(() -> !dialog.isShowing());
	}

	private static boolean click(View view, String text) {
		// contentEquals compares against the CharSequence itself, so styled text matches by its
		// characters.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view.performClick();
		// Children are visited in order, and the search returns at the first match, so only one
		// view is clicked even when several share the text.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (click(((ViewGroup) view).getChildAt(i), text))
					return true;
		// false when nothing under view matches; confirm ignores this and only waits.
		return false;
	}

	@Test
	public void myChildrenListLeadsToAChildsDataAndAGuardiansProfile() {
		signIn("13800000002", "5003");
		Activity mine = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
		assertTrue(await(() -> texts(mine).contains("王小宝")));
		ListView list = (ListView) mine.findViewById(R.id.myrecord_listview);
		// getChildAt(0) can supply the row view because setup has already laid out the list.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity data = follow(mine);
		assertEquals("C1002A", data.getIntent().getStringExtra("childcode"));
		assertTrue(await(() -> texts(data).contains("王妈妈(妈妈) | 13800000002")));
		assertTrue(texts(data).contains("李园长(老师) | 13800000001"));
		ListView guardians = (ListView) data.findViewById(R.id.lv_parents);
		// Position 1 of the guardians list is the teacher, whose id 1001 the profile is expected
		// to receive in the data extra.
		guardians.performItemClick(guardians.getChildAt(1), 1, 1);
		Activity guardian = followTo(data, MyRecordBabyPatriarchActivity.class);
		assertEquals("1001", guardian.getIntent().getStringExtra("data"));
		assertTrue(await(() -> texts(guardian).contains("李园长")));// 301100
		mine.findViewById(R.id.myrecord_add_view).performClick();
		// The add button is checked last, by the class of the activity it starts.
		assertEquals(MyRecordAddBabyActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aGuardiansProfileShowsTheSignOfTheirSex() {
		signIn("13800000002", "5003");
		// Sex flags w and m are set in the backend before the profiles load; the checks below
		// expect them to show as g_icon and b_icon.
		BackendServer.users.get("13800000002").addProperty("sexflag", "w");
		BackendServer.users.get("13800000001").addProperty("sexflag", "m");
		// Built directly with the user id in the data extra, the same extra the guardians list
		// passes.
		Activity mother = Robolectric.buildActivity(MyRecordBabyPatriarchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyRecordBabyPatriarchActivity.class).putExtra("data", "1002")).setup().get();
		assertTrue(await(() -> texts(mother).contains("王妈妈")));
		assertEquals(R.drawable.g_icon, shadowOf(((ImageView) mother.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());
		Activity father = Robolectric.buildActivity(MyRecordBabyPatriarchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyRecordBabyPatriarchActivity.class).putExtra("data", "1001")).setup().get();
		assertTrue(await(() -> texts(father).contains("李园长")));
		assertEquals(R.drawable.b_icon, shadowOf(((ImageView) father.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());
	}
}
