/*
 * Tests an expert's question list. questionsOf builds ExpertQuestionListActivity for an expert
 * code. tapFirst signs in, checks that the given title shows with its 问题： prefix, taps row 1
 * through HomeExpertActivityTest.tap and waits until a start is recorded. It returns the list so
 * callers can read that intent. The tests check that the parent's own question opens
 * ProblemDetailActivity with its question bean, and that an expert with no questions shows the
 * no-data text.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import static com.renbevan.onebaby.activity.tests.HomeExpertActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.OtherProblemActivity;
import com.renbevan.onebaby.activity.instant.ProblemDetailActivity;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExpertQuestionListActivityTest extends AppTest {

	public static Activity questionsOf(String expertcode) {
		return Robolectric.buildActivity(ExpertQuestionListActivity.class, new Intent().putExtra("data", expertcode)).setup().get();
	}

	/** The expert's question list as the parent 13800000002 sees it, after tapping the first question (titled so). */
	public static Activity tapFirst(String expertcode, String title) {
		signIn("13800000002", "5003");
		Activity list = questionsOf(expertcode);
		assertTrue(shows(list, "问题：" + title));
		tap(list, R.id.list_expertlist_view, 1);
		// peek leaves the started intent in place, so the caller can still take it with
		// getNextStartedActivity.
		assertTrue(await(() -> shadowOf(list).peekNextStartedActivity() != null));
		return list;
	}

	@Test
	public void ownQuestionOpensTheThreadToFollowUp() {
		Intent next = shadowOf(tapFirst("E002", "一岁宝宝挑食")).getNextStartedActivity();
		assertEquals(ProblemDetailActivity.class.getName(), next.getComponent().getClassName());
		// The question bean travels as the serializable data extra, and Q1002 is the id of the
		// question the parent asked.
		assertEquals("Q1002", ((HomeQuestionBean) next.getSerializableExtra("data")).getUserquestionid());
	}

	@Test
	public void expertWithoutQuestionsShowsTheEmptyView() {
		signIn("13800000002", "5003");
		assertTrue(shows(questionsOf("E003"), "暂时没有数据"));
	}
}
