/*
 * Opens AboutUsActivity, waits for its loaded data, then checks the intent each row starts: the
 * dialer with the service number, a page whose HTML holds the introduction, and IdeaBackActivity.
 * The feedback test sends nothing for empty text, and once text is typed it expects a thank-you
 * toast and the screen to close.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbevan.onebaby.R;

import org.junit.Test;

import server.BackendServer;

/** About: the service phone and the introduction from the stand-in; feedback from there. */
public class AboutUsActivityTest extends VersionATest {

	@Test
	public void aboutDialsTheServicePhoneAndShowsTheIntroduction() {
		AboutUsActivity about = open(AboutUsActivity.class);
		// The rows rely on the about reply, so the test waits until phoneNumber is non-empty
		// before clicking them.
		await(() -> !about.phoneNumber.isEmpty());
		about.findViewById(R.id.serverRow).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4006001234", dial.getDataString());
		about.findViewById(R.id.function_intro).performClick();
		assertTrue(shadowOf(about).getNextStartedActivity().getStringExtra("contentHtml").contains("幼儿档案"));
		about.findViewById(R.id.shake).performClick();
		assertEquals(IdeaBackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackIsKeptAndAnEmptyOneRefused() {
		signInA("13800000002", null);
		IdeaBackActivity idea = open(IdeaBackActivity.class);
		// The request count taken before the click proves that empty feedback sends nothing.
		int asked = BackendServer.requests.size();
		idea.findViewById(R.id.btn_common_feedback_submit).performClick();
		assertEquals("输入反馈意见哟", toast());
		assertEquals(asked, BackendServer.requests.size());
		// After a refusal the submit button stays clickable so the user can try again.
		assertTrue(idea.submitButton.isClickable());

		type(idea, R.id.et_common_feedback_content, "希望增加疫苗提醒");
		clickAndAwait(idea, R.id.btn_common_feedback_submit);
		assertEquals("感谢您的反馈", toast());
		assertTrue(idea.isFinishing());
	}
}
