/*
 * Exercises the chooser list shared by the guidance flows. It is reached for a teacher's children,
 * for a parent's teachers, and through the home screen's tag 3 entry. chooser() is the shared way
 * in, also used by the reservation test, and names() renders the rows so their order can be
 * compared. The tests check letter-bar jumps, keyword search, marking before confirming, and which
 * screen and extra each choice leads to.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.my_mine.MyRecordBabyDataActivity;
import com.renbevan.onebaby.adapter.home.GuidanceResvationListAdapter;
import com.renbevan.onebaby.bean.HomeGuidanceSubsBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeGuidanceSelectListActivityTest extends GuidanceTest {

	/** The guidance screen's 新增 button on the given tab, as the user reaches the chooser. */
	static HomeGuidanceSelectListActivity chooser(int tab) {
		HomeGuidanceActivity guidance = start(HomeGuidanceActivity.class, new Intent());
		// Tab 2 switches to the appointments tab first; any other value keeps the screen's opening
		// tab.
		if (tab == 2)
			appointmentsTab(guidance);
		guidance.findViewById(R.id.home_guidance_add_layout).performClick();
		HomeGuidanceSelectListActivity chooser = (HomeGuidanceSelectListActivity) follow(guidance);
		ListView list = (ListView) chooser.findViewById(R.id.select_listview);
		// The list is filled asynchronously, so waiting for an adapter keeps callers from reading
		// an empty view. The result of await is not checked here.
		await(() -> list.getAdapter() != null);
		return chooser;
	}

	/**
	 * Builds each row fresh from the adapter and joins only its name field, separated by spaces,
	 * so other text in the row does not affect the comparison.
	 */
	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_selectzdyy_name)).getText()).append(' ');
		return names.toString().trim();
	}

	@Test
	public void teacherFindsAChildByLetterAndNameThenWritesItsRecord() {
		teacher();
		HomeGuidanceSelectListActivity chooser = chooser(1);
		ListView list = (ListView) chooser.findViewById(R.id.select_listview);
		assertEquals("选择孩子", ((TextView) chooser.findViewById(R.id.tv_r)).getText().toString());
		assertEquals("安安 陈小明 王小宝", names(list));
		View bar = chooser.findViewById(R.id.home_guidance_select_sild_bar);
		// Middle of slot 22 when the side bar's height is split into 27 equal slots, which selects
		// W.
		float w = (22 + 0.5f) / 27 * bar.getHeight();
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, w, 0));
		// Index 2 is the first row under W, the third name in the unfiltered list.
		assertEquals(2, ((GuidanceResvationListAdapter) list.getAdapter()).getPingYinPosition('W'));
		assertEquals("W", ((TextView) chooser.findViewById(R.id.txt_dialog)).getText().toString());

		chooser.findViewById(R.id.home_guidance_select_search_img).performClick();
		((EditText) chooser.findViewById(R.id.home_guidance_search_edit)).setText("小");
		chooser.findViewById(R.id.home_guidance_select_sure_view).performClick();
		// Searching for 小 filters the list asynchronously to the two names that contain it, so the
		// first name drops out.
		assertTrue(await(() -> "陈小明 王小宝".equals(names(list))));
		// Row 1 is now the second filtered name, whose child code travels to the add screen in the
		// data extra.
		tap(list, 1);
		assertTrue(await(() -> shadowOf(chooser).peekNextStartedActivity() != null));
		Intent next = shadowOf(chooser).getNextStartedActivity();
		assertEquals(HomeGuidanceAddActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("C1002A", ((HomeGudanSubItemBean) next.getSerializableExtra("data")).getChildcode());
	}

	@Test
	public void parentMarksATeacherOfHisChildThenBooks() {
		parent();
		HomeGuidanceSelectListActivity chooser = chooser(2);
		ListView list = (ListView) chooser.findViewById(R.id.select_listview);
		assertEquals("李园长 张老师", names(list));
		// Pressing confirm before marking anyone is refused with a toast and starts nothing.
		chooser.findViewById(R.id.home_guidance_sure_btn).performClick();
		assertEquals("请选择指导员", ShadowToast.getTextOfLatestToast());
		// The tap only marks row 1. The next confirm then opens the booking screen and passes that
		// teacher's record along.
		tap(list, 1);
		chooser.findViewById(R.id.home_guidance_sure_btn).performClick();
		Intent next = shadowOf(chooser).getNextStartedActivity();
		assertEquals(HomeSelectGuidanceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1311", ((HomeGuidanceSubsBean) next.getSerializableExtra("data")).getUserid());
	}

	@Test
	public void teacherOpensAChildsFileFromTheHomeScreensChooser() {
		teacher();
		// With tag 3 the letter bar is shown, and a tap opens the child's file, passing its code
		// as a plain string extra instead of a bean.
		HomeGuidanceSelectListActivity chooser = start(HomeGuidanceSelectListActivity.class, new Intent().putExtra("tag", 3));
		ListView list = (ListView) chooser.findViewById(R.id.select_listview);
		await(() -> list.getAdapter() != null);
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.home_guidance_select_sild_bar).getVisibility());
		tap(list, 0);
		Intent next = shadowOf(chooser).getNextStartedActivity();
		assertEquals(MyRecordBabyDataActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("C1301A", next.getStringExtra("childcode"));
	}
}
