/*
 * Opens the two record editors directly with empty intents and checks how each one validates its
 * form before saving. Failures are read from the latest toast.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The two editors nothing starts, opened by intent: each asks its code and shows the reply. */
public class HomeLogOnebabyUpdateActivityTest extends AppTest {

	@Test
	public void firstEditorPagesTheKindsItIsSent() {
		HomeLogOnebabyUpdateActivity edit = Robolectric.buildActivity(HomeLogOnebabyUpdateActivity.class).setup().get();
		ViewPager pager = (ViewPager) edit.findViewById(R.id.viewpager);
		assertTrue(await(() -> pager.getAdapter() != null));
		// The pager is filled asynchronously with two pages, and the first kind's title must
		// appear among its visible texts.
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(await(() -> visibleTexts(pager).contains("第一次抬头")));
		type(edit, R.id.home_instant_record_title_edit, "走路");
		type(edit, R.id.home_instant_record_content_view, "走了三步");
		edit.findViewById(R.id.home_instant_record_save_view).performClick();
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());// the editor has no date picker
	}

	@Test
	public void momentEditorSavesThroughItsCodeAndShowsTheRefusal() {
		HomeLogInstantUpdateActivity edit = Robolectric.buildActivity(HomeLogInstantUpdateActivity.class).setup().get();
		edit.findViewById(R.id.home_instant_record_save_view).performClick();
		// Saving with an empty title is refused on screen.
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.home_instant_record_title_view, "公园");
		type(edit, R.id.home_instant_record_content_view, "第一次去公园");
		edit.findViewById(R.id.home_instant_record_save_view).performClick();
		assertTrue(await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));// it sends no login
		// The last request the backend recorded must be this save, sent to ga.do with code 210002.
		assertTrue(BackendServer.requests.get(BackendServer.requests.size() - 1).get("uri").getAsString().endsWith("ga.do?210002"));
	}
}
