package com.renbevan.onebaby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.activity.login.LoginActivity;
import com.renbevan.onebaby.activity.login.LoginChoseRoleActivity;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Base of the screen tests: the backend stand-in runs, and the main looper is driven while a reply is awaited. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startBackend() throws Exception {
		// ButterKnife's click debounce is one static flag that a posted runnable sets again: a test that ended before
		// that runnable ran would leave every later test's clicks dropped.
		org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
		// the app's own process-wide choices start as in a new process
		com.renbevan.onebaby.activity.tests.HomeActivity.studentBean = null;
		com.renbevan.onebaby.activity.tests.HomeActivity.choseChildIndex = 0;
		com.renbevan.onebaby.activity.tests.HomeActivity.commissionCode = "";
		com.renbevan.onebaby.activity.tests.HomeGuidanceActivity.identity = false;
		// FileProvider keeps its folders for the process, and each test has folders of its own
		((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
		BackendServer.start();
	}

	@After
	public void stopBackend() {
		// replies still on their way would reach the next test's main looper with this test's screens
		await(() -> BackendServer.busy.get() == 0, 3000);
		await(() -> false, 100);
		// and this test's windows go, so that a late reply or picture reaching one of its views lays out nothing
		for (View window : new java.util.ArrayList<View>(android.view.WindowManagerGlobal.getInstance().getWindowViews()))
			android.view.WindowManagerGlobal.getInstance().removeView(window, true);
		BackendServer.stop();
	}

	/** Runs the main looper until the condition holds, at most the given milliseconds. */
	public static boolean await(BooleanSupplier condition) {
		return await(condition, 10000);
	}

	public static boolean await(BooleanSupplier condition, int millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Waits (bounded) without running the main looper: a reply the stand-in gives meanwhile is not yet taken by the app. */
	public static void hold(BooleanSupplier condition) throws InterruptedException {
		for (int wait = 0; wait < 500 && !condition.getAsBoolean(); wait++)
			Thread.sleep(20);
	}

	/** Lets the screen's own timers (the splash's delay) run. */
	public static void passTime(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Starts the screen the next Intent of the given one names, as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || next.getComponent() == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			return Robolectric.buildActivity(type, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Logs in through the login screen as a user does (password 123456), choosing the role (5003 parent, 5002 teacher)
	 * when the user has two; returns the login the app stored. The screen it opens next is not started.
	 */
	public static LoginBean signIn(String mobile, String role) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_edit_name)).setText(mobile);
		((EditText) login.findViewById(R.id.login_edit_pass)).setText("123456");
		login.findViewById(R.id.login_login).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		if (next != null && LoginChoseRoleActivity.class.getName().equals(next.getComponent().getClassName())) {
			Activity chooser = Robolectric.buildActivity(LoginChoseRoleActivity.class, next).setup().get();
			chooser.findViewById("5002".equals(role) ? R.id.role_teacher_layout : R.id.role_parent_layout).performClick();
			await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
		}
		return (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Waits (bounded) until the screen shows the text. */
	public static boolean shows(Activity screen, String text) {
		return await(() -> visibleTexts(screen.getWindow().getDecorView()).contains(text));
	}

	public static String texts(Activity screen) {
		return visibleTexts(screen.getWindow().getDecorView());
	}

	/** The texts a user sees on the screen, in layout order. */
	public static String visibleTexts(View view) {
		StringBuilder texts = new StringBuilder();
		collect(view, texts);
		return texts.toString().trim();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
