/*
 * Checks the web page screen, which is opened with "title" and "tag" extras. A tag that is an
 * address loads as given, and the "zdsm" tag, for a signed-in parent, resolves to a server address
 * whose fetched content must contain the guidance text.
 */
package com.renbevan.onebaby.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebActivityTest extends AppTest {

	static WebView web(String title, String tag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("tag", tag);
		// Returns the screen's web view so the tests can read its last loaded address.
		return (WebView) Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.web_webview);
	}

	/** What the page's address answers, fetched as the web view would. */
	static String fetch(String url) throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		// A status below 400 is read from the input stream and anything else from the error
		// stream, so a failing page still yields its body. The result is the code, a space and the
		// body as UTF-8, for example "200 " followed by the page text.
		try (InputStream in = page.getResponseCode() < 400 ? page.getInputStream() : page.getErrorStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			return page.getResponseCode() + " " + new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void givenAddressLoads() {
		assertEquals("http://main.example/activity/vaccine.html", shadowOf(web(null, "http://main.example/activity/vaccine.html")).getLastLoadedUrl());
	}

	@Test
	public void guidanceInstructionsLoadFromTheServerForTheUsersRole() throws Exception {
		signIn("13800000002", "5003");
		String page = fetch(shadowOf(web("指导说明", "zdsm")).getLastLoadedUrl());
		// The fetched page is the assertion message, so a failure shows what the server sent.
		assertTrue(page, page.contains("家长如何预约指导"));
	}
}
