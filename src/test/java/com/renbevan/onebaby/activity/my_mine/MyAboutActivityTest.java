/*
 * Tests the about screen for a signed-in parent. Its rows open an introduction page loaded as
 * data, a popup with the phone line, and a disclaimer screen. Feedback with empty content is
 * refused locally and keeps the screen open, while real content closes it and is stored once on
 * the backend with the parent's mobile.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.MeArea;

public class MyAboutActivityTest extends AppTest {

	@Test
	public void aboutOpensIntroductionCallAndDisclaimer() {
		signIn("13800000002", "5003");
		Activity about = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
		// The tap is repeated each wait round until it has started a screen, so a tap that starts
		// nothing yet is simply tried again.
		assertTrue(await(() -> {
			about.findViewById(R.id.ll_show_me).performClick();
			return shadowOf(about).peekNextStartedActivity() != null;
		}));
		Activity intro = follow(about);
		// The introduction comes in through loadDataWithBaseURL, so its text is searched in the
		// loaded data.
		assertTrue(shadowOf((WebView) intro.findViewById(R.id.about_web_view)).getLastLoadDataWithBaseURL().data.contains("陪伴0-6岁宝宝成长"));
		about.findViewById(R.id.ll_call).performClick();
		// The call row shows a popup window, not a new screen, so its content view is checked.
		assertTrue(visibleTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("电话：400-800-1234"));
		about.findViewById(R.id.ll_fack).performClick();
		assertTrue(shows(follow(about), "本应用内容仅供参考，不能代替医生的诊断。"));
	}

	@Test
	public void feedbackIsKeptAndAnEmptyOneIsRefused() {
		signIn("13800000002", "5003");
		Activity about = Robolectric.buildActivity(MyAboutActivity.class).setup().get();
		about.findViewById(R.id.ll_opinion).performClick();
		Activity feedback = follow(about);
		// Empty content is caught on the device, so the toast is there at once without waiting.
		feedback.findViewById(R.id.tv_feedback_up).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加辅食食谱");
		feedback.findViewById(R.id.tv_feedback_up).performClick();
		assertTrue(await(feedback::isFinishing));
		// The feedback reaches the backend asynchronously, and exactly one entry must be stored.
		assertTrue(await(() -> MeArea.feedbacks.size() == 1));
		assertEquals("希望增加辅食食谱", BackendServer.text(MeArea.feedbacks.get(0), "content"));
		assertEquals("13800000002", BackendServer.text(MeArea.feedbacks.get(0), "mobile"));
	}
}
