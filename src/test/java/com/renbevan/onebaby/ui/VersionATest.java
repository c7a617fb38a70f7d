package com.renbevan.onebaby.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Helpers of the version-A screen tests: open a screen, type, leave a field, pick in a picker, log in. */
public abstract class VersionATest extends AppTest {

	public static <T extends Activity> T open(Class<T> screen, Intent extras) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The field loses focus, as when the user moves on. */
	public static void leave(Activity activity, int id) {
		View field = activity.findViewById(id);
		field.getOnFocusChangeListener().onFocusChange(field, false);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks and waits until the app has taken the stand-in's answer (a toast or a new screen). */
	public static void clickAndAwait(Activity activity, int id) {
		int toasts = ShadowToast.shownToastCount();
		while (shadowOf(activity).getNextStartedActivity() != null)
			;
		activity.findViewById(id).performClick();
		await(() -> ShadowToast.shownToastCount() > toasts || shadowOf(activity).peekNextStartedActivity() != null, 30000);
	}

	/** The code the stand-in sent to mobile for kind (0 register, 1 password, 2 mobile, 3 child). */
	public static String code(String mobile, String kind) {
		return BackendServer.text(BackendServer.codes.get(mobile + "/" + kind), "identcode");
	}

	/** Chooses row in the picker on screen and presses 确定. */
	public static void pick(int row) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		((NumberPicker) find(root, NumberPicker.class, null)).setValue(row);
		find(root, Button.class, "确定").performClick();
	}

	public static View find(View view, Class<?> type, String text) {
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Logs in through version A's login screen (and its role choice), returning the next screen started. */
	public static Intent loginA(String mobile, String password, String role) {
		ShadowToast.reset();
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_login_phone, mobile);
		type(login, R.id.et_login_pwd, password);
		login.findViewById(R.id.btn_login_login).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null || toast() != null, 30000);
		Intent next = shadowOf(login).getNextStartedActivity();
		if (next != null && next.getComponent().getClassName().equals(SelectRoleActivity.class.getName())) {
			SelectRoleActivity chooser = Robolectric.buildActivity(SelectRoleActivity.class, next).setup().get();
			chooser.findViewById("5002".equals(role) ? R.id.ll_political_report : R.id.ll_parent_report).performClick();
			await(() -> shadowOf(chooser).peekNextStartedActivity() != null, 30000);
			next = shadowOf(chooser).getNextStartedActivity();
		}
		return next;
	}

	public static LoginResponse signInA(String mobile, String role) {
		loginA(mobile, "123456", role);
		return SessionManager.getLoginResponse(RuntimeEnvironment.getApplication());
	}
}
