/*
 * Tests the question thread screen. thread opens it from a bean holding only an id, and
 * newQuestion signs in a parent, asks through the ask screen and returns the backend's stored JSON
 * for that question. send types into the field and taps the send image. Because the returned JSON
 * is the backend's own object, tests change its status or tags and read its useranswers array to
 * see what the screen sent. The tests cover text and photo follow-ups, a closed talk, a thread
 * that failed to load, the solved or unsolved answer as the experts list shows it, and tags after
 * a reload.
 */
package com.renbevan.onebaby.activity.instant;

import static com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivityTest.ask;
import static com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivityTest.askScreen;
import static com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivityTest.takePhoto;
import static com.renbevan.onebaby.activity.tests.HomeExpertActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivity;
import com.renbevan.onebaby.activity.tests.HomeExpertActivity;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import server.BackendServer;
import server.ExpertArea;

public class ProblemDetailActivityTest extends AppTest {

	static ProblemDetailActivity thread(String userquestionid) {
		HomeQuestionBean question = new HomeQuestionBean();
		question.setUserquestionid(userquestionid);
		// Only the id is set on the bean, so everything else the screen shows has to be loaded,
		// which is why the tests wait through shows.
		return Robolectric.buildActivity(ProblemDetailActivity.class, new Intent().putExtra("data", question)).setup().get();
	}

	/** A new question of the signed-in parent to 刘芳, asked through the ask screen. */
	static JsonObject newQuestion() throws Exception {
		signIn("13800000002", "5003");
		SpeciallistAskActivity ask = askScreen("E002", "02");
		ask(ask, "宝宝湿疹", "脸上起红疹", 0);
		assertTrue(await(ask::isFinishing));
		// The last stored question is taken as the one just asked, so nothing else may add a
		// question in between.
		return ExpertArea.questions.get(ExpertArea.questions.size() - 1);
	}

	static void send(ProblemDetailActivity screen, String text) {
		((EditText) screen.findViewById(R.id.edt_problem_cont)).setText(text);
		await(() -> true);
		// The same image acts as send while the field holds text; once the field is empty, a tap
		// on it is followed by a photo.
		screen.findViewById(R.id.img_choseimg).performClick();
	}

	@Test
	public void textAndPhotoFollowUpsAreListedAndTheCompressedPhotoIsSent() throws Exception {
		JsonObject question = newQuestion();
		ProblemDetailActivity screen = thread(question.get("userquestionid").getAsString());
		assertTrue(shows(screen, "宝宝湿疹"));
		send(screen, "涂了药膏还是红");
		JsonArray thread = question.getAsJsonArray("useranswers");
		// useranswers starts with one entry (the closed-talk test expects 1 after a refused send),
		// so a stored text follow-up makes it 2.
		assertTrue(await(() -> thread.size() == 2));
		assertTrue(shows(screen, "涂了药膏还是红"));
		// The field is cleared after a successful send, and the photo tap below depends on that
		// empty field.
		assertTrue(await(() -> ((EditText) screen.findViewById(R.id.edt_problem_cont)).getText().length() == 0));

		screen.findViewById(R.id.img_choseimg).performClick();
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		// A 1200 by 1600 bitmap saved at quality 100 is large enough that the app's own
		// compression must change its bytes.
		Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, photo);
		takePhoto(screen, photo.toByteArray());
		assertTrue(await(() -> thread.size() == 3));
		// Strips the host prefix from the message picture address so the rest matches a key in
		// BackendServer.files.
		String sent = thread.get(2).getAsJsonObject().get("msgpic").getAsString().replace("http://main.example", "");
		// The app writes its compressed copy to qxb/myPic/temp.jpg on external storage; the upload
		// must equal that file and must differ from the original photo.
		byte[] compressed = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "qxb/myPic/temp.jpg").toPath());
		assertArrayEquals(compressed, BackendServer.files.get(sent));
		assertFalse(java.util.Arrays.equals(photo.toByteArray(), BackendServer.files.get(sent)));
	}

	@Test
	public void followUpOnAClosedTalkShowsTheServersMessage() throws Exception {
		JsonObject question = newQuestion();
		ProblemDetailActivity screen = thread(question.get("userquestionid").getAsString());
		assertTrue(shows(screen, "宝宝湿疹"));
		// Changing status on the stored question after the screen has loaded makes the backend see
		// a closed talk only when the follow-up arrives.
		question.addProperty("status", "2");
		send(screen, "还在吗");
		assertTrue(await(() -> "谈话已关闭".equals(ShadowToast.getTextOfLatestToast())));
		// The refused follow-up adds nothing, so only the first entry remains.
		assertEquals(1, question.getAsJsonArray("useranswers").size());
	}

	@Test
	public void followUpOnATalkThatFailedToLoadOffersARetryAndKeepsTheText() {
		signIn("13800000002", "5003");
		// No stored question has this id, so loading fails and the screen shows its retry text.
		ProblemDetailActivity screen = thread("Q9999");
		assertTrue(shows(screen, "网络连接失败，点击重试"));
		int sent = BackendServer.requests.size();
		send(screen, "还在吗");
		assertEquals("还在吗", ((EditText) screen.findViewById(R.id.edt_problem_cont)).getText().toString());
		// An unchanged request count proves the send tap made no request while the thread was
		// unloaded.
		assertEquals(sent, BackendServer.requests.size());
	}

	/** From 我的提问, opens 王妈妈's closed talk Q1002 (the list pausing behind it), taps the answer and comes back to the list. */
	static void decide(ActivityController<HomeExpertActivity> experts, int answer) {
		// Row 1 of the list is tapped to open the talk.
		tap(experts.get(), R.id.list_homeexpert_listview, 1);
		// Pausing the list screen stands for it going behind the thread, so the later resume runs
		// as a return to it.
		experts.pause();
		ProblemDetailActivity thread = (ProblemDetailActivity) follow(experts.get());
		assertTrue(shows(thread, "谈话已关闭，您的问题是否解决"));
		thread.findViewById(answer).performClick();
		// Either the thread finishing or its answer bar hiding ends the wait; the result is not
		// asserted, and the check on the list that follows decides.
		await(() -> thread.isFinishing() || thread.findViewById(R.id.rela_problem_b2).getVisibility() == View.GONE);
		// The callers then expect the list to show the status just chosen.
		experts.resume();
	}

	@Test
	public void myQuestionsShowTheTalkSolvedOrNotAsTapped() {
		signIn("13800000002", "5003");
		ActivityController<HomeExpertActivity> experts = Robolectric.buildActivity(HomeExpertActivity.class).setup();
		// Switches the experts screen to the signed-in parent's own questions.
		experts.get().findViewById(R.id.home_expert_mine_question_view).performClick();
		assertTrue(shows(experts.get(), "你和刘芳正在进行交流"));
		decide(experts, R.id.problem_detail_problem_noresolved);
		assertTrue(shows(experts.get(), "2026-12-08 20:00 | 您的问题未解决 | 询问中"));
		// The same closed talk is answered a second time, now as solved, and the list must follow
		// the newer answer.
		decide(experts, R.id.problem_detail_problem_resolved);
		assertTrue(shows(experts.get(), "2026-12-08 20:00 | 刘芳已解决了你的问题 | 已解决"));
	}

	@Test
	public void tagsAreShownOnceAfterAFollowUpReloadsTheTalk() throws Exception {
		JsonObject question = newQuestion();
		// Two comma-separated tags are set before the screen opens, so its first load shows both.
		question.addProperty("tags", "湿疹,皮肤");
		ProblemDetailActivity screen = thread(question.get("userquestionid").getAsString());
		assertTrue(shows(screen, "宝宝湿疹"));
		send(screen, "涂了药膏还是红");
		assertTrue(await(() -> visibleTexts(screen.findViewById(R.id.list_problem)).contains("涂了药膏还是红")));
		// After the follow-up reloads the talk, the tag row must still hold two children, one per
		// tag, not a second copy of each.
		assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_problem_add)).getChildCount());
	}
}
