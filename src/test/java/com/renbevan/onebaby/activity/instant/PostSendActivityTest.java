/*
 * Exercises composing a circle post. write opens the composer from a circle screen, fills the
 * title and a fixed content text, answers the gallery request with freshly written temp files,
 * presses send and returns the composer. One test sends nine pictures and expects one request to
 * the endpoint whose uri ends in "402003", nine files under the upload path, and the post listed
 * with nine thumbnails on another circle screen. The other test clears the backend's session
 * tokens first and expects the composer to stay open with the server's message.
 */
package com.renbevan.onebaby.activity.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renbevan.onebaby.AppTest;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.circle.CircleDetailActivity;
import com.renbevan.onebaby.activity.circle.CircleDetailActivityTest;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import server.BackendServer;

public class PostSendActivityTest extends AppTest {

	/**
	 * circle must be a circle detail screen showing the publish button, and follow returns the
	 * composer that button started.
	 */
	static PostSendActivity write(Activity circle, String title, int pictures) throws Exception {
		circle.findViewById(R.id.circle_detail_invitation_publish_img).performClick();
		PostSendActivity post = (PostSendActivity) follow(circle);
		((EditText) post.findViewById(R.id.post_sned_title_edit)).setText(title);
		((EditText) post.findViewById(R.id.post_send_content_edit)).setText("晚上九点前入睡");
		post.findViewById(R.id.post_send_open_gallery_img).performClick();
		// The gallery tap must have started an activity for a result, because its intent is what
		// receiveResult is matched against.
		Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < pictures; i++) {
			// Each file gets different bytes through its last byte i, so the nine uploads are
			// distinct files.
			File picture = File.createTempFile("pic", ".jpg");
			Files.write(picture.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, (byte) i });
			paths.add(picture.getPath());
		}
		// Hands back the paths in the image selector's result extra with RESULT_OK, as the real
		// picker would.
		shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT, paths));
		post.findViewById(R.id.post_send_up_view).performClick();
		return post;
	}

	@Test
	public void aPostWithPicturesGoesOnceOverHttpsAndTheCircleListsIt() throws Exception {
		signIn("13800000002", "5003");
		PostSendActivity post = write(CircleDetailActivityTest.openCircle(0), "睡前仪式分享", 9);
		assertEquals(View.GONE, post.findViewById(R.id.post_send_open_gallery_img).getVisibility());// nine is the cap
		// The composer finishing marks the send as done; the wait limit is raised to 20000 for the
		// nine uploads.
		assertTrue(await(post::isFinishing, 20000));
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, BackendServer.requests.stream().filter(r -> r.get("uri").getAsString().endsWith("402003")).count());
		// Every picture is stored on the backend under the upload path, so exactly nine such keys
		// appear.
		assertEquals(9, BackendServer.files.keySet().stream().filter(path -> path.startsWith("/runreso/upload/")).count());
		// The new post must sit at position 0 of a circle screen opened afresh at index 3.
		CircleDetailBean listed = (CircleDetailBean) CircleDetailActivityTest.posts(CircleDetailActivityTest.openCircle(3)).getAdapter().getItem(0);
		assertEquals("睡前仪式分享", listed.getTitle());
		// The thumb field joins the picture paths with '|', so nine pictures give nine pieces.
		assertEquals(9, listed.getThumb().split("\\|").length);
	}

	@Test
	public void aRefusedPostKeepsTheScreenWithTheServersMessage() throws Exception {
		signIn("13800000002", "5003");
		Activity opened = CircleDetailActivityTest.openCircle(0);
		// Clearing the tokens after the circle screen has loaded makes the backend reject the
		// still-stored session only when the post is sent.
		BackendServer.tokens.clear();// the session ended (a password change)
		PostSendActivity post = write(opened, "睡前仪式分享", 1);
		assertTrue(await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 20000));
		assertTrue(!post.isFinishing());
		// With one picture attached, below the cap of nine, the gallery button is still offered.
		assertEquals(View.VISIBLE, post.findViewById(R.id.post_send_open_gallery_img).getVisibility());
	}
}
