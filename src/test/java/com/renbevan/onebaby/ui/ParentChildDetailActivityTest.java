/*
 * Signs a parent in, opens the child detail screen with a child parsed from JSON, waits for its
 * details to load, checks the stay flag and a parent row, changes both flags in pickers, presses
 * Back and reads the flags BackendServer stored for the child.
 */
package com.renbevan.onebaby.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;

import org.junit.Test;

import server.BackendServer;

/** Parent: a child's flags, changed in the pickers, are saved on Back. */
public class ParentChildDetailActivityTest extends VersionATest {

	@Test
	public void changedFlagsAreSavedOnBack() {
		signInA("13800000002", null);
		ChildListResponse child = new Gson().fromJson("{\"childcode\":\"C1002A\",\"childname\":\"王小宝\"}", ChildListResponse.class);
		ParentChildDetailActivity detail = open(ParentChildDetailActivity.class, new Intent().putExtra("child", child));
		// A non-empty registration-type text shows that the child's details have been filled in;
		// the wait gives up after 30000 ms.
		await(() -> ((TextView) detail.findViewById(R.id.id_reg_type_tv)).getText().length() > 0, 30000);
		assertEquals("是", ((TextView) detail.findViewById(R.id.id_stay_flag_tv)).getText().toString());
		// The parent row checked here is the second-to-last child of the info layout, hence
		// getChildCount() - 2.
		assertEquals("妈妈  王妈妈  13800000002", ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.id_parent_child_info_ll))
				.getChildAt(((android.view.ViewGroup) detail.findViewById(R.id.id_parent_child_info_ll)).getChildCount() - 2)).getText().toString());
		detail.findViewById(R.id.id_stay_flag_rl).performClick();
		pick(1);
		detail.findViewById(R.id.id_regtype_rl).performClick();
		pick(1);
		assertEquals("农村户口", ((TextView) detail.findViewById(R.id.id_reg_type_tv)).getText().toString());
		// Waits for a toast or a started screen, so the stored child is read only after the app
		// has answered the Back press.
		clickAndAwait(detail, R.id.id_common_back_iv);
		// Row 1 chosen in each picker reaches the server as "0" for both flags.
		assertEquals("0", BackendServer.children.get(0).get("stayflag").getAsString());
		assertEquals("0", BackendServer.children.get(0).get("regtype").getAsString());
	}
}
