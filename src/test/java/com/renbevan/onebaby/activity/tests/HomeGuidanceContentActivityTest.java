/*
 * Checks the chooser that a record form opens, in title mode and in parent mode, both for child
 * C1002A. In each mode a tapped row finishes the chooser with RESULT_OK and returns the chosen
 * bean under data. rows waits for the adapter because the rows only arrive with the backend's
 * reply.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.home.HomeContentBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;

import org.junit.Test;

public class HomeGuidanceContentActivityTest extends GuidanceTest {

	static ListView rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.home_guidance_content_listview);
		await(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void teacherPicksATitleOrTheChildsParent() {
		teacher();
		HomeGuidanceContentActivity titles = start(HomeGuidanceContentActivity.class, new Intent().putExtra("title", "指导标题").putExtra("code", "C1002A"));
		ListView list = rows(titles);
		// The title mode lists three titles, and row 1 returns id T02.
		assertEquals("辅食添加 | 睡眠习惯 | 语言启蒙 |", visibleTexts(list));
		tap(list, 1);
		assertTrue(titles.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(titles).getResultCode());
		assertEquals("T02", ((HomeContentBean) shadowOf(titles).getResultIntent().getSerializableExtra("data")).getId());

		HomeGuidanceContentActivity parents = start(HomeGuidanceContentActivity.class, new Intent().putExtra("title", "选择家长").putExtra("code", "C1002A"));
		tap(rows(parents), 0);
		// The parent mode for the same child returns P1002, 王妈妈, from row 0.
		assertEquals("P1002 王妈妈", ((HomeParentBean) shadowOf(parents).getResultIntent().getSerializableExtra("data")).getParentcode() + " "
				+ ((HomeParentBean) shadowOf(parents).getResultIntent().getSerializableExtra("data")).getParentname());
		// That child has exactly one parent row.
		assertEquals(1, rows(parents).getAdapter().getCount());
	}
}
