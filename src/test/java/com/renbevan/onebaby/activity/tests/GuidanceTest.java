package com.renbevan.onebaby.activity.tests;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeDetailContentBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.utils.HtttpVisit;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/** Helpers of the home guidance tests: the two sides' logins, requests sent as another phone would, pickers, results. */
public abstract class GuidanceTest extends AppTest {

	/** 13800000001 as teacher (5002), the login the screens now read. */
	static LoginBean teacher() {
		settle();
		LoginBean login = signIn("13800000001", "5002");
		HomeActivity.commissionCode = login.getNhfpccode();
		settle();
		return login;
	}

	/** 13800000002 as parent (5003) with 王小宝 chosen on the home screen, as HomeActivity does. */
	static LoginBean parent() {
		settle();
		LoginBean login = signIn("13800000002", "5003");
		HomeActivity.studentBean = login.getStudents().get(0);
		HomeActivity.commissionCode = HomeActivity.studentBean.getNhfpccode();
		settle();
		return login;
	}

	/** Drops the screens started so far (the login's next screen ...): the tests start their own. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	/** Makes this login the one the screens read, as logging in again would. */
	static void use(LoginBean login) {
		PerfHelper.setInfo("ebaby_login_bean", login);
	}

	/** Sends a guidance request (deal as name/value pairs) through the app's client, as the other side's phone would. */
	static HttpResultBean send(LoginBean as, String code, String... deal) {
		HashMap<String, Object> msg = new HashMap<String, Object>();
		msg.put("userid", as.getUserid());
		msg.put("usertypecode", as.getUsertypecode());
		msg.put("childcode", "C1002A");
		HashMap<String, Object> del = new HashMap<String, Object>();
		for (int i = 0; i < deal.length; i += 2)
			del.put(deal[i], deal[i + 1]);
		final HttpResultBean[] result = new HttpResultBean[1];
		Handler handler = new Handler(Looper.getMainLooper(), message -> {
			result[0] = (HttpResultBean) message.obj;
			return true;
		});
		new HtttpVisit(RuntimeEnvironment.getApplication(), true, code, as.getToken()).GetHomeGudanceOneCont(msg, del, handler);
		await(() -> result[0] != null);
		return result[0];
	}

	/** A time the given days from now, as the pickers write it. */
	static String day(int days) {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(when.getTime());
	}

	/** Sets the phone's time zone so that its clock reads the given hour now, whatever the hour is in UTC. */
	static void clockAt(int hour) {
		int offset = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour() + 11, 24) - 11;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
	}

	@After
	public void systemTimeZone() {
		TimeZone.setDefault(null);
	}

	/** The teacher's record of yesterday's visit to 王小宝 (parent 王妈妈); the parent confirms it (status 1) or rates it too (2). */
	static String record(LoginBean teacher, LoginBean parent, int status) {
		HttpResultBean written = send(teacher, "206006", "childcode", "C1002A", "childname", "王小宝", "parentcode", "P1002", "infotime3", day(-1),
				"audiotime", "40", "title", "辅食添加", "content", "WYFF:多吃蔬菜<>QZYX:搭积木<>HJCS:安静的角落", "question", "挑食");
		String id = ((HomeDetailContentBean) written.obj).getHomeresultid();
		if (status > 0)
			send(parent, "206012", "homeresultid", id, "flag", "4");
		if (status > 1)
			send(parent, "206013", "homeresultid", id, "flag", "5", "service", "5", "profcode", "4", "ontimestat", "3", "content", "很有帮助");
		return id;
	}

	/** The state the appointment's detail screen shows, opened by its id as the message centre does. */
	static String appointmentState(String reservationid) {
		HomeGudanSubItemBean appointment = new HomeGudanSubItemBean();
		appointment.setReservationid(reservationid);
		TextView state = (TextView) start(HomeGuidanceDetailActivity.class, new Intent().putExtra("data", appointment)).findViewById(R.id.guidance_detail_state_view);
		await(() -> state.getText().length() > 0);
		return state.getText().toString();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/**
	 * Taps 入户预约 once the screen's first list (入户指导) has come, as a user does: that reply fills the same counts
	 * and lists, and arriving after the appointments it would overwrite them.
	 */
	static void appointmentsTab(HomeGuidanceActivity guidance) {
		await(() -> ((ListView) guidance.findViewById(R.id.home_guidance_listview)).getAdapter() != null
				|| guidance.findViewById(R.id.ll_filed_layout).getVisibility() == View.VISIBLE);
		guidance.findViewById(R.id.home_guidance_tab2).performClick();
	}

	/** Chooses a day and time in the MyTime pickers the tapped view opens. */
	static void pickTime(View view, String time) throws Exception {
		Calendar when = Calendar.getInstance();
		when.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time));
		view.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
		hour.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
		hour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the result the finished screen set back to the screen that started it for a result. */
	static void back(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/** Taps a row of the list, once its rows are laid out. */
	static void tap(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}
}
