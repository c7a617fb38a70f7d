/*
 * Reaches ChangePwdActivity from the account safety screen, then submits the form twice with the
 * new password 654321. With a wrong old password it is refused; with the right one the screen
 * closes and the new password logs in.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renbevan.onebaby.R;

import org.junit.Test;

/** Account safety → change password: the old one must match; the new one then logs in. */
public class ChangePwdActivityTest extends VersionATest {

	/**
	 * Opens the form, fills it for the given old password with matching new and confirmation
	 * fields, submits it, and returns the activity so its finishing state can be checked.
	 */
	private static ChangePwdActivity change(String old) {
		ChangePwdActivity change = open(ChangePwdActivity.class);
		type(change, R.id.change_oldPwd_edit, old);
		type(change, R.id.change_newPwd_edit, "654321");
		type(change, R.id.change_confirmPwd_edit, "654321");
		clickAndAwait(change, R.id.change_submit_button);
		return change;
	}

	@Test
	public void oldPasswordMustMatchAndTheNewOneLogsIn() {
		signInA("13800000002", null);
		SecurityAccountActivity safety = open(SecurityAccountActivity.class);
		safety.findViewById(R.id.rl_change_pwd).performClick();
		assertEquals(ChangePwdActivity.class.getName(), shadowOf(safety).getNextStartedActivity().getComponent().getClassName());

		change("111111");
		assertEquals("原密码错误", toast());
		// The right old password closes the screen; from here on the account's password is 654321.
		assertTrue(change("123456").isFinishing());
		assertEquals("密码修改成功", toast());
		assertEquals("parent", loginA("13800000002", "654321", null).getStringExtra("role"));
	}
}
