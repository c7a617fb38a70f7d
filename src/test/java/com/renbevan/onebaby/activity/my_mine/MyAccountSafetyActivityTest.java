/*
 * Tests the account safety screens for a signed-in parent. safety opens the screen that a row
 * starts, logIn returns either the started screen's class name or the toast text, and
 * changePassword fills the old, new and confirm fields and presses OK. The tests cover a password
 * change leading to login and changing which password works, a wrong old password, a phone change
 * checked by an SMS code kept under the mobile plus "/2", a wrong code, and leaving the phone
 * screen before the code reply arrives.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.login.LoginActivity;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class MyAccountSafetyActivityTest extends AppTest {

	/** Opens account safety and the screen its row starts. */
	private static Activity safety(int row) {
		signIn("13800000002", "5003");
		Activity safety = Robolectric.buildActivity(MyAccountSafetyActivity.class).setup().get();
		safety.findViewById(row).performClick();
		return follow(safety);
	}

	/**
	 * Folding both outcomes into one string lets a test compare a screen name or a message with a
	 * single assertEquals.
	 */
	private static String logIn(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_edit_name, name);
		type(login, R.id.login_edit_pass, password);
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.login_login).performClick();
		// The wait's result is not asserted; on timeout the latest toast text is returned.
		await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
		return shadowOf(login).peekNextStartedActivity() != null ? shadowOf(login).getNextStartedActivity().getComponent().getClassName()
				: ShadowToast.getTextOfLatestToast();
	}

	private static void changePassword(Activity screen, String old, String now) {
		type(screen, R.id.ed_ypwd, old);
		type(screen, R.id.rd_xpwd, now);
		type(screen, R.id.ed_qpwd, now);
		screen.findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void changedPasswordIsTheOneToLogInWith() {
		Activity screen = safety(R.id.ll_password_change);
		changePassword(screen, "123456", "654321");
		// After a successful change the screen starts the login screen.
		assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("用户名或密码错误", logIn("13800000002", "123456"));
		assertEquals(MainActivity.class.getName(), logIn("13800000002", "654321"));
	}

	@Test
	public void wrongOldPasswordShowsServersMessage() {
		Activity screen = safety(R.id.ll_password_change);
		changePassword(screen, "111111", "654321");
		assertTrue(await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(screen.isFinishing());
	}

	private static void askCode(Activity screen, String mobile) {
		type(screen, R.id.safety_phone_edit, mobile);
		screen.findViewById(R.id.safety_phone_code_view).performClick();
		// The code is stored asynchronously, so askCode waits for its key before a test reads it.
		assertTrue(await(() -> BackendServer.codes.containsKey(mobile + "/2")));
	}

	@Test
	public void changedPhoneIsStoredAndLogsIn() {
		Activity screen = safety(R.id.ll_phone_change);
		askCode(screen, "13900000009");
		type(screen, R.id.safety_phone_code_edit, BackendServer.text(BackendServer.codes.get("13900000009/2"), "identcode"));
		screen.findViewById(R.id.safety_phone_ok_view).performClick();
		assertTrue(await(screen::isFinishing));
		assertEquals("13900000009", ((LoginBean) PerfHelper.getObjData("ebaby_login_bean")).getMobile());
		// The password stays "123456", so only the phone number has changed for this login.
		assertEquals(MainActivity.class.getName(), logIn("13900000009", "123456"));
	}

	@Test
	public void wrongCodeKeepsThePhone() {
		Activity screen = safety(R.id.ll_phone_change);
		askCode(screen, "13900000009");
		// Whichever of the two fixed codes differs from the stored one is typed, so the entered
		// code is always wrong.
		type(screen, R.id.safety_phone_code_edit, "000000".equals(BackendServer.text(BackendServer.codes.get("13900000009/2"), "identcode")) ? "111111" : "000000");
		screen.findViewById(R.id.safety_phone_ok_view).performClick();
		assertTrue(await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		// The old phone number is still a backend user key, so nothing was moved.
		assertTrue(BackendServer.users.containsKey("13800000002"));
	}

	@Test
	public void leavingBeforeTheCodeReplyKeepsTheAppRunning() {
		signIn("13800000002", "5003");
		ActivityController<MyafetyPhoneActivity> screen = Robolectric.buildActivity(MyafetyPhoneActivity.class).setup();
		type(screen.get(), R.id.safety_phone_edit, "13900000009");
		screen.get().findViewById(R.id.safety_phone_code_view).performClick();
		// The screen is destroyed while its code request is still out.
		screen.pause().stop().destroy();
		// The test waits until the code is stored and BackendServer.busy reads zero, so the reply
		// has been sent back to a destroyed screen.
		assertTrue(await(() -> BackendServer.codes.containsKey("13900000009/2") && BackendServer.busy.get() == 0));
		// A wait whose condition is always false, capped at 200, lets time pass while that reply
		// is handled.
		await(() -> false, 200);// the late reply is taken
	}
}
