/*
 * Tests the splash screen. It stores the screen size, asks the backend for the newest version, and
 * after handling the reply schedules a 3 s delay before opening login or the main screen. The
 * tests move the main looper's clock with passTime, and delayScheduled reports whether a task is
 * waiting at a later time. The tests cover no update, starting signed in and after logging out,
 * and an update dialog that is optional (the later button goes on) or forced (only upgrade, and
 * nothing starts).
 */
package com.renbevan.onebaby.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.Button;

import com.ellavel.libary.util.PerfHelper;
import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.my_mine.MySettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.BackendServer;

public class WelcomeActivityTest extends AppTest {

	private WelcomeActivity launch() {
		// A launcher intent starts the splash as the home screen would.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
	}

	/** The splash's 3 s timer (play()) is scheduled once the version reply was handled. */
	private static boolean delayScheduled() {
		// Robolectric reports a zero time when no task is queued, so a positive time means a
		// delayed task is pending.
		return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().compareTo(Duration.ZERO) > 0;
	}

	@Test
	public void noNewerVersionOpensLoginAfterThreeSeconds() {
		WelcomeActivity welcome = launch();
		assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels, PerfHelper.getIntData("p_width"));
		assertEquals(Resources.getSystem().getDisplayMetrics().heightPixels, PerfHelper.getIntData("p_height"));

		assertTrue(await(WelcomeActivityTest::delayScheduled));
		assertNull(ShadowDialog.getLatestDialog());
		// Two seconds in, nothing has started; one more second starts login and finishes the
		// splash.
		passTime(2);
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		passTime(1);
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	/** The screen the splash opens once its version check and its 3 s delay have passed. */
	private static String opens(WelcomeActivity welcome) {
		assertTrue(await(() -> {
			// Each wait round moves the clock 3 s, so the delay passes whenever the version reply
			// is handled.
			passTime(3);
			return shadowOf(welcome).peekNextStartedActivity() != null;
		}));
		return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void aSignedInUserGoesToTheMainScreenAndAfterLogOutToLogin() {
		signIn("13800000002", "5003");
		assertEquals(MainActivity.class.getName(), opens(launch()));
		// 我的 → 设置 → 退出, then the app is started again
		Robolectric.buildActivity(MySettingActivity.class).setup().get().findViewById(R.id.btn_ok).performClick();
		assertEquals(LoginActivity.class.getName(), opens(launch()));
	}

	@Test
	public void newerVersionShowsUpdateDialogOptionalOrForced() {
		// The seeded version entry under key "1" is raised, so the app sees a newer version.
		JsonObject android = BackendServer.seed.getAsJsonObject("versions").getAsJsonObject("1");
		android.addProperty("version", "2.1");
		android.addProperty("message", "修复问题");

		// optional: "稍后更新" goes on into the app
		WelcomeActivity welcome = launch();
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
		assertEquals("发现新版本:2.1,请更新!\n新版本修改内容：修复问题", shadowOf(dialog).getMessage().toString());
		// The negative button is the later choice; after 3 s the splash goes on to login.
		dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
		passTime(3);
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		// forced (the app's version is below the seed's minversion): only "现在升级", the user stays
		android.addProperty("minversion", "2.1");
		// Keeping the first dialog lets the wait tell the new launch's dialog apart from it.
		AlertDialog optional = dialog;
		welcome = launch();
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != optional));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本:2.1", shadowOf(dialog).getTitle().toString());
		Button negative = dialog.getButton(Dialog.BUTTON_NEGATIVE);
		// A forced update has no negative button, or only a hidden one.
		assertFalse(negative != null && negative.isShown());
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		passTime(3);
		// After the upgrade tap, even 3 s later no screen starts, so the user stays on the splash.
		assertNull(shadowOf(welcome).peekNextStartedActivity());
	}
}
