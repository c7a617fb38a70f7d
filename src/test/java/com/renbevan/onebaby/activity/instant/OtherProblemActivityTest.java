/*
 * Taps the first question under expert E001 through tapFirst, follows the started screen, and
 * checks that it is OtherProblemActivity showing both the answer and the question.
 */
package com.renbevan.onebaby.activity.instant;

import static com.renbevan.onebaby.activity.cyclopedia.ExpertQuestionListActivityTest.tapFirst;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renbevan.onebaby.AppTest;

import org.junit.Test;

public class OtherProblemActivityTest extends AppTest {

	@Test
	public void anothersQuestionIsShownReadOnly() {
		Activity other = follow(tapFirst("E001", "孩子午睡不踏实"));
		assertTrue(other instanceof OtherProblemActivity);
		assertTrue(shows(other, "多为正常现象，睡前避免兴奋即可。"));
		assertTrue(visibleTexts(other.getWindow().getDecorView()).contains("三岁孩子午睡常惊醒，正常吗？"));
	}
}
