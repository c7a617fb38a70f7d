package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.confirm;
import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.edit;
import static com.renbevan.onebaby.activity.my_mine.MyRecordActivityTest.tap;
import static com.renbevan.onebaby.activity.tests.HomeReordActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellavel.libary.util.PerfHelper;
import com.google.gson.JsonObject;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class MyRecordAddBabyActivityTest extends AppTest {

	@Test
	public void addedChildIsKeptWithItsGuardianAndPictureAndJoinsTheLogin() throws Exception {
		signIn("13800000002", "5003");
		MyRecordAddBabyActivity add = Robolectric.buildActivity(MyRecordAddBabyActivity.class).setup().get();
		tap(add, R.id.tv_add);
		assertEquals("性别为必选项哟", ShadowToast.getTextOfLatestToast());
		edit(add, R.id.ll_name, "王二宝");
		edit(add, R.id.ll_alias, "二宝");
		tap(add, R.id.ll_sex);
		confirm("确定");// 男
		tap(add, R.id.ll_time);
		confirm("确定");// today
		tap(add, R.id.ll_gxlayout);
		confirm("确定");// 爸爸
		tap(add, R.id.img_head);
		pick(add);
		tap(add, R.id.tv_add);
		assertTrue(await(add::isFinishing));

		JsonObject child = BackendServer.children.get(BackendServer.children.size() - 1);
		assertEquals("王二宝", BackendServer.text(child, "childname"));
		assertEquals("二宝", BackendServer.text(child, "childsname"));
		assertEquals("m", BackendServer.text(child, "sexflag"));
		assertEquals("[{\"userid\":\"1002\",\"childrelt\":\"0\",\"childreltname\":\"爸爸\"}]", child.get("guardians").toString());
		assertTrue(BackendServer.files.containsKey(BackendServer.text(child, "picname").substring("http://main.example".length())));
		LoginBean login = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		assertEquals(BackendServer.text(child, "childcode"), login.getStudents().get(login.getStudents().size() - 1).getChildcode());
	}
}
