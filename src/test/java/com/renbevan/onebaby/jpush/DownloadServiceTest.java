/*
 * Runs DownloadService on a DownloadBean and inspects the broadcasts it sends. A file served by
 * BackendServer is saved to the given path and ends with a success broadcast. A missing file ends
 * with an error broadcast that carries the HTTP code. The download helper passes the bean as an
 * intent extra and waits until any broadcast has status 3 or more, which both tests treat as a
 * finished download.
 */
package com.renbevan.onebaby.jpush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbevan.onebaby.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import server.BackendServer;

public class DownloadServiceTest extends AppTest {

	/**
	 * Starts one download for the URL into the given file and returns the application's broadcast
	 * intents once an ending status has been seen. The download key is the URL prefixed with
	 * "_MES_".
	 */
	static List<Intent> download(String url, File to) {
		DownloadBean bean = new DownloadBean();
		bean.setDownloadKey("_MES_" + url);
		bean.setDownloadUrl(url);
		bean.setSavePath(to.getPath());
		Robolectric.buildService(DownloadService.class, new Intent().putExtra(DownloadService.EXTRA_DOWNLOAD_DATA, bean)).create().startCommand(0, 1);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// In these tests status 3 is the error state and 4 the done state, so any value of 3 or
		// more means the download stopped either way.
		assertTrue(await(() -> sent.stream().anyMatch(i -> i.getIntExtra("status_key", 0) >= 3)));
		return sent;
	}

	@Test
	public void downloadsTheFileAndReportsStartProgressAndEnd() throws Exception {
		// BackendServer.files maps a request path to the bytes it serves, and the URL below asks
		// for that same path.
		BackendServer.files.put("/runreso/upload/head.jpg", "picture".getBytes());
		File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ebaby/head.jpg");
		List<Intent> sent = download("http://app.example/runreso/upload/head.jpg", saved);
		assertArrayEquals("picture".getBytes(), Files.readAllBytes(saved.toPath()));
		// started, progress, done: one intent sent again as it changes
		assertTrue(sent.size() >= 3);
		// The last broadcast must be the final report: status 4, progress 100, and the bean
		// carrying the save path that was asked for.
		Intent last = sent.get(sent.size() - 1);
		assertEquals("DownloadBookReceiver_ebaby", last.getAction());
		assertEquals(4, last.getIntExtra("status_key", 0));
		assertEquals(100, last.getIntExtra("progress_key", 0));
		assertEquals(saved.getPath(), ((DownloadBean) last.getSerializableExtra("object_key")).getSavePath());
	}

	@Test
	public void missingFileReportsTheError() {
		// A directory path with no file behind it; the service turns the resulting 404 into its
		// message text.
		List<Intent> sent = download("http://app.example/runreso/ebaby/", new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg"));
		Intent last = sent.get(sent.size() - 1);
		assertEquals(3, last.getIntExtra("status_key", 0));
		assertEquals("服务器发生未知错误 HttpCode:404", last.getStringExtra("message_key"));
	}
}
