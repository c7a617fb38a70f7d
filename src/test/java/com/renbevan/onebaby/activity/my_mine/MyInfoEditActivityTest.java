/*
 * Drives the profile editor against the test BackendServer. Each text row opens a one-field editor
 * whose save either finishes it or raises a toast, and on finish its result is fed back so the
 * profile screen updates. The first test then changes sex through a dialog, education and job
 * through the wheel picker, and the head picture through a picked file. It checks the screen, the
 * login stored in preferences and the backend's user record. The second test expects an ill-formed
 * ID number to be refused with a toast while the editor stays open; both tests must set screen
 * before calling edit().
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.tests.HomeSurveyActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.BackendServer;

public class MyInfoEditActivityTest extends AppTest {

	private MyInfoEditActivity screen;

	/** Opens the editor a row starts, types the value and saves; returns the editor. */
	private Activity edit(int row, String value) {
		screen.findViewById(row).performClick();
		// The request intent is kept so that receiveResult can later answer this same request.
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity editor = follow(screen);
		((EditText) editor.findViewById(R.id.child_edit_content_edit)).setText(value);
		// Counting toasts before the save lets the wait below tell a new refusal toast from older
		// ones.
		int toasts = ShadowToast.shownToastCount();
		editor.findViewById(R.id.child_edit_save_view).performClick();
		// The save is asynchronous, so the wait lasts up to 5000 ms for either outcome: the editor
		// finishing on success or a new toast on refusal.
		await(() -> editor.isFinishing() || ShadowToast.shownToastCount() > toasts, 5000);
		// Only a finished editor has a result to deliver; on refusal nothing is passed back and
		// the caller inspects the editor, still open.
		if (editor.isFinishing())
			shadowOf(screen).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		return editor;
	}

	/**
	 * Reads the login bean the app keeps in preferences under this key, to check that edits are
	 * persisted and not only shown.
	 */
	private static LoginBean stored() {
		return (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
	}

	/**
	 * Package-visible so MyInfoActvityTest can reuse it; the cast means id must name a TextView.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void editedFieldsAndPictureShowOnReturnAndInTheStoredLogin() throws Exception {
		signIn("13800000002", "5003");
		screen = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
		assertTrue(await(() -> "王妈妈".equals(text(screen, R.id.tv_nickname))));
		edit(R.id.ll_nickname, "小王");
		assertEquals("小王", text(screen, R.id.tv_nickname));
		// The stored bean is checked through its toString output, so this relies on it rendering
		// the field as nickname='...'.
		assertTrue(await(() -> stored().toString().contains("nickname='小王'")));
		edit(R.id.ll_name, "王芳");
		assertTrue(await(() -> "王芳".equals(stored().getUsername())));
		assertEquals("王芳", text(screen, R.id.tv_name));
		// Editing the name must leave the login name, the sign-in number, unchanged.
		assertEquals("13800000002", stored().getLoginname());

		screen.findViewById(R.id.ll_sex).performClick();
		// The positive button is pressed without picking an option, and the backend is then
		// expected to hold the flag m with 男 on screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> "m".equals(BackendServer.text(BackendServer.users.get("13800000002"), "sexflag"))));
		assertEquals("男", text(screen, R.id.tv_sex));

		screen.findViewById(R.id.ll_xl).performClick();
		// Education and job share one picker; its title shows which field it is open for, so the
		// test waits for it before confirming.
		assertTrue(await(() -> "学历".equals(text(screen, R.id.tv_city_title))));
		// Confirming without turning the wheel takes the item the wheel currently shows.
		screen.findViewById(R.id.tv_city_ok).performClick();
		assertTrue(await(() -> "bk".equals(BackendServer.text(BackendServer.users.get("13800000002"), "educacode"))));
		assertTrue(await(() -> "本科".equals(text(screen, R.id.tv_xl))));
		screen.findViewById(R.id.ll_job).performClick();
		assertTrue(await(() -> "职业".equals(text(screen, R.id.tv_city_title))));
		((com.renbevan.onebaby.wheelview.LoopView) screen.findViewById(R.id.lv_num3)).setInitPosition(0);// turned to the first
		screen.findViewById(R.id.tv_city_ok).performClick();
		assertTrue(await(() -> "gwy".equals(BackendServer.text(BackendServer.users.get("13800000002"), "profcode"))));
		assertTrue(await(() -> "公务员".equals(text(screen, R.id.tv_job))));

		// A three-byte temporary file is handed back as if chosen in the image picker, under the
		// select_result extra as a one-path list.
		File picture = File.createTempFile("head", ".jpg");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		screen.findViewById(R.id.img_head).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("select_result", new ArrayList<String>(Collections.singletonList(picture.getPath()))));
		// The upload is asynchronous, so the test waits until the backend user record gets a
		// picture name.
		assertTrue(await(() -> !BackendServer.text(BackendServer.users.get("13800000002"), "picname").isEmpty()));
		String picname = BackendServer.text(BackendServer.users.get("13800000002"), "picname");
		// The picture name is a full URL; stripping its host prefix gives the key under which
		// BackendServer.files holds the upload, and its three bytes show the whole file arrived.
		assertEquals(3, BackendServer.files.get(picname.substring("http://main.example".length())).length);
	}

	@Test
	public void refusedIdNumberKeepsTheEditorOpen() {
		BackendServer.users.get("13800000002").remove("idno");// the ID number can be written only while it is empty
		signIn("13800000002", "5003");
		screen = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
		assertTrue(await(() -> "王妈妈".equals(text(screen, R.id.tv_nickname))));
		// edit returns the editor even when saving is refused, which is what lets this test
		// inspect it.
		Activity editor = edit(R.id.ll_sfz, "12345");
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
	}
}
