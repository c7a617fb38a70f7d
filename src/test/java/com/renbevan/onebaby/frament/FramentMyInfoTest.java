/*
 * Drives the My info tab of MainActivity after a parent login: it opens the profile, clears the
 * cache and logs out, then checks the activities started and the stored session.
 */
package com.renbevan.onebaby.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.WelcomeActivity;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.ui.MainActivity;
import com.renbevan.onebaby.ui.PersonalinfoActivity;
import com.renbevan.onebaby.ui.VersionATest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My info tab: profile, clear cache, log out (back to the first screen, the session gone). */
public class FramentMyInfoTest extends VersionATest {

	@Test
	public void logOutReturnsToTheFirstScreenWithoutTheSession() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, loginA("13800000002", "123456", null)).setup().get();
		((RadioButton) main.findViewById(R.id.radio_main_selectc)).setChecked(true);
		// The tab's views may not exist right after the button is checked, so the test polls until
		// the log-out button is found before clicking any of them.
		await(() -> main.findViewById(R.id.btn_loginout) != null);
		main.findViewById(R.id.tv_myinfo_personal).performClick();
		assertEquals(PersonalinfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.tv_myinfo_clean_cache).performClick();
		assertEquals("成功清理缓存", toast());

		main.findViewById(R.id.btn_loginout).performClick();
		// getNextStartedActivity takes started intents one at a time in order, so after the
		// profile intent was taken above, the next one is the log-out's.
		assertEquals(WelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Log-out must also clear the stored login, not only leave the screen.
		assertNull(SessionManager.getLoginResponse(RuntimeEnvironment.getApplication()));
	}
}
