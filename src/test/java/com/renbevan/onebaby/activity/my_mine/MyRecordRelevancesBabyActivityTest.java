/*
 * Tests linking another guardian's child. The phone is verified with an SMS code that the test
 * backend keeps in its codes map. The link screen then lists that phone's children, a relationship
 * is picked, and the link request is sent. verifiedLinkToZhangsChild skips the SMS step by marking
 * the code entry verified and opening the link screen directly, and the relationship tests share
 * it. The last test destroys the verify screen while the code request is still in flight, then
 * waits past the reply.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.confirm;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.followTo;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.home;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class MyRecordRelevancesBabyActivityTest extends AppTest {

	@Test
	public void childOfAVerifiedGuardiansPhoneIsLinkedAndListed() {
		home();// 王妈妈, who then links 张爸爸's child
		Activity mine = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
		tap(mine, R.id.myrecord_relevance_view);
		Activity verify = followTo(mine, MyRecordRelevancesBabyActivity.class);
		type(verify, R.id.ed_phone, "13800000003");
		tap(verify, R.id.tv_getcode);
		// The countdown label starts at 60s, and by the time of the check it may already read 59s.
		assertTrue(await(() -> texts(verify).contains("60s重新获取") || texts(verify).contains("59s重新获取")));
		// The wrong code is whichever of two values differs from the real one, so it fails
		// whatever the backend generated.
		type(verify, R.id.ed_code, "000000".equals(code()) ? "111111" : "000000");
		tap(verify, R.id.btn_ok);
		assertTrue(await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		type(verify, R.id.ed_code, code());// the SMS
		tap(verify, R.id.btn_ok);
		Activity link = followTo(verify, MyRecordRelevanceBabyActivity.class);
		assertTrue(await(() -> texts(link).contains("张小宝")));
		tap(link, R.id.tv_chosegx);
		confirm("确定");// 爸爸
		tap(link, R.id.btn_ok);
		assertTrue(await(() -> "关联此孩子成功".equals(ShadowToast.getTextOfLatestToast())));
		// The new guardian is the second entry in that child's guardians, after the original one.
		assertEquals("1002", BackendServer.text(BackendServer.children.stream().filter(child -> "C1003A".equals(BackendServer.text(child, "childcode"))).findFirst().get().getAsJsonArray("guardians").get(1).getAsJsonObject(), "userid"));
		Activity listed = followTo(link, MyRecordActivity.class);
		// Returning lands on the records screen, which must now list both children.
		assertTrue(await(() -> texts(listed).contains("张小宝") && texts(listed).contains("王小宝")));
	}

	/** The link screen as a verified code opens it for 张爸爸's number, listing his child 张小宝. */
	static Activity verifiedLinkToZhangsChild() {
		home();
		JsonObject verified = new JsonObject();
		verified.addProperty("verified", true);
		// Marking the phone's code entry verified lets the link screen load its children without
		// the SMS step.
		BackendServer.codes.put("13800000003/3", verified);
		// The verified phone number reaches the link screen as its data extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyRecordRelevanceBabyActivity.class).putExtra("data", "13800000003");
		Activity link = Robolectric.buildActivity(MyRecordRelevanceBabyActivity.class, intent).setup().get();
		assertTrue(await(() -> texts(link).contains("张小宝")));
		return link;
	}

	@Test
	public void closingTheRelationshipPickerLeavesNoRelationshipToSend() {
		Activity link = verifiedLinkToZhangsChild();
		tap(link, R.id.tv_chosegx);
		// Cancelling the dialog must leave the relationship unset even though the picker was
		// opened.
		ShadowDialog.getLatestDialog().cancel();// closed without 确定
		tap(link, R.id.btn_ok);
		assertEquals("请选择与宝宝的关系", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aChildTappedAfterTheRelationshipIsLinkedWithThatRelationship() {
		Activity link = verifiedLinkToZhangsChild();
		tap(link, R.id.tv_chosegx);
		confirm("确定");// 爸爸
		ListView children = (ListView) link.findViewById(R.id.lv_babylist);
		// Tapping a child after the relationship is chosen must not clear that relationship.
		children.performItemClick(children.getChildAt(0), 0, 0);
		tap(link, R.id.btn_ok);
		// Waits for the link request, whose uri ends in 210013, then reads the first deal entry it
		// sent.
		assertTrue(await(() -> BackendServer.requests.stream().anyMatch(r -> r.get("uri").getAsString().endsWith("210013"))));
		JsonObject deal = BackendServer.requests.stream().filter(r -> r.get("uri").getAsString().endsWith("210013")).findFirst().get()
				.getAsJsonObject("ebData").getAsJsonArray("deal").get(0).getAsJsonObject();
		// 爸爸 is sent as relationship code 0.
		assertEquals("0", BackendServer.text(deal, "childrelt"));
		assertEquals("爸爸", BackendServer.text(deal, "childreltname"));
	}

	@Test
	public void leavingBeforeTheCodeReplyKeepsTheAppRunning() {
		home();
		ActivityController<MyRecordRelevancesBabyActivity> verify = Robolectric.buildActivity(MyRecordRelevancesBabyActivity.class).setup();
		type(verify.get(), R.id.ed_phone, "13800000003");
		tap(verify.get(), R.id.tv_getcode);
		// The screen is torn down before the code reply can come back.
		verify.pause().stop().destroy();
		// A busy count of zero means the backend is no longer serving any request.
		assertTrue(await(() -> BackendServer.codes.containsKey("13800000003/3") && BackendServer.busy.get() == 0));
		// The wait lets the late reply reach the main looper; the test passes as long as handling
		// it throws nothing.
		await(() -> false, 200);// the late reply is taken
	}

	private static String code() {
		// Reads the code the backend generated for that phone.
		return BackendServer.text(BackendServer.codes.get("13800000003/3"), "identcode");
	}
}
