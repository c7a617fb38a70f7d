/*
 * Tests registration from the login screen. A new phone number receives an SMS code that the
 * screen fills in by itself, and registering opens the main screen and creates a backend user
 * whose password then logs in. A phone number that is already registered is refused with the
 * server's message and no code. The agreement link opens the web page screen with its title and
 * page.
 */
package com.renbevan.onebaby.activity.login;

import static com.renbevan.onebaby.activity.login.LoginActivityTest.logIn;
import static com.renbevan.onebaby.activity.login.LoginActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class RegisterActivityTest extends AppTest {

	/** The register screen as the login screen's 注册 opens it. */
	private static Activity registerScreen() {
		LoginActivity login = LoginActivityTest.loginScreen();
		login.findViewById(R.id.login_enroll).performClick();
		return follow(login);
	}

	private static String code(Activity register) {
		return ((TextView) register.findViewById(R.id.enroll_edit_yzm)).getText().toString();
	}

	@Test
	public void registerWithSmsCodeOpensMainAndPasswordLogsIn() {
		Activity register = registerScreen();
		type(register, R.id.enroll_edit_phone, "13900000009");
		register.findViewById(R.id.enroll_text_yzm).performClick();
		// The screen puts the received code into the field itself; six characters mark its
		// arrival.
		assertTrue(await(() -> code(register).length() == 6));
		type(register, R.id.enroll_edit_pass, "abc123");
		type(register, R.id.enroll_edit_passagin, "abc123");
		register.findViewById(R.id.enroll_enroll).performClick();
		assertTrue(await(() -> shadowOf(register).peekNextStartedActivity() != null));
		assertEquals(MainActivity.class.getName(), nextScreen(register));
		assertTrue(BackendServer.users.containsKey("13900000009"));
		// The new account has one role, so logging in with it goes straight to the main screen.
		assertEquals(MainActivity.class.getName(), nextScreen(logIn("13900000009", "abc123")));
	}

	@Test
	public void registeredPhoneIsRefused() {
		Activity register = registerScreen();
		type(register, R.id.enroll_edit_phone, "13800000001");
		register.findViewById(R.id.enroll_text_yzm).performClick();
		assertTrue(await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
		// A refused phone number leaves the code field empty.
		assertEquals("", code(register));
	}

	@Test
	public void agreementLinkOpensAgreementPage() {
		Activity register = registerScreen();
		register.findViewById(R.id.register_html_view).performClick();
		Activity page = follow(register);
		assertEquals("注册协议", ((TextView) page.findViewById(R.id.tv_webview_title)).getText().toString());
		assertEquals("http://page.example/page/agreement.html", shadowOf((WebView) page.findViewById(R.id.web_webview)).getLastLoadedUrl());
	}
}
