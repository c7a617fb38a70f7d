/*
 * Signs in a parent and checks that the profile screen shows the nickname and that its phone field
 * holds the sign-in number, reading the field through the text helper shared with
 * MyInfoEditActivityTest.
 */
package com.renbevan.onebaby.activity.my_mine;

import static com.renbevan.onebaby.activity.my_mine.MyInfoEditActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyInfoActvityTest extends AppTest {

	@Test
	public void profileShowsTheUsersData() {
		signIn("13800000002", "5003");
		Activity info = Robolectric.buildActivity(MyInfoActvity.class).setup().get();
		assertTrue(shows(info, "王妈妈"));
		assertEquals("13800000002", text(info, R.id.tv_phone));
	}
}
