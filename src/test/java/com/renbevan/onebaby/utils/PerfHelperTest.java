/*
 * Robolectric test that stores a Gson-parsed LoginBean and a mobile string through PerfHelper and
 * then simulates a restart. It checks that both values come back, the bean with its nested
 * students list intact.
 */
package com.renbevan.onebaby.utils;

import static org.junit.Assert.assertEquals;

import com.ellavel.libary.util.PerfHelper;
import com.google.gson.Gson;
import com.renbevan.onebaby.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The login the screens keep with PerfHelper outlives the process. */
@RunWith(RobolectricTestRunner.class)
public class PerfHelperTest {

	/** What a new process has: no PerfHelper state, no loaded preferences; the application inits PerfHelper again. */
	private static void restart() throws Exception {
		// Clearing sSharedPrefsCache makes the next getSharedPreferences load from the file rather
		// than reuse the instance in memory, so the values read back must come from what was
		// written.
		ReflectionHelpers.setStaticField(PerfHelper.class, "mContext", null);
		ReflectionHelpers.setStaticField(PerfHelper.class, "mPreferences", null);
		ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
		PerfHelper.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aStoredLoginAndMobileAreReadBackAfterARestart() throws Exception {
		LoginBean login = new Gson().fromJson("{\"token\":\"t1\",\"userid\":\"1001\",\"usertypecode\":\"5002\","
				+ "\"pics\":[{\"picpath\":\"a.png\"}],\"students\":[{\"childcode\":\"C1\",\"childname\":\"小明\"}]}", LoginBean.class);
		PerfHelper.setInfo("ebaby_login_bean", login);
		PerfHelper.setInfo("ebaby_login_mobile", "13800000001");

		restart();

		// getObjData returns Object, so this cast holds only if the stored bean is rebuilt as a
		// LoginBean.
		LoginBean back = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		assertEquals("t1", back.getToken());
		assertEquals("1001", back.getUserid());
		assertEquals("小明", back.getStudents().get(0).getChildname());
		// The mobile was stored as a String, so getObjData and getStringData give back the same
		// value.
		assertEquals("13800000001", PerfHelper.getObjData("ebaby_login_mobile"));
		assertEquals("13800000001", PerfHelper.getStringData("ebaby_login_mobile"));
	}
}
