/*
 * Drives the "my posts" screen of a circle: both tests sign in, build CircleMineActivity with the
 * circle id extra and wait for two posts to load. They then enter edit mode through the edit view,
 * check rows or select all, and assert on the edit view's label and the list. deleteChosen is the
 * shared delete step. It taps the delete view, confirms in the dialog held by Util.dialog and
 * waits for the success toast.
 */
package com.renbevan.onebaby.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CircleMineActivityTest extends AppTest {

	/** Deletes the chosen posts and confirms, as the user does. */
	static void deleteChosen(CircleMineActivity mine) {
		mine.findViewById(R.id.circle_mine_delete_view).performClick();
		// Walks the dialog's view tree by position: the first child of the content frame, then its
		// second child as the button row. A change in the dialog layout's nesting breaks this
		// lookup.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) Util.dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		buttons.getChildAt(1).performClick();// 确定
		assertTrue(await(() -> "删除帖子成功".equals(ShadowToast.getTextOfLatestToast())));
		// Clears the toast record so the next deleteChosen cannot pass on this call's toast.
		ShadowToast.reset();
	}

	@Test
	public void myPostsCanBeChosenOneOrAllAndDeleted() {
		signIn("13800000002", "5003");
		Intent intent = new Intent().putExtra("classid", "Q02");// as the circle's menu puts it
		// setClassName gives the intent an explicit component, and setup() runs the activity
		// through create, start and resume, so the screen starts its load.
		CircleMineActivity mine = Robolectric.buildActivity(CircleMineActivity.class, intent.setClassName("com.renbevan.onebaby", CircleMineActivity.class.getName())).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.listView);
		assertTrue(await(() -> list.getAdapter().getCount() == 2));// T003 and T202
		TextView edit = (TextView) mine.findViewById(R.id.circle_mine_edit_view);
		edit.performClick();
		assertEquals("全选", edit.getText().toString());
		// getView with a null convertView builds a fresh row from the adapter. Clicking its
		// checkbox marks the first post, T003, so T202 is the one left after the delete.
		list.getAdapter().getView(0, null, list).findViewById(R.id.circle_history_type_checkbox).performClick();
		deleteChosen(mine);
		assertTrue(await(() -> list.getAdapter().getCount() == 1));
		assertEquals("T202", ((CircleDetailBean) list.getAdapter().getItem(0)).getContentid());
		// Two taps bring the label to 取消全选, so every remaining post is chosen before the second
		// delete empties the list.
		edit.performClick();
		edit.performClick();
		assertEquals("取消全选", edit.getText().toString());
		deleteChosen(mine);
		assertTrue(await(() -> list.getAdapter().getCount() == 0));
		// With no posts left, the empty layout must be shown.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.circle_mine_empty_layout).getVisibility());
	}

	@Test
	public void aRowCheckedAndUncheckedLeavesSelectAllSelectingAll() {
		signIn("13800000002", "5003");
		Intent intent = new Intent().putExtra("classid", "Q02");
		CircleMineActivity mine = Robolectric.buildActivity(CircleMineActivity.class, intent.setClassName("com.renbevan.onebaby", CircleMineActivity.class.getName())).setup().get();
		ListView list = (ListView) mine.findViewById(R.id.listView);
		assertTrue(await(() -> list.getAdapter().getCount() == 2));
		TextView edit = (TextView) mine.findViewById(R.id.circle_mine_edit_view);
		edit.performClick();
		View box = list.getAdapter().getView(0, null, list).findViewById(R.id.circle_history_type_checkbox);
		box.performClick();
		// Checking and then unchecking the same row must not break select-all: the next tap on the
		// edit view still selects all, as the 取消全选 label shows, and the delete view stays visible.
		box.performClick();
		edit.performClick();
		assertEquals("取消全选", edit.getText().toString());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.circle_mine_delete_view).getVisibility());
	}
}
