package com.renbevan.onebaby.activity.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import server.BackendServer;

public class HomeReordActivityTest extends AppTest {

	/** Signs in as 王妈妈 (guardian 妈妈 of 王小宝) and opens the home tab, which chooses her child. */
	public static HomeActivity home() {
		signIn("13800000002", "5003");
		String token = BackendServer.users.get("13800000002").get("token").getAsString();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// as a user, wait for the home screen's login refresh (a new token, stored) and its child header
		await(() -> !token.equals(BackendServer.users.get("13800000002").get("token").getAsString())
				&& BackendServer.users.get("13800000002").get("token").getAsString().equals(((LoginBean) PerfHelper.getObjData("ebaby_login_bean")).getToken())
				&& visibleTexts(home.findViewById(R.id.babycont_relalayout)).contains("王小宝"));
		return home;
	}

	/**
	 * Taps a view as a user does. ButterKnife's click listeners ignore a tap until a runnable they post re-enables
	 * them, which never runs when the tapped screen has gone: they are enabled before each tap.
	 */
	public static void tap(Activity screen, int id) {
		await(() -> true);
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
		screen.findViewById(id).performClick();
	}

	/** The next screen started for a result that is of this class (earlier starts, such as the login's, are passed). */
	public static Intent startedFor(Activity screen, Class<?> type) {
		Intent started;
		do {
			started = shadowOf(screen).getNextStartedActivityForResult().intent;
		} while (started.getComponent() == null || !type.getName().equals(started.getComponent().getClassName()));
		return started;
	}

	/** Starts the next started screen of this class once started, as the system would (earlier starts are passed). */
	public static <T extends Activity> T followTo(Activity from, Class<T> type) {
		Intent[] found = new Intent[1];
		await(() -> {
			for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; )
				if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()))
					return (found[0] = next) != null;
			return false;
		});
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	/** Answers the picture picker the screen opened with one new picture file. */
	public static void pick(Activity screen) throws Exception {
		Intent picker = startedFor(screen, ImageSelectorActivity.class);
		File picture = File.createTempFile("photo", ".jpg");
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture.getPath());
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
	}

	@Test
	public void growthRecordFromHomeLeadsToItsRecords() {
		HomeActivity home = home();
		home.findViewById(R.id.ll_log).performClick();
		Activity hub = follow(home);
		assertEquals(HomeReordActivity.class, hub.getClass());
		hub.findViewById(R.id.home_reord_baby_view).performClick();
		assertEquals("baby", shadowOf(hub).getNextStartedActivity().getStringExtra("tag"));
		hub.findViewById(R.id.home_reord_log_view).performClick();
		assertEquals(HomeLogRecordActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void timelineListsTheChildsRecordsAndTakesAReview() {
		HomeActivity home = home();
		home.findViewById(R.id.ll_log).performClick();
		Activity empty = follow(home);
		assertTrue(await(() -> empty.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE));
		Activity log = HomeLogRecordActivityTest.records(home);
		log.findViewById(R.id.tv_add).performClick();
		Activity add = follow(log);
		add.findViewById(R.id.home_log_record_time_view).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> visibleTexts(add.getWindow().getDecorView()).contains("-")));
		HomeLogRecordActivityTest.measure(add, "80", "10");
		assertTrue(await(add::isFinishing));

		home.findViewById(R.id.ll_log).performClick();
		Activity hub = followTo(home, HomeReordActivity.class);
		ListView timeline = (ListView) hub.findViewById(R.id.home_reord_listview);
		assertTrue(await(() -> timeline.getChildCount() == 1 && visibleTexts(timeline).contains("王妈妈")));
		timeline.getChildAt(0).findViewById(R.id.home_help_content_view).performClick();
		type(hub, R.id.home_reord_send_edit, "长高了");
		hub.findViewById(R.id.home_reord_send_view).performClick();
		assertTrue(await(() -> visibleTexts(timeline).contains("王妈妈：长高了")));
	}

	@Test
	public void relativesShowTheGuardiansAndAnInviteIsKept() {
		HomeActivity home = home();
		home.findViewById(R.id.ll_log).performClick();
		Activity hub = follow(home);
		hub.findViewById(R.id.home_reord_relative_view).performClick();
		Activity relatives = follow(hub);
		assertTrue(await(() -> visibleTexts(relatives.getWindow().getDecorView()).contains("妈妈来过")));
		assertTrue(visibleTexts(relatives.getWindow().getDecorView()).contains("邀请爸爸加入"));
		relatives.findViewById(R.id.home_relative_father_layout).performClick();
		Activity invite = follow(relatives);
		type(invite, R.id.relative_invite_phone_edit, "13800000009");
		invite.findViewById(R.id.relative_invite_send_view).performClick();
		assertTrue(await(invite::isFinishing));
		assertEquals("爸爸", BackendServer.text(server.GrowthArea.invitations.get(0), "childreltname"));
	}
}
