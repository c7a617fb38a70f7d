/*
 * Drives the profile screen and reads back the user record in BackendServer and the login saved in
 * SessionManager. The nickname goes through a TextEditActivity that the test builds itself from
 * the captured intent, and its result is handed back with receiveResult. Education and sex are set
 * in pickers, and the picture comes from a file URI returned as the gallery result. A second test
 * returns a camera shot instead. A third test switches Wi-Fi state under the text editor and
 * checks its network warning.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.renbevan.onebaby.activity.cyclopedia.SpeciallistAskActivityTest.shoot;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import server.BackendServer;

/** My info → profile: nickname through the text editor, education and sex from the pickers, a picture from the gallery; saved on leaving. */
public class PersonalinfoActivityTest extends VersionATest {

	@Test
	public void profileChangesAndPictureAreSavedOnLeaving() throws Exception {
		signInA("13800000002", null);
		PersonalinfoActivity info = open(PersonalinfoActivity.class);
		// The ID number is shown with its middle digits replaced by stars.
		assertEquals("1101**********2341", ((TextView) info.findViewById(R.id.et_pi_idno)).getText().toString());

		info.findViewById(R.id.rl_pi_nickname).performClick();
		// The editor is started for a result, so Robolectric only records the intent; building the
		// editor from that intent gives it the extras the profile screen put in, such as the
		// current nickname.
		ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
		TextEditActivity editor = Robolectric.buildActivity(TextEditActivity.class, edit.intent).setup().get();
		assertEquals("王妈妈", ((TextView) editor.findViewById(R.id.et_input)).getText().toString());
		type(editor, R.id.et_input, "小宝妈");
		// The title-bar menu confirms the edit; its result code and intent are then delivered to
		// the profile screen with the same request intent.
		editor.findViewById(R.id.abs_titlebar_menu).performClick();
		shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertEquals("小宝妈", ((TextView) info.findViewById(R.id.tv_pi_nickname)).getText().toString());

		info.findViewById(R.id.rl_pi_education).performClick();
		// Row 5 of the education picker is 本科, as the next check shows.
		pick(5);
		assertEquals("本科", ((TextView) info.findViewById(R.id.tv_pi_education)).getText().toString());
		info.findViewById(R.id.tv_pi_sex).performClick();
		pick(1);

		// The file holds 7 bytes starting with the PNG signature byte; that length is compared at
		// the end to show the upload carried the file's content.
		File picture = File.createTempFile("avatar", ".png");
		Files.write(picture.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		info.findViewById(R.id.rl_pi_avatar).performClick();
		// find walks the dialog's view tree depth first and returns the first Button whose text is
		// exactly 从相册选择.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "从相册选择").performClick();
		Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		clickAndAwait(info, R.id.iv_title_back);
		JsonObject user = BackendServer.users.get("13800000002");
		assertEquals("小宝妈", user.get("nickname").getAsString());
		assertEquals("本科", user.get("education").getAsString());
		// The server record holds "w" for the picked sex while the session holds "1", so the two
		// use different codes for the same choice.
		assertEquals("w", user.get("sexflag").getAsString());
		assertEquals("1", SessionManager.getLoginResponse(RuntimeEnvironment.getApplication()).getSexFlag());
		// picname is a full URL; removing the service host leaves the path under which
		// BackendServer.files keeps the upload.
		String served = user.get("picname").getAsString().replace("http://service.example", "");
		assertEquals(7, BackendServer.files.get(served).length);
		assertTrue(SessionManager.getLoginResponse(RuntimeEnvironment.getApplication()).getPicName().endsWith(served));
		assertEquals("小宝妈", SessionManager.getLoginResponse(RuntimeEnvironment.getApplication()).getNickname());
	}

	@Test
	public void photoFromTheCameraIsSavedAsThePicture() throws Exception {
		signInA("13800000002", null);
		PersonalinfoActivity info = open(PersonalinfoActivity.class);
		info.findViewById(R.id.rl_pi_avatar).performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "拍照").performClick();
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		// The camera result below carries no data intent, so the picture has to come from what
		// shoot wrote for this camera intent; its 6 bytes are checked afterwards.
		shoot(camera, new byte[] { (byte) 0x89, 'P', 'N', 'G', 4, 5 });
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);

		clickAndAwait(info, R.id.iv_title_back);
		String served = BackendServer.users.get("13800000002").get("picname").getAsString().replace("http://service.example", "");
		assertEquals(6, BackendServer.files.get(served).length);
	}

	@Test
	public void editorOnAPhoneWithoutMobileNetworkWarnsWhileWifiIsDown() {
		// The editor is built directly with an input extra, without signing in.
		TextEditActivity editor = Robolectric.buildActivity(TextEditActivity.class, new Intent().putExtra("input", "王妈妈")).setup().get();
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE));
		// No mobile network info, as on a phone without mobile data.
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Wi-Fi is first disconnected and then connected, with the warning checked after each
		// change.
		for (NetworkInfo.State state : new NetworkInfo.State[] { NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED }) {
			network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
			// The connectivity broadcast makes the editor read the new state.
			editor.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// The condition never holds, so this waits the whole 100 ms before the warning is
			// checked.
			await(() -> false, 100);
			// The warning is visible while Wi-Fi is down and gone once it is connected.
			assertEquals(state == NetworkInfo.State.CONNECTED ? View.GONE : View.VISIBLE, editor.findViewById(R.id.netconnection_warn).getVisibility());
		}
	}
}
