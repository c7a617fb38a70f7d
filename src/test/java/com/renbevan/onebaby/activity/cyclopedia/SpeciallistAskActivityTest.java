/*
 * Tests asking an expert a question, with photos taken through the camera. takePhoto marks
 * external storage as mounted, taps the camera entry of the latest popup, passes the started
 * intent to shoot and then reports RESULT_OK back to the screen. shoot plays the camera app,
 * checking the intent before it writes the bytes to the output URI. ask fills in title and text,
 * adds photos one per picture slot and sends. askScreen builds the screen straight from an expert
 * bean. The tests follow the path from the expert list through the detail screen to a sent
 * question, and check that a missing title is refused before any request.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import static com.renbevan.onebaby.activity.tests.HomeExpertActivityTest.experts;
import static com.renbevan.onebaby.activity.tests.HomeExpertActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeExpertActivity;
import com.renbevan.onebaby.bean.home.ExpertBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import server.BackendServer;
import server.ExpertArea;

public class SpeciallistAskActivityTest extends AppTest {

	/** Takes a photo with the camera screen the popup opens. */
	public static void takePhoto(Activity screen, byte[] photo) throws Exception {
		// The storage state is set before the popup tap, so the screen sees it when it handles
		// that tap.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popchose_zx).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		shoot(camera, photo);
		// The result carries no data intent, so the screen must read the photo from the URI it put
		// in EXTRA_OUTPUT.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** The camera, another app: it can write the photo only through a content URI that the intent lets it write. */
	public static void shoot(Intent camera, byte[] photo) throws Exception {
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
		// Writing through the application's ContentResolver acts as the camera writing to that
		// URI. try-with-resources closes the stream, so the bytes are complete before the result
		// is delivered.
		try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
			out.write(photo);
		}
	}

	/** Types a question with the given number of photos and sends it. */
	public static void ask(SpeciallistAskActivity screen, String title, String text, int photos) throws Exception {
		((EditText) screen.findViewById(R.id.expert_special_ask_edit_name)).setText(title);
		((EditText) screen.findViewById(R.id.expert_special_ask_edit_cont)).setText(text);
		AdapterView<?> pictures = (AdapterView<?>) screen.findViewById(R.id.horizontalListView1);
		// Slot i is tapped before photo i is taken, and the photos hold the bytes photo0, photo1
		// and so on, which the first test checks by prefix.
		for (int i = 0; i < photos; i++) {
			pictures.performItemClick(null, i, 0);
			takePhoto(screen, ("photo" + i).getBytes());
		}
		screen.findViewById(R.id.expert_special_ask_send).performClick();
	}

	/**
	 * Builds the ask screen without the list and detail screens; the expert bean has only the
	 * code, name and type code set here.
	 */
	public static SpeciallistAskActivity askScreen(String expertcode, String experttypecode) {
		ExpertBean expert = new ExpertBean();
		expert.setExpertcode(expertcode);
		expert.setExpertname("刘芳");
		expert.setExperttypecode(experttypecode);
		return Robolectric.buildActivity(SpeciallistAskActivity.class, new Intent().putExtra("data", expert)).setup().get();
	}

	@Test
	public void questionWithPhotosIsListedUnderMyQuestions() throws Exception {
		HomeExpertActivity experts = experts();
		assertTrue(shows(experts, "王静"));
		tap(experts, R.id.list_view, 1);
		// peek saves the intent without taking it, so a result can later be delivered to this
		// screen against it.
		Intent toDetail = shadowOf(experts).peekNextStartedActivity();
		Activity detail = follow(experts);
		assertTrue(shows(detail, "儿科主任医师"));
		detail.findViewById(R.id.home_expert_detail_question_view).performClick();
		Intent toAsk = shadowOf(detail).peekNextStartedActivity();
		SpeciallistAskActivity ask = (SpeciallistAskActivity) follow(detail);
		assertTrue(shows(ask, "向王静提问"));
		// Three photos, so msgpic later holds three URLs.
		ask(ask, "宝宝不爱喝水", "十个月，一天只喝几口", 3);
		assertTrue(await(ask::isFinishing));
		// The ask screen ends with result code 1001. Passing that code to the detail screen makes
		// it close too, and its own result then goes to the list, which must show the new
		// question.
		assertEquals(1001, shadowOf(ask).getResultCode());
		shadowOf(detail).receiveResult(toAsk, 1001, null);
		assertTrue(detail.isFinishing());
		shadowOf(experts).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
		assertTrue(shows(experts, "问题：宝宝不爱喝水"));
		// The newest question is the last one ExpertArea stored.
		JsonObject question = ExpertArea.questions.get(ExpertArea.questions.size() - 1);
		assertEquals("E001", question.get("expertcode").getAsString());
		// msgpic joins the photo URLs with |. The third URL is mapped back to its path in
		// BackendServer.files by dropping its host part, and the stored bytes must start with
		// photo.
		String[] photos = question.get("msgpic").getAsString().split("\\|");
		assertEquals(3, photos.length);
		assertTrue(new String(BackendServer.files.get(photos[2].replace("http://main.example", ""))).startsWith("photo"));
	}

	@Test
	public void missingTitleIsRefusedWithoutRequest() throws Exception {
		signIn("13800000002", "5003");
		SpeciallistAskActivity screen = askScreen("E002", "02");
		// Requests are counted before the send, so an unchanged count proves the empty title was
		// refused without any request.
		int sent = BackendServer.requests.size();
		ask(screen, "", "只有补充", 0);
		assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, BackendServer.requests.size());
		assertFalse(screen.isFinishing());
	}
}
