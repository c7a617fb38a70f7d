/*
 * Walks the forgotten-password flow from the login screen. It requests an SMS code, reads that
 * code from the backend's code store under the phone number plus "/1", and goes on to the reset
 * screen. There it sets and confirms a new password and expects both screens to finish. Afterwards
 * a login must succeed with the new password and fail with the old one.
 */
package com.renbevan.onebaby.activity.login;

import static com.renbevan.onebaby.activity.login.LoginActivityTest.logIn;
import static com.renbevan.onebaby.activity.login.LoginActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class ForgetPassActivityTest extends AppTest {

	@Test
	public void resetPasswordClosesBothScreensAndOnlyNewPasswordLogsIn() {
		LoginActivity login = LoginActivityTest.loginScreen();
		login.findViewById(R.id.login_forget).performClick();
		Activity forget = follow(login);
		type(forget, R.id.forgetpass_edit_phone, "13800000001");
		forget.findViewById(R.id.forgetpass_text_yzm).performClick();
		// The code is stored asynchronously, so the test waits for its key before reading it.
		assertTrue(await(() -> BackendServer.codes.containsKey("13800000001/1")));
		type(forget, R.id.forgetpass_edit_yzm, BackendServer.codes.get("13800000001/1").get("identcode").getAsString());// the SMS
		forget.findViewById(R.id.forgetpass_next).performClick();
		// The next tap is checked against the server first, so the reset screen starts only after
		// that reply.
		assertTrue(await(() -> shadowOf(forget).peekNextStartedActivity() != null));
		Activity reset = follow(forget);
		type(reset, R.id.resetpass_edit_pass, "654321");
		type(reset, R.id.resetpass_edit_passagin, "654321");
		reset.findViewById(R.id.resetpass_finish).performClick();
		assertTrue(await(() -> reset.isFinishing() && forget.isFinishing()));
		// A successful login with this two-role account leads to the role chooser, not straight to
		// the main screen.
		assertEquals(LoginChoseRoleActivity.class.getName(), nextScreen(logIn("13800000001", "654321")));
		logIn("13800000001", "123456");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}
}
