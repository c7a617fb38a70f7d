package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.tests.HomeSurveyActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.BackendServer;

public class MySettingActivityTest extends AppTest {

	private MySettingActivity screen;

	private void open() {
		signIn("13800000002", "5003");
		screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
	}

	/** Taps a row and confirms the app's question dialog. */
	private void confirm(int row) {
		screen.findViewById(row).performClick();
		find(Util.dialog.getWindow().getDecorView(), "确定").performClick();
	}

	@Test
	public void versionCheckFindsAndDownloadsTheNewVersion() {
		open();
		confirm(R.id.ll_updata);
		assertTrue(await(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast())));
		BackendServer.seed.getAsJsonObject("versions").getAsJsonObject("1").addProperty("version", "2.1");
		confirm(R.id.ll_updata);
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(update).getMessage().toString().startsWith("发现新版本:2.1"));
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> "软件更新失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void clearingTheCacheDropsTheSizeShown() throws Exception {
		Files.write(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.html").toPath(), new byte[4096]);
		open();
		assertEquals("4.00KB", ((TextView) screen.findViewById(R.id.tv_size)).getText().toString());
		confirm(R.id.ll_clean);
		assertEquals("0KB", ((TextView) screen.findViewById(R.id.tv_size)).getText().toString());
		assertEquals(0, screen.getCacheDir().list().length);
	}

	@Test
	public void logOutClosesTheScreensAndOpensLogin() {
		open();
		PerfHelper.setInfo("ebaby_login_state", true);
		screen.findViewById(R.id.btn_ok).performClick();
		assertFalse(PerfHelper.getPerferences().getBoolean("ebaby_login_state", true));
		assertTrue(screen.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
