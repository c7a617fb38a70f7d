/*
 * Resets a password through FindPwdActivity with the phone, the SMS code and the new password
 * twice. Submitting opens LoginActivity with the phone passed along, and afterwards only the new
 * password logs in. The second test shows that a code failing its check blocks the submit and that
 * an unregistered phone gets no code.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbevan.onebaby.R;

import org.junit.Test;

public class FindPwdActivityTest extends VersionATest {

	@Test
	public void newPasswordLogsInWhileTheOldOneNoLongerDoes() {
		FindPwdActivity find = open(FindPwdActivity.class);
		type(find, R.id.et_find_pwd_phone, "13800000002");
		clickAndAwait(find, R.id.btn_find_pwd_send_sms_code);
		type(find, R.id.et_find_pwd_sms_code, code("13800000002", "1"));
		type(find, R.id.et_find_pwd_password, "654321");
		type(find, R.id.et_find_pwd_confirm_password, "654321");
		// Focus leaves each field in turn, as a user moving on would, so each field's leave check
		// runs before the submit.
		for (int field : new int[] { R.id.et_find_pwd_phone, R.id.et_find_pwd_sms_code, R.id.et_find_pwd_password })
			leave(find, field);
		clickAndAwait(find, R.id.btn_find_pwd_submit);
		Intent login = shadowOf(find).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen receives the phone as the "mobile" extra.
		assertEquals("13800000002", login.getStringExtra("mobile"));

		// The old password must now fail.
		assertNull(loginA("13800000002", "123456", null));
		assertEquals("parent", loginA("13800000002", "654321", null).getStringExtra("role"));
	}

	@Test
	public void aCodeNotYetCheckedBlocksTheSubmitAndAnUnknownPhoneGetsNoCode() {
		FindPwdActivity find = open(FindPwdActivity.class);
		type(find, R.id.et_find_pwd_phone, "13800000002");
		leave(find, R.id.et_find_pwd_phone);
		// A two-digit code fails its check once its field is left.
		type(find, R.id.et_find_pwd_sms_code, "12");
		leave(find, R.id.et_find_pwd_sms_code);
		find.findViewById(R.id.btn_find_pwd_submit).performClick();
		assertEquals("验证码不合法", toast());

		type(find, R.id.et_find_pwd_phone, "13900000009");
		// 13900000009 is not a registered phone, so the code request is refused with a toast.
		clickAndAwait(find, R.id.btn_find_pwd_send_sms_code);
		assertEquals("该手机号未注册", toast());
	}
}
