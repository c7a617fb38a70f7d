/*
 * Checks MainActivity's three tabs for each role, each time starting from a real login intent. The
 * helpers build a visible activity, switch tabs by checking a radio button, and wait for a list to
 * have an adapter and laid-out rows before reading its visible texts. A parent sees their
 * children, questionnaires and a profile with the linking row. The two-role user, logged in with a
 * role choice, sees the community's children and questionnaires and no linking row. Further tests
 * cover returning from a child's detail, a picture newly set in the session, a start without a
 * role, and keeping the answered sub-tab after a forced reload.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.AnsweredAdapter;
import com.renbevan.onebaby.frament.ParentQuestionListFragment;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import server.BackendServer;

/** Version A's main screen: three tabs for each role. */
public class MainActivityTest extends VersionATest {

	/**
	 * visible() attaches the window so list rows are laid out and getChildCount counts them.
	 */
	static MainActivity main(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
	}

	/**
	 * A tab's list and its data may arrive after the switch, so this waits until the list exists,
	 * has an adapter and has at least one laid-out row, then returns the visible text of the whole
	 * list.
	 */
	static String list(MainActivity main, int listId) {
		await(() -> main.findViewById(listId) != null && ((ListView) main.findViewById(listId)).getAdapter() != null
				&& ((ListView) main.findViewById(listId)).getChildCount() > 0);
		return visibleTexts(main.findViewById(listId));
	}

	/**
	 * Checking the radio button is what switches the tab; the condition is already true, so await
	 * returns on its first check.
	 */
	static void tab(MainActivity main, int tab) {
		((RadioButton) main.findViewById(tab)).setChecked(true);
		await(() -> true);
	}

	@Test
	public void parentTabsShowTheirChildrenQuestionnairesAndInfo() {
		MainActivity main = main(loginA("13800000002", "123456", null));
		assertEquals("档案 | 问卷 | 我的 |", visibleTexts(main.findViewById(R.id.radio_group_main)));
		assertTrue(await(() -> list(main, R.id.childListView).contains("王小宝")));
		tab(main, R.id.radio_main_selectb);
		assertTrue(list(main, R.id.questionList).contains("宝宝生活习惯调查"));
		tab(main, R.id.radio_main_selectc);
		assertTrue(visibleTexts(main.findViewById(R.id.layout_main_center)).contains("王妈妈"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_myinfo_relevance).getVisibility());
	}

	@Test
	public void teacherTabsShowTheCommunitysChildrenAndQuestionnaires() {
		// With the role choice this user lands in the "political" role, as LoginActivityTest
		// asserts.
		MainActivity main = main(loginA("13800000001", "123456", "5002"));
		list(main, R.id.lv_in_children);
		ListView children = (ListView) main.findViewById(R.id.lv_in_children);
		String names = "";
		// Names are read from the adapter items rather than the rows, so children scrolled out of
		// view are counted too.
		for (int row = 0; row < children.getAdapter().getCount(); row++)
			names += ((ChildListResponse) children.getAdapter().getItem(row)).getChildName() + " ";
		assertTrue(names, names.contains("王小宝") && names.contains("赵小米") && !names.contains("刘"));
		tab(main, R.id.radio_main_selectb);
		String questionnaires = list(main, R.id.questionList);
		assertTrue(questionnaires.contains("宝宝生活习惯调查") && questionnaires.contains("家长满意度调查"));
		tab(main, R.id.radio_main_selectc);
		assertEquals(View.GONE, main.findViewById(R.id.tv_myinfo_relevance).getVisibility());
	}

	@Test
	public void comesBackAfterMyInfoWasShownAndShowsTheSessionsPicture() throws Exception {
		// The controller is kept so the lifecycle can be driven by hand later.
		ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, loginA("13800000002", "123456", null)).setup().visible();
		MainActivity main = shown.get();
		tab(main, R.id.radio_main_selectc);// 我的
		tab(main, R.id.radio_main_selecta);// 档案: a child's detail, then back
		list(main, R.id.childListView);
		((ListView) main.findViewById(R.id.childListView)).performItemClick(null, 0, 0);
		// Clicking the first child must start its detail screen.
		assertEquals(ParentChildDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The full pause, stop, restart, start, resume sequence imitates coming back from the
		// detail, after which the list must be filled again.
		shown.pause().stop().restart().start().resume();
		assertTrue(list(main, R.id.childListView).contains("王小宝"));

		tab(main, R.id.radio_main_selectc);
		ImageView avatar = (ImageView) main.findViewById(R.id.iv_avatar);
		assertNull(avatar.getDrawable());// no picture yet
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 2×2 RGB image is encoded to PNG in memory and served under the path that the session's
		// picture URL points to.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		BackendServer.files.put("/runreso/upload/avatar.png", png.toByteArray());
		LoginResponse session = SessionManager.getLoginResponse(main);// the profile screen keeps a new picture
		session.setPicName("http://service.example/runreso/upload/avatar.png");
		SessionManager.save(main, session);
		// The picture is only expected after pause and resume, when the tab is shown again with
		// the saved session.
		shown.pause().resume();
		assertTrue(await(() -> avatar.getDrawable() != null));
	}

	@Test
	public void withoutARoleItSendsBackToLogin() {
		// An intent with no role extra.
		MainActivity main = main(new Intent());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void answeredTabStillListsTheAnsweredAfterAnotherTab() {
		MainActivity main = main(loginA("13800000002", "123456", null));
		tab(main, R.id.radio_main_selectb);
		list(main, R.id.questionList);
		tab(main, R.id.answeredTab);
		// The current adapter is kept so a reload can be detected when it is replaced.
		ListAdapter answered = ((ListView) main.findViewById(R.id.questionList)).getAdapter();
		ParentQuestionListFragment.needRefresh = true;// as after a questionnaire is submitted
		// Switching away and back gives the questionnaire tab the chance to act on needRefresh.
		tab(main, R.id.radio_main_selecta);
		tab(main, R.id.radio_main_selectb);
		ListView list = (ListView) main.findViewById(R.id.questionList);
		// A new adapter shows that the reload happened; after it the answered sub-tab must still
		// be checked and backed by an AnsweredAdapter.
		assertTrue(await(() -> list.getAdapter() != answered));
		assertTrue(((RadioButton) main.findViewById(R.id.answeredTab)).isChecked());
		assertTrue(list.getAdapter() instanceof AnsweredAdapter);
	}
}
