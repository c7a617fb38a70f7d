package com.renbevan.onebaby;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.instant.MainActivityTest;
import com.renbevan.onebaby.activity.login.LoginActivity;
import com.renbevan.onebaby.activity.login.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (not a test): the backend stand-in, then the launcher, or the screen named by -Dscreen=<class>,
 * past the splash; prints each screen reached with its visible texts. With -Dlogin=<mobile> it logs in there with
 * password 123456 (and -Drole=5002 for a teacher), and shows the main screen's home tab.
 * mvn test -Dtest=StartApp [-Dscreen=com.renbevan.onebaby.activity.login.LoginActivity] [-Dlogin=13800000002]
 */
public class StartApp extends AppTest {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		String screen = System.getProperty("screen", WelcomeActivity.class.getName());
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen);
		Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
		int answered = 0;
		while (activity != null) {
			Activity current = activity;
			for (int i = 0; i < 25 && shadowOf(current).peekNextStartedActivity() == null; i++) {
				await(() -> false, 200);
				passTime(1);
			}
			System.out.println("== " + activity.getClass().getName());
			System.out.println(visibleTexts(activity.getWindow().getDecorView()));
			while (answered < BackendServer.requests.size()) {
				System.out.println("   backend answered " + BackendServer.requests.get(answered++).get("uri").getAsString());
			}
			if (activity instanceof LoginActivity && System.getProperty("login") != null) {
				signIn(System.getProperty("login"), System.getProperty("role", "5003"));
				activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
			} else if (activity instanceof MainActivity) {
				activity = MainActivityTest.currentTab((MainActivity) activity);
			} else {
				activity = follow(activity);
			}
		}
	}
}
