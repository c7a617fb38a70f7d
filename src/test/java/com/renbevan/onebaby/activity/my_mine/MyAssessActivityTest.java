/*
 * Signs in as a teacher account, builds the ratings screen through Robolectric and checks that it
 * shows the expected figures and the text of a written review.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renbevan.onebaby.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyAssessActivityTest extends AppTest {

	@Test
	public void teacherSeesTheRatingsOfTheHome() {
		signIn("13800000001", "5002");
		Activity screen = Robolectric.buildActivity(MyAssessActivity.class).setup().get();
		assertTrue(shows(screen, "2"));
		assertTrue(shows(screen, "4.5"));
		assertTrue(shows(screen, "老师很耐心，讲解很细。"));
	}
}
