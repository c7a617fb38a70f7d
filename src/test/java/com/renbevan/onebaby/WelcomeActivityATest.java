package com.renbevan.onebaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.renbevan.onebaby.service.NhfpSyncService;
import com.renbevan.onebaby.ui.LoginActivity;
import com.renbevan.onebaby.ui.RegistActivity;
import com.renbevan.onebaby.ui.VersionATest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** Version A's first screen: the version check, its two buttons and the region sync it starts. */
public class WelcomeActivityATest extends VersionATest {

	@Test
	public void newerVersionShowsTheUpdateDialogAndTheButtonsOpenLoginAndRegister() {
		BackendServer.seed.getAsJsonObject("aversion").addProperty("version", "2.1");
		WelcomeActivity welcome = open(WelcomeActivity.class);
		// The service is started when the screen opens, so it is checked before waiting for any
		// reply.
		assertEquals(NhfpSyncService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 2.1", shadowOf(dialog).getTitle().toString());

		// The buttons are tapped while the update dialog is still up, which shows the dialog does
		// not block them.
		welcome.findViewById(R.id.btn_login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		welcome.findViewById(R.id.btn_regist).performClick();
		assertEquals(RegistActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sameVersionShowsNoDialog() {
		open(WelcomeActivity.class);
		await(() -> BackendServer.requests.stream().anyMatch(r -> r.get("uri").getAsString().endsWith("?appUpdate")));
		passTime(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
