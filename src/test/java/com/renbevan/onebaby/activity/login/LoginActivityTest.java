/*
 * Covers the login screen and supplies helpers that other test classes import. loginScreen builds
 * a fresh screen, logIn fills both fields, taps login and waits for either a started screen or a
 * new toast, and nextScreen takes the next started intent's class name. The tests cover a one-role
 * account reaching the main screen with its bean stored and a login log on the backend, a two-role
 * account choosing teacher, a wrong password showing the server's message, and empty fields
 * refused with no request.
 */
package com.renbevan.onebaby.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class LoginActivityTest extends AppTest {

	static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Types the account and password on a new login screen, presses 登录 and waits for the answer. */
	static LoginActivity logIn(String name, String password) {
		LoginActivity login = loginScreen();
		type(login, R.id.login_edit_name, name);
		type(login, R.id.login_edit_pass, password);
		// Counting the toasts before the tap keeps an older toast from ending the wait early.
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.login_login).performClick();
		// Either outcome ends the wait, so callers check which one happened.
		assertTrue(await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts));
		return login;
	}

	static String nextScreen(Activity from) {
		// This takes the intent off the queue, and it throws when nothing was started because the
		// result is dereferenced.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void oneRoleLoginIsStoredLoggedAndOpensMain() {
		LoginActivity login = logIn("13800000002", "123456");
		assertEquals(MainActivity.class.getName(), nextScreen(login));
		// The login bean is kept in PerfHelper under "ebaby_login_bean".
		assertEquals("1002", ((LoginBean) PerfHelper.getObjData("ebaby_login_bean")).getUserid());
		// The login log reaches the backend separately from the login reply, so it is awaited.
		assertTrue(await(() -> BackendServer.logs.stream().anyMatch(
				entry -> "13800000002".equals(entry.get("mobile").getAsString()) && "1002".equals(entry.get("userid").getAsString()))));
	}

	@Test
	public void twoRolesChooseTeacherAndOpenMain() {
		Activity chooser = follow(logIn("13800000001", "123456"));
		assertTrue(chooser instanceof LoginChoseRoleActivity);
		chooser.findViewById(R.id.role_teacher_layout).performClick();
		assertTrue(await(() -> shadowOf(chooser).peekNextStartedActivity() != null));
		assertEquals(MainActivity.class.getName(), nextScreen(chooser));
		// Choosing teacher stores "5002" as the user type code of the saved bean.
		assertEquals("5002", ((LoginBean) PerfHelper.getObjData("ebaby_login_bean")).getUsertypecode());
	}

	@Test
	public void wrongPasswordShowsServersMessage() {
		LoginActivity login = logIn("13800000001", "654321");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFieldIsCaughtWithoutRequest() {
		LoginActivity login = loginScreen();
		// The first tap has only a password, so the account check refuses it; the second has only
		// an account, so the password check does.
		type(login, R.id.login_edit_pass, "123456");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("请输入有效的账号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_edit_name, "13800000001");
		type(login, R.id.login_edit_pass, "");
		login.findViewById(R.id.login_login).performClick();
		assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());// the login request's progress dialog never showed
	}
}
