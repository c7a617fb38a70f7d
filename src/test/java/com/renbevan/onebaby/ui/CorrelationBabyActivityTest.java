/*
 * Links an existing child to the signed-in parent through CorrelationBabyActivity, entering ID
 * card, relation, relation name, phone and SMS code. First a code with its first digit changed is
 * refused. Then the real code links the child, which is checked among the guardians of the newest
 * BackendServer child.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.renbevan.onebaby.R;

import org.junit.Test;

import server.BackendServer;

/** Parent: link a child by its ID card and an SMS code; a wrong code is refused. */
public class CorrelationBabyActivityTest extends VersionATest {

	@Test
	public void childIsLinkedAfterTheCodeAndAWrongCodeIsRefused() {
		signInA("13800000002", null);
		CorrelationBabyActivity link = open(CorrelationBabyActivity.class);
		type(link, R.id.correlation_baby_id_edit, "110101202303030032");
		link.findViewById(R.id.correlation_relation_layout).performClick();
		// Option 6 is followed by a typed relation name, 姑姑, which the guardian record must carry.
		pick(6);
		type(link, R.id.correlation_other_relation_edit, "姑姑");
		type(link, R.id.correlation_phone_edit, "13800000002");
		clickAndAwait(link, R.id.correlation_code_button);
		String sent = code("13800000002", "3");
		// Only the first digit is changed, 1 to 2 and anything else to 1, so the wrong code always
		// differs from the sent one; for example 123456 becomes 223456.
		type(link, R.id.correlation_verification_edit, sent.charAt(0) == '1' ? "2" + sent.substring(1) : "1" + sent.substring(1));
		link.findViewById(R.id.change_submit_button).performClick();
		assertEquals("验证码输入错误", toast());

		type(link, R.id.correlation_verification_edit, sent);
		clickAndAwait(link, R.id.change_submit_button);
		assertEquals("关联成功", toast());
		boolean linked = false;
		// Any guardian with user id 1002 and the typed relation name counts, and the newest child
		// in BackendServer is taken to be the linked one.
		for (JsonElement guardian : BackendServer.children.get(BackendServer.children.size() - 1).getAsJsonArray("guardians"))
			linked |= guardian.getAsJsonObject().get("userid").getAsString().equals("1002")
					&& guardian.getAsJsonObject().get("childreltname").getAsString().equals("姑姑");
		assertTrue(linked);
	}
}
