/*
 * Saves a parent's login in the session and then builds each version-A activity from an intent
 * with the extras its caller would put in. For each one it asserts that a view from that screen's
 * own layout exists. Child list and detail objects are parsed from JSON for the screens that need
 * a child.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.WelcomeActivity;
import com.renbevan.onebaby.net.bean.response.ChildDetailResponse;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Every version-A screen opens by intent (with the extras its caller puts) and shows its layout. */
public class VersionAScreensTest extends AppTest {

	/**
	 * Parses JSON into the given response class with Gson.
	 */
	static <T> T json(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}

	/** A parent's saved login, as LoginActivity keeps it. */
	static void savedParent() {
		// User type 5003 with a parent code and a nickname, so screens that read the session see a
		// signed-in parent.
		SessionManager.save(RuntimeEnvironment.getApplication(), json("{\"userid\":\"1002\",\"usertypecode\":\"5003\",\"parentcode\":\"P1002\","
				+ "\"nhfpccode\":\"110101001\",\"mobile\":\"13800000002\",\"idno\":\"110101199001011234\",\"picname\":\"\",\"nickname\":\"王妈妈\"}",
				LoginResponse.class));
	}

	/**
	 * The screen's simple name is the assertion message, so a missing view names the screen that
	 * failed.
	 */
	private static void opens(Class<? extends Activity> screen, Intent extras, int viewOfItsLayout) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
		// setup() runs the activity through create, start and resume before the view is looked up.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		assertNotNull(screen.getSimpleName(), activity.findViewById(viewOfItsLayout));
	}

	@Test
	public void eachScreenOpensWithItsLayout() {
		savedParent();
		Intent none = new Intent();
		ChildListResponse child = json("{\"childcode\":\"C1002A\",\"childname\":\"王小宝\"}", ChildListResponse.class);
		ChildDetailResponse detail = json("{\"childcode\":\"C1002A\",\"childname\":\"王小宝\",\"idno\":\"110101202401010011\"}", ChildDetailResponse.class);
		opens(WelcomeActivity.class, none, R.id.btn_regist);
		opens(LoginActivity.class, none, R.id.btn_login_login);
		opens(RegistActivity.class, none, R.id.btn_sms_code);
		opens(FindPwdActivity.class, none, R.id.btn_find_pwd_submit);
		opens(SelectRoleActivity.class, none, R.id.ll_political_report);
		// MainActivity is opened twice: the parent role shows the child list and the political
		// role shows the in-children list.
		opens(MainActivity.class, new Intent().putExtra("role", "parent"), R.id.childListView);
		opens(MainActivity.class, new Intent().putExtra("role", "political"), R.id.lv_in_children);
		opens(PersonalinfoActivity.class, none, R.id.tv_pi_nickname);
		opens(TextEditActivity.class, new Intent().putExtra("input", "家"), R.id.abs_titlebar_menu);
		opens(SecurityAccountActivity.class, none, R.id.rl_change_pwd);
		opens(ChangePwdActivity.class, none, R.id.change_oldPwd_edit);
		opens(ChangePhoneActivity.class, none, R.id.change_code_button);
		opens(CorrelationBabyActivity.class, none, R.id.correlation_code_button);
		opens(AboutUsActivity.class, none, R.id.function_intro);
		opens(FunctionIntroActivity.class, new Intent().putExtra("contentHtml", "<p>介绍</p>"), R.id.web_function_intro_content);
		opens(IdeaBackActivity.class, none, R.id.btn_common_feedback_submit);
		opens(AddChildActivity.class, none, R.id.submitBtn);
		opens(NhfpcActivity.class, none, R.id.id_village_tv);
		opens(ParentChildDetailActivity.class, new Intent().putExtra("child", child), R.id.id_child_order_rl);
		opens(PoliticalChildDetailActivity.class, new Intent().putExtra("child", child), R.id.ll_pcd_parents);
		// The edit screen takes the child's detail object under child_detail, not the list item.
		opens(PoliticalChildEditActivity.class, new Intent().putExtra("child_detail", detail), R.id.btn_delete_child);
		opens(ParentInfoActivity.class, new Intent().putExtra("userid", "1002"), R.id.id_reg_profession_et);
		opens(QuestionActivity.class, new Intent().putExtra("questionId", "Q1"), R.id.grid_option);
		opens(QuestionParentFillInfoActivity.class, new Intent().putExtra("questionId", "Q1"), R.id.rg_container);
	}
}
