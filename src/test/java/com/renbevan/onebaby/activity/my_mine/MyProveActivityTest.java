/*
 * Checks that the proof screen loads a web page for the signed-in parent and that the page,
 * fetched from the loaded URL, names the parent and a child.
 */
package com.renbevan.onebaby.activity.my_mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;

public class MyProveActivityTest extends AppTest {

	@Test
	public void parentsProofPageNamesTheParentAndChildren() throws Exception {
		signIn("13800000002", "5003");
		Activity screen = Robolectric.buildActivity(MyProveActivity.class).setup().get();
		// Advances time through passTime so the WebView load has happened before its URL is read.
		passTime(2);
		String url = shadowOf((WebView) screen.findViewById(R.id.enroll_webView)).getLastLoadedUrl();
		// The request data rides in the ebData query parameter, which is why its raw characters
		// are escaped before the fetch below.
		assertTrue(url.startsWith("http://app.example/mobile/userinfo.do?203105&ebData="));
		// the page as a browser fetches it (quotes, braces and spaces escaped)
		String page = new String(new URL(url.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D").replace(" ", "%20")).openStream().readAllBytes(), "UTF-8");
		assertTrue(page.contains("王妈妈") && page.contains("王小宝"));
	}
}
