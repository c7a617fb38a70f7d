/*
 * Fills in a teacher's visit record for the child 王小宝 and checks what happens when it is
 * submitted. edit drives the one-field editor that each field opens and goes back to the form.
 * fillAndSubmit fills the length, the three parts and the visit time, then submits. recordForm
 * opens the form for the teacher. The tests check the missing-parent and future-time refusals, the
 * photo's bytes on the backend, and the saved record in the guidance list. A further test checks
 * that a time earlier on the same day is accepted at noon.
 */
package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import server.BackendServer;

public class HomeGuidanceAddActivityTest extends GuidanceTest {

	/**
	 * The path is relative to the project directory, and the file's bytes are later compared with
	 * what the backend stored.
	 */
	static final String PHOTO = "src/main/res/drawable/point_focused.png";

	/** Types the text (and chooses the photo) in the one-field editor the tapped field opens, then saves it. */
	static void edit(Activity screen, int field, String text, String photo) {
		// Each field on the form opens its own editor screen, which follow picks up.
		screen.findViewById(field).performClick();
		Activity editor = follow(screen);
		((EditText) editor.findViewById(R.id.child_edit_content_edit)).setText(text);
		if (photo != null) {
			editor.findViewById(R.id.child_edit_pic_img).performClick();
			ArrayList<String> chosen = new ArrayList<String>();
			chosen.add(new File(photo).getAbsolutePath());
			// Tapping the photo button starts a picker. Answering that intent with RESULT_OK and
			// the photo's absolute path under select_result is how the editor receives the choice.
			shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
		}
		editor.findViewById(R.id.child_edit_save_view).performClick();
		back(screen, editor);
	}

	/** The minutes, the feeding, game and room parts (the feeding one with a photo) and the visit time, then submit. */
	static void fillAndSubmit(Activity add, String time) throws Exception {
		edit(add, R.id.home_guidance_order_timelong, "40", null);
		edit(add, R.id.home_guidance_order_cont1, "多吃蔬菜", PHOTO);
		edit(add, R.id.home_guidance_order_cont2, "搭积木", null);
		edit(add, R.id.home_guidance_order_cont3, "安静的角落", null);
		// The visit time is set last, after the editors have returned, and the submit follows at
		// once.
		pickTime(add.findViewById(R.id.home_guidance_order_time), time);
		add.findViewById(R.id.home_guidance_order_sure_view).performClick();
	}

	/** The teacher's record form for 王小宝, as the chooser opens it. */
	static HomeGuidanceAddActivity recordForm() {
		teacher();
		HomeGudanSubItemBean child = new HomeGudanSubItemBean();
		child.setChildcode("C1002A");
		child.setChildname("王小宝");
		return start(HomeGuidanceAddActivity.class, new Intent().putExtra("data", child));
	}

	@Test
	public void teacherWritesARecordWithAPhotoOfAPastVisit() throws Exception {
		HomeGuidanceAddActivity add = recordForm();
		// Submitting before a parent is chosen is refused with this toast, and it is the first
		// check made.
		add.findViewById(R.id.home_guidance_order_sure_view).performClick();
		assertEquals("请选择家长", ShadowToast.getTextOfLatestToast());
		// Row 0 of each chooser gives 王妈妈 and 辅食添加, as the joined texts below show.
		HomeSelectGuidanceActivityTest.choose(add, R.id.home_guidance_order_name, 0);
		HomeSelectGuidanceActivityTest.choose(add, R.id.home_guidance_order_title, 0);
		assertEquals("王妈妈 | 辅食添加", ((TextView) add.findViewById(R.id.home_guidance_order_name)).getText() + " | "
				+ ((TextView) add.findViewById(R.id.home_guidance_order_title)).getText());
		// Counting requests before the submit lets the test prove that the refused submit sent
		// nothing.
		int sent = BackendServer.requests.size();
		fillAndSubmit(add, day(1));
		// A visit time one day ahead is refused on the form, so no request reaches the backend.
		assertEquals("指导时间必须小于当前时间", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.requests.size());

		// Only the time changes; the fields filled earlier keep their values, so this submit goes
		// through and closes the form.
		pickTime(add.findViewById(R.id.home_guidance_order_time), day(-1));
		add.findViewById(R.id.home_guidance_order_sure_view).performClick();
		assertTrue(await(() -> add.isFinishing()));
		byte[] photo = Files.readAllBytes(Paths.get(PHOTO));
		// The chosen photo must be found byte for byte among the files the backend stored.
		assertTrue(BackendServer.files.values().stream().anyMatch(file -> Arrays.equals(photo, file)));

		// After saving, the form starts the guidance list, which must show the new record as its
		// only row.
		HomeGuidanceActivity guidance = (HomeGuidanceActivity) follow(add);
		ListView list = (ListView) guidance.findViewById(R.id.home_guidance_listview);
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		tap(list, 0);
		HomeGuidanceDetailContentActivity detail = (HomeGuidanceDetailContentActivity) follow(guidance);
		View shown = detail.findViewById(R.id.home_guidance_content_img1);
		assertTrue(await(() -> visibleTexts(detail.getWindow().getDecorView()).contains("多吃蔬菜 | 搭积木 | 安静的角落")));
		// The record has one photo, so only the first image view is shown.
		assertEquals(View.VISIBLE, shown.getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.home_guidance_content_img2).getVisibility());
	}

	@Test
	public void recordOfThisMorningIsTakenAtNoon() throws Exception {
		// With the clock at noon, 11:00 today lies before now and passes the past-time check. The
		// first 11 characters of day(0) are kept and 11:00 is appended.
		clockAt(12);
		HomeGuidanceAddActivity add = recordForm();
		HomeSelectGuidanceActivityTest.choose(add, R.id.home_guidance_order_name, 0);
		HomeSelectGuidanceActivityTest.choose(add, R.id.home_guidance_order_title, 0);
		fillAndSubmit(add, day(0).substring(0, 11) + "11:00");
		assertTrue(await(() -> add.isFinishing()));
	}
}
