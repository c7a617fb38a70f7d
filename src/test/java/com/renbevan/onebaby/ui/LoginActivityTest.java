/*
 * Covers LoginActivity through loginA, whose result is the intent that opens MainActivity, with a
 * role extra, or null when the login fails. Parents log in by phone or by ID card. A user with two
 * roles passes a third argument to choose one. A wrong password shows the server's message, while
 * a malformed phone is stopped on the client with an animation on its field and no request sent.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renbevan.onebaby.R;

import org.junit.Test;

import server.BackendServer;

public class LoginActivityTest extends VersionATest {

	@Test
	public void parentLogsInAndTheSavedPhoneComesBackButNoPassword() {
		Intent main = loginA("13800000002", "123456", null);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("parent", main.getStringExtra("role"));
		// The login log reaches BackendServer later, so the test waits for an entry before reading
		// its user id.
		await(() -> !BackendServer.logs.isEmpty());
		assertEquals("1002", BackendServer.logs.get(0).get("userid").getAsString());

		LoginActivity again = open(LoginActivity.class);
		assertEquals("13800000002", ((TextView) again.findViewById(R.id.et_login_phone)).getText().toString());
		// The saved phone is filled back in, but the password field stays empty.
		assertEquals("", ((TextView) again.findViewById(R.id.et_login_pwd)).getText().toString());
		assertFalse(again.getSharedPreferences("p", 0).contains("ps"));// no password is kept on the phone
	}

	@Test
	public void idCardNumberLogsInToo() {
		assertEquals("parent", loginA("110101199002022341", "123456", null).getStringExtra("role"));
	}

	@Test
	public void userWithTwoRolesChoosesOne() {
		Intent main = loginA("13800000001", "123456", "5002");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("political", main.getStringExtra("role"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndABadNameSendsNothing() {
		// A wrong password yields no intent, and the toast carries the server's own text.
		assertNull(loginA("13800000002", "654321", null));
		assertEquals("用户名或密码错误", toast());

		LoginActivity login = open(LoginActivity.class);
		// A five-digit phone fails the client-side check.
		type(login, R.id.et_login_phone, "12345");
		type(login, R.id.et_login_pwd, "123456");
		int asked = BackendServer.requests.size();
		login.findViewById(R.id.btn_login_login).performClick();
		// Only the phone field gets an animation; the password field is left alone.
		assertNotNull(login.findViewById(R.id.layout_login_et_phone).getAnimation());
		assertNull(login.findViewById(R.id.layout_login_et_pwd).getAnimation());
		// After time passes the request count is unchanged and no screen has opened, so the bad
		// name never reached the server.
		passTime(1);
		assertEquals(asked, BackendServer.requests.size());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
