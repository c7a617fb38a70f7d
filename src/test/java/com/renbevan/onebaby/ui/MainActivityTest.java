package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Version A's main screen: three tabs for each role. */
public class MainActivityTest extends VersionATest {

	static MainActivity main(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
	}

	static String list(MainActivity main, int listId) {
		await(() -> main.findViewById(listId) != null && ((ListView) main.findViewById(listId)).getAdapter() != null
				&& ((ListView) main.findViewById(listId)).getChildCount() > 0);
		return visibleTexts(main.findViewById(listId));
	}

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
		MainActivity main = main(loginA("13800000001", "123456", "5002"));
		list(main, R.id.lv_in_children);
		ListView children = (ListView) main.findViewById(R.id.lv_in_children);
		String names = "";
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
	public void withoutARoleItSendsBackToLogin() {
		MainActivity main = main(new Intent());
		assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
