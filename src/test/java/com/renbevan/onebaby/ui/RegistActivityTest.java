/*
 * fill opens registration, types a name, an ID number and a phone, asks for an SMS code and types
 * either the code the server sent or the one given, then types matching passwords. One test
 * registers, follows the intent to login and logs in as a parent. The other checks that an invalid
 * ID number is refused when the field loses focus and that a wrong code creates no user.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbevan.onebaby.R;

import org.junit.Test;

import server.BackendServer;

public class RegistActivityTest extends VersionATest {

	private RegistActivity fill(String code) {
		RegistActivity regist = open(RegistActivity.class);
		type(regist, R.id.et_user_name, "张爸爸");
		type(regist, R.id.et_id_card, "110101199505055559");
		type(regist, R.id.et_phone_number, "13900000009");
		clickAndAwait(regist, R.id.btn_sms_code);
		assertEquals("验证码已发送", toast());
		// With null, the code is read from what the server sent this phone under kind "0", the
		// register kind.
		type(regist, R.id.et_sms_code, code == null ? code("13900000009", "0") : code);
		type(regist, R.id.et_pwd, "abc123");
		type(regist, R.id.et_confirm_pwd, "abc123");
		return regist;
	}

	@Test
	public void registeredUserReturnsToLoginWithThePhoneAndLogsIn() {
		RegistActivity regist = fill(null);
		clickAndAwait(regist, R.id.btn_regist);
		Intent login = shadowOf(regist).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("13900000009", login.getStringExtra("mobile"));
		// The login screen is told the user comes from registration and gets the phone to fill in.
		assertTrue(login.getBooleanExtra("fromRegist", false));
		assertEquals("110101199505055559", BackendServer.users.get("13900000009").get("idno").getAsString());

		Intent main = loginA("13900000009", "abc123", null);
		assertEquals("parent", main.getStringExtra("role"));
	}

	@Test
	public void badFieldsShakeTheirRowAndAWrongCodeIsRefused() {
		RegistActivity regist = open(RegistActivity.class);
		type(regist, R.id.et_id_card, "110101199505055558");
		// The ID number is checked when the field loses focus, so leave calls its focus listener.
		leave(regist, R.id.et_id_card);
		// A bad field is shaken, which leaves an animation set on it.
		assertNotNull(regist.findViewById(R.id.et_id_card).getAnimation());
		assertEquals("身份证号码输入不合法", toast());
		assertFalse(regist.idCardValid);

		regist = fill(null);
		String sent = code("13900000009", "0");
		// Only the first digit changes, to '2' if it was '1' and to '1' otherwise, so "123456"
		// becomes "223456" and the code never matches.
		type(regist, R.id.et_sms_code, sent.charAt(0) == '1' ? "2" + sent.substring(1) : "1" + sent.substring(1));
		clickAndAwait(regist, R.id.btn_regist);
		assertEquals("验证码错误", toast());
		assertFalse(BackendServer.users.containsKey("13900000009"));
	}
}
