/*
 * Drives ChangePhoneActivity for the signed-in parent: ID card, new phone, SMS code, then submit.
 * On success the account in BackendServer.users must move from the old number to the new one, and
 * the mobile in the stored session must change. A second test covers entering the same phone and
 * an ID card from another account.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.session.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Account safety → change phone: the account's ID card, the new phone and its code. */
public class ChangePhoneActivityTest extends VersionATest {

	@Test
	public void newPhoneReplacesTheOldOneAfterItsCode() {
		signInA("13800000002", null);
		ChangePhoneActivity change = open(ChangePhoneActivity.class);
		// This is the ID card of the 13800000002 account, the same one LoginActivityTest uses to
		// log in by ID card.
		type(change, R.id.change_old_id_no_edit, "110101199002022341");
		type(change, R.id.change_phone_edit, "13900000008");
		clickAndAwait(change, R.id.change_code_button);
		// The code is fetched for the new phone, not the old one.
		type(change, R.id.change_code_edit, code("13900000008", "2"));
		clickAndAwait(change, R.id.change_submit_button);
		assertEquals("手机号码更换成功", toast());
		assertEquals("13900000008", SessionManager.getLoginResponse(RuntimeEnvironment.getApplication()).getMobile());
		assertTrue(BackendServer.users.containsKey("13900000008"));
		assertFalse(BackendServer.users.containsKey("13800000002"));
	}

	@Test
	public void anotherIdCardOrTheSamePhoneIsRefused() {
		signInA("13800000002", null);
		ChangePhoneActivity change = open(ChangePhoneActivity.class);
		type(change, R.id.change_phone_edit, "13800000002");
		// The same phone is caught on the code button, before any ID card is typed.
		change.findViewById(R.id.change_code_button).performClick();
		assertEquals("输入的手机号与原来手机号相同，请重新输入!", toast());
		type(change, R.id.change_old_id_no_edit, "110101199505055559");
		// The ID card check happens on submit, with no code entered.
		change.findViewById(R.id.change_submit_button).performClick();
		assertEquals("身份证号码与当前账户不一致", toast());
	}
}
