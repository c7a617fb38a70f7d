/*
 * Tests MainActivity, the tab host: switching tabs with their icons and colors, the exit on a
 * second Back, and routing push payloads to detail screens, including from a posted notification.
 * TappedTabHost, registered through @Config, makes Robolectric's TabHost behave closely enough to
 * the real one for taps to work. currentTab builds the shown tab's activity from its Intent,
 * because the shadow starts none. main builds MainActivity with an optional Jpushdeal extra, and
 * exitStatus traps System.exit through a SecurityManager.
 */
package com.renbevan.onebaby.activity.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.guidance.GuideBooksDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeExpertDetailActivity;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.jpush.Jpushdeal;
import com.renbevan.onebaby.utils.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.MeArea;

@Config(shadows = MainActivityTest.TappedTabHost.class)
public class MainActivityTest extends AppTest {

	/**
	 * Robolectric's TabHost fires the change listener on every set, and MainActivity's listener sets the tab again:
	 * like the real TabHost, this one ignores setting the tab it shows, and puts the indicators in the TabWidget,
	 * whose tap selects the tab.
	 */
	@Implements(TabHost.class)
	public static class TappedTabHost extends ShadowTabHost {
		/**
		 * The TabHost behind this shadow, used to move each indicator into its TabWidget.
		 */
		@RealObject
		TabHost host;

		@Implementation
		protected void addTab(TabHost.TabSpec spec) {
			super.addTab(spec);
			View indicator = ((ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
			// A view can have only one parent, so the indicator must leave the host before addView
			// puts it in the widget.
			host.removeView(indicator);
			// Indicators now sit in the TabWidget in the order they were added, so getChildAt(i)
			// is the i-th tab.
			host.getTabWidget().addView(indicator);
		}

		@Implementation
		protected void setCurrentTab(int index) {
			// Skipping a set to the tab already shown breaks the loop in which the listener sets
			// the tab again.
			if (index != getCurrentTab())
				super.setCurrentTab(index);
		}

		@Implementation
		protected void setCurrentTabByTag(String tag) {
			// The same guard for sets by tag; a null tag would throw here.
			if (!tag.equals(getCurrentTabTag()))
				super.setCurrentTabByTag(tag);
		}
	}

	/** Starts the activity of the shown tab from the tab's Intent, as the group's activity manager does. */
	public static Activity currentTab(MainActivity main) {
		TabHost tabs = (TabHost) main.findViewById(R.id.mytabhost);
		// The current TabSpec's content Intent is read through the TabHost shadow and then the
		// TabSpec shadow.
		Intent content = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(((ShadowTabHost) Shadow.extract(tabs)).getCurrentTabSpec())).getContentAsIntent();
		try {
			// The class named in the Intent's component is built with that same Intent, and setup
			// runs it through create, start and resume.
			return Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static MainActivity main(Jpushdeal push) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		// The extra's key is read from the jpush_key string resource; with no push the Intent
		// carries no extra.
		if (push != null)
			intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.jpush_key), push);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void tappedTabIsShownAndRepaintedAndBackTwiceLeaves() {
		signIn("13800000002", "5003");
		MainActivity main = main(null);
		View tabs = main.findViewById(android.R.id.tabs);
		assertEquals("首页 | 指导手册 | 育儿百科 | 家长天地 | 我的 |", visibleTexts(main.getWindow().getDecorView()));
		assertTrue(currentTab(main) instanceof HomeActivity);
		// Widget child 2 is the third tab's indicator, and a click on it selects that tab.
		View yebk = ((TabHost) main.findViewById(R.id.mytabhost)).getTabWidget().getChildAt(2);
		yebk.performClick();
		assertTrue(currentTab(main) instanceof com.renbevan.onebaby.activity.cyclopedia.SearchActivity);
		assertEquals(R.drawable.yebk_yes, shadowOf(((ImageView) yebk.findViewById(R.id.tab_image)).getDrawable()).getCreatedFromResId());
		View home = ((TabHost) main.findViewById(R.id.mytabhost)).getTabWidget().getChildAt(0);
		// Selecting another tab switches the home indicator to its other icon, and the selected
		// title takes green_title_color.
		assertEquals(R.drawable.home_no, shadowOf(((ImageView) home.findViewById(R.id.tab_image)).getDrawable()).getCreatedFromResId());
		assertEquals(main.getResources().getColor(R.color.green_title_color), ((TextView) yebk.findViewById(R.id.tab_title)).getCurrentTextColor());

		// The first Back only shows the prompt; the second, run inside exitStatus, must call
		// System.exit with status 0.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(0), exitStatus(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
	}

	/** The status the action passes to System.exit, which is stopped there; null if it does not exit. */
	@SuppressWarnings("removal")
	static Integer exitStatus(Runnable action) {
		// A one-element array lets the anonymous SecurityManager record the status.
		Integer[] status = { null };
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops System.exit from ending the test JVM; the catch below swallows
				// it.
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
			// stopped at System.exit
		} finally {
			// The previous manager is restored even if the action throws some other exception.
			System.setSecurityManager(before);
		}
		return status[0];
	}

	/** The payload as the app reads a push's extra. */
	static Jpushdeal push(String extra) {
		// The payload is parsed with the app's JsonUtil, as the app reads a push's extra.
		return JsonUtil.deserialize(extra, Jpushdeal.class);
	}

	@Test
	public void pushPayloadOpensItsDetailScreen() {
		signIn("13800000002", "5003");
		// msgtype 9 routes to the book detail, with dataid becoming the contentid and "a" the
		// classid.
		Intent next = shadowOf(main(push("{\"msgtype\":9,\"dataid\":\"K001\",\"a\":\"B01\"}"))).getNextStartedActivity();
		assertEquals(GuideBooksDetailActivity.class.getName(), next.getComponent().getClassName());
		CircleDetailBean book = (CircleDetailBean) next.getSerializableExtra("data");
		assertEquals("K001", book.getContentid());
		assertEquals("B01", book.getClassid());
	}

	@Test
	public void pushOnAColdStartLoadsItsScreenWhileTheHomeTabRefreshesTheLogin() throws Exception {
		signIn("13800000002", "5003");
		String before = BackendServer.users.get("13800000002").get("token").getAsString();
		// A msgtype 5 push with dataid E001 is routed on start; the started Intent is kept and
		// built later.
		MainActivity main = main(push("{\"msgtype\":5,\"dataid\":\"E001\"}"));
		Intent routed = shadowOf(main).getNextStartedActivity();
		currentTab(main);// the home tab logs in again (301001)
		hold(() -> !before.equals(BackendServer.users.get("13800000002").get("token").getAsString()));// the new token is given, its reply not yet taken: the routed screen sends the one before
		Activity expert = Robolectric.buildActivity(HomeExpertDetailActivity.class, routed).setup().get();
		assertTrue(shows(expert, "王静 | 儿科主任医师"));
	}

	@Test
	public void pushWithoutDataOrOfUnknownTypeOpensNothing() {
		signIn("13800000002", "5003");
		// A push without dataid starts nothing and shows this toast instead.
		assertNull(shadowOf(main(push("{\"msgtype\":9,\"a\":\"B01\"}"))).getNextStartedActivity());
		assertEquals("数据已被删除", ShadowToast.getTextOfLatestToast());
		// msgtype 7 with a dataid also starts nothing.
		assertNull(shadowOf(main(push("{\"msgtype\":7,\"dataid\":\"K001\"}"))).getNextStartedActivity());
	}

	@Test
	public void receivedPushShowsNotificationWhoseTapRoutesThroughMain() throws Exception {
		signIn("13800000002", "5003");
		MeArea.message("1002", 9, "K002", "B01", "指导手册更新", "母乳喂养要点");
		Context app = RuntimeEnvironment.getApplication();
		Intent received = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
		// The extra of the first recorded push is what the receiver gets, as JPush delivers it.
		received.putExtra("cn.jpush.android.EXTRA", server.HomeArea.pushes.get(0).get("extra").getAsString());
		app.sendBroadcast(received);
		// The receiver posts the notification, which the wait below watches for.
		await(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("指导手册更新", shadowOf(shown).getContentTitle());

		// Sending the notification's content intent starts MainActivity, not the detail screen
		// itself.
		shown.contentIntent.send();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		// Building MainActivity with that Intent performs the routing to the detail screen for
		// content K002.
		Intent routed = shadowOf(Robolectric.buildActivity(MainActivity.class, opened).setup().get()).getNextStartedActivity();
		assertEquals(GuideBooksDetailActivity.class.getName(), routed.getComponent().getClassName());
		assertEquals("K002", ((CircleDetailBean) routed.getSerializableExtra("data")).getContentid());
	}
}
