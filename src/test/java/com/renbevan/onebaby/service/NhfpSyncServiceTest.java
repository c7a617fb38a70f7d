/*
 * Runs NhfpSyncService twice and checks that the region table holds the same four City rows after
 * each run, with both download times stored by the first. It then opens NhfpcActivity on that
 * table. Confirming without a community is refused, and picking the first city, street and village
 * returns a community code as the activity's result.
 */
package com.renbevan.onebaby.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.db.model.City;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.ui.NhfpcActivity;
import com.renbevan.onebaby.ui.VersionATest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

public class NhfpSyncServiceTest extends VersionATest {

	/**
	 * Each call builds, creates and starts a new service instance.
	 */
	private static void sync() {
		Robolectric.buildService(NhfpSyncService.class).create().startCommand(0, 1);
	}

	@Test
	public void syncFillsTheRegionTableOnceAndACommunityIsPickedFromIt() {
		sync();
		// The nhfpc download time is the sign that the sync finished, so the city time is read
		// only after it.
		await(() -> !SessionManager.getNhfpcDownloadTime(RuntimeEnvironment.getApplication()).isEmpty());
		assertEquals("2026-01-01 00:00:00", SessionManager.getCityDownloadTime(RuntimeEnvironment.getApplication()));
		assertEquals("2026-02-01 00:00:00", SessionManager.getNhfpcDownloadTime(RuntimeEnvironment.getApplication()));
		assertEquals(4, OneBabyApplication.getInstance().getDb().findAll(City.class).size());
		sync();
		// The download time is already set from the first run and cannot signal the second one.
		// The test therefore waits until two requests ending in ?nhfpcInfo have been seen.
		await(() -> BackendServer.requests.stream().filter(r -> r.get("uri").getAsString().endsWith("?nhfpcInfo")).count() == 2);
		// Time is advanced so work that follows the second reply can finish before the rows are
		// counted again.
		passTime(1);
		// The row count is still four, so a second sync must not duplicate the table.
		assertEquals(4, OneBabyApplication.getInstance().getDb().findAll(City.class).size());

		NhfpcActivity picker = open(NhfpcActivity.class);
		picker.findViewById(R.id.id_forget_ok_iv).performClick();
		// Confirming before a village is chosen only shows a toast.
		assertEquals("请选择社区", toast());
		picker.findViewById(R.id.id_city_tv).performClick();
		pick(0);
		picker.findViewById(R.id.id_street_tv).performClick();
		pick(0);
		picker.findViewById(R.id.id_village_tv).performClick();
		pick(0);
		picker.findViewById(R.id.id_forget_ok_iv).performClick();
		// The chosen village comes back as a serialized City under the "village" extra, with
		// RESULT_OK.
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("110101001", ((City) result.getSerializableExtra("village")).getNhfpcCode());
	}
}
