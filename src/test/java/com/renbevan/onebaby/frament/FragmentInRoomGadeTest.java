/*
 * Signs in a teacher through MainActivity and tests the children list. It covers searching by
 * name, a child's detail page with its guardians and one guardian's info, editing the child,
 * deleting it, and a deleted child leaving a filtered list. openArchive() builds the visible main
 * screen from loginA's intent and waits for rows. row() finds a child's adapter position by name,
 * and tap() clicks it and returns the detail start recorded for a result. Results are passed back
 * by hand, from edit to detail to main, with each child screen's result code and intent.
 * BackendServer.children shows the edit and the delete reached the server.
 */
package com.renbevan.onebaby.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;
import com.renbevan.onebaby.ui.MainActivity;
import com.renbevan.onebaby.ui.ParentInfoActivity;
import com.renbevan.onebaby.ui.PoliticalChildDetailActivity;
import com.renbevan.onebaby.ui.PoliticalChildEditActivity;
import com.renbevan.onebaby.ui.VersionATest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Teacher: the community's children (search), a child with its parents, its edit and its removal. */
public class FragmentInRoomGadeTest extends VersionATest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private ListView list;

	private void openArchive() {
		// visible() attaches the window so the list lays out children, which tap() needs for
		// getChildAt.
		controller = Robolectric.buildActivity(MainActivity.class, loginA("13800000001", "123456", "5002")).setup().visible();
		main = controller.get();
		list = (ListView) main.findViewById(R.id.lv_in_children);
		await(() -> list.getAdapter() != null && list.getChildCount() > 0, 30000);
	}

	/** The row of the child with that name, or -1. */
	private int row(String name) {
		// Scans every adapter item, not just the laid-out rows, and returns the first exact name
		// match.
		for (int row = 0; row < list.getAdapter().getCount(); row++)
			if (((ChildListResponse) list.getAdapter().getItem(row)).getChildName().equals(name))
				return row;
		return -1;
	}

	/** Taps the child's row and opens the child's page as the fragment asks. */
	private ShadowActivity.IntentForResult tap(String name) {
		// getChildAt counts from the first visible row, so the child index is the adapter position
		// minus getFirstVisiblePosition(). A name that is not found gives -1, and the tap fails.
		list.performItemClick(list.getChildAt(row(name) - list.getFirstVisiblePosition()), row(name), row(name));
		// The list starts the detail for a result, and the tests build the detail themselves from
		// the recorded intent.
		return shadowOf(main).getNextStartedActivityForResult();
	}

	private static PoliticalChildDetailActivity detail(Intent intent) {
		PoliticalChildDetailActivity detail = Robolectric.buildActivity(PoliticalChildDetailActivity.class, intent).setup().get();
		// The detail is ready once its guardian rows are added.
		await(() -> ((LinearLayout) detail.findViewById(R.id.ll_pcd_parents)).getChildCount() > 0, 30000);
		return detail;
	}

	@Test
	public void searchAndAChildWithItsParents() {
		openArchive();
		int all = list.getAdapter().getCount();
		assertTrue(all >= 2 && row("赵小米") >= 0);
		// Typing one character narrows the list to the single matching child, and clearing the
		// search brings back the count taken before.
		type(main, R.id.et_in_search, "赵");
		await(() -> list.getAdapter().getCount() == 1);
		type(main, R.id.et_in_search, "");
		await(() -> list.getAdapter().getCount() == all);

		PoliticalChildDetailActivity detail = detail(tap("王小宝").intent);
		assertEquals("王小宝", ((TextView) detail.findViewById(R.id.tv_pcd_name)).getText().toString());
		String parents = visibleTexts(detail.findViewById(R.id.ll_pcd_parents));
		// The shown text is the assertion message, so a failure prints what the detail actually
		// listed.
		assertTrue(parents, parents.contains("妈妈  王妈妈  13800000002") && parents.contains("老师  李园长"));
		((LinearLayout) detail.findViewById(R.id.ll_pcd_parents)).getChildAt(0).performClick();
		ParentInfoActivity parent = (ParentInfoActivity) follow(detail);
		assertEquals("王妈妈", ((TextView) parent.findViewById(R.id.id_reg_username_et)).getText().toString());
		// The guardian's id number is shown with its middle digits masked.
		assertEquals("1101**********2341", ((TextView) parent.findViewById(R.id.id_reg_idcard_no_et)).getText().toString());
	}

	@Test
	public void editChangesTheRowAndDeleteRemovesIt() {
		openArchive();
		ShadowActivity.IntentForResult opened = tap("王小宝");
		PoliticalChildDetailActivity detail = detail(opened.intent);
		detail.findViewById(R.id.tv_window_action).performClick();
		Intent editing = shadowOf(detail).getNextStartedActivityForResult().intent;
		PoliticalChildEditActivity edit = Robolectric.buildActivity(PoliticalChildEditActivity.class, editing).setup().get();
		type(edit, R.id.et_politicscalchildname, "王大宝");
		type(edit, R.id.edit_idnumber, "110101202507070036");
		edit.findViewById(R.id.is_migrate_container).performClick();
		// pick(1) chooses the second option of the migrate picker. It shows the same text as the
		// only-child field, and the server stores stayflag "0".
		pick(1);
		assertEquals("否", ((TextView) edit.findViewById(R.id.is_migrate)).getText().toString());
		assertEquals("否", ((TextView) edit.findViewById(R.id.is_only_child)).getText().toString());
		clickAndAwait(edit, R.id.button_submitchildinfo);
		assertEquals("0", BackendServer.children.get(0).get("stayflag").getAsString());
		assertEquals("王大宝", BackendServer.children.get(0).get("childname").getAsString());
		// The edit's result goes to the detail. The back press then sets the detail's result,
		// which goes to main, and main's list then shows the new name.
		shadowOf(detail).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		detail.onBackPressed();
		shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		await(() -> row("王大宝") >= 0);
		int all = list.getAdapter().getCount();

		opened = tap("王大宝");
		detail = detail(opened.intent);
		detail.findViewById(R.id.tv_window_action).performClick();
		editing = shadowOf(detail).getNextStartedActivityForResult().intent;
		edit = Robolectric.buildActivity(PoliticalChildEditActivity.class, editing).setup().get();
		edit.findViewById(R.id.btn_delete_child).performClick();
		// Taken after the delete button but before confirming. The count must rise by exactly one
		// by the end, so main drops the row without another request.
		int asked = BackendServer.requests.size();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
		PoliticalChildEditActivity deleting = edit;
		await(() -> deleting.isFinishing(), 30000);
		assertFalse(BackendServer.children.stream().anyMatch(c -> c.get("childname").getAsString().equals("王大宝")));
		// RESULT_OK is passed explicitly, and the detail finishes itself when it gets it.
		shadowOf(detail).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertTrue(detail.isFinishing());
		shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		await(() -> list.getAdapter().getCount() == all - 1 && row("王大宝") < 0);
		assertEquals(asked + 1, BackendServer.requests.size());
	}

	@Test
	public void aSearchedChildThatIsDeletedLeavesTheList() {
		openArchive();
		int all = list.getAdapter().getCount();
		type(main, R.id.et_in_search, "赵");
		await(() -> list.getAdapter().getCount() == 1);
		ShadowActivity.IntentForResult opened = tap("赵小米");
		// Main is paused, stopped and restarted as if covered by the detail, and the result
		// arrives before resume, in the order the system uses.
		controller.pause().stop().restart();
		// The result carries only the delete extra. After the search is cleared, the full list
		// must be one row shorter and without that child.
		shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("delete", true));
		controller.resume();
		type(main, R.id.et_in_search, "");
		assertTrue(await(() -> list.getAdapter().getCount() == all - 1 && row("赵小米") < 0));
	}
}
