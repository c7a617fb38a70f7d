/*
 * Entry screen offering login and registration: on creation it registers with ActivityTracker,
 * shows its layout, starts NhfpSyncService and runs an update check, and it wires the two buttons
 * to this activity's onClick only when no update is needed.
 */
package com.renbevan.onebaby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renbevan.onebaby.service.NhfpSyncService;
import com.renbevan.onebaby.ui.LoginActivity;
import com.renbevan.onebaby.ui.RegistActivity;
import com.renbevan.onebaby.util.ActivityTracker;
import com.renbevan.onebaby.util.VersionChecker;
import com.renbevan.onebaby.views.LoadingDialog;

public class WelcomeActivity extends Activity implements View.OnClickListener {
	private LoadingDialog loadingDialog;

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_login:
			intent = new Intent(this, LoginActivity.class);
			super.startActivity(intent);
			break;
			case R.id.btn_regist:
				intent = new Intent(this,RegistActivity.class);
				super.startActivity(intent);
				break;
			// Any other view id is ignored.
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.addActivity("WelcomeActivity", this);
		super.setContentView(R.layout.activity_fisrt);
		loadingDialog = LoadingDialog.getInstance(this);
		super.startService(new Intent(this, NhfpSyncService.class));
		new VersionChecker(this, false);
		boolean needUpdate = VersionChecker.checkUpdate(this,
				com.ixrorel.appframe.a.a_2.a(this).a("serviceCodeStr"),
				com.ixrorel.appframe.a.a_2.a(this).a("versionCodeStr"));
		// When checkUpdate reports an update, neither button gets a listener, so taps on them do
		// nothing.
		if (!needUpdate) {
			super.findViewById(R.id.btn_login).setOnClickListener(this);
			super.findViewById(R.id.btn_regist).setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The key must match the one passed to addActivity in onCreate, so the tracker drops this
		// same entry.
		ActivityTracker.removeActivity("WelcomeActivity");
	}
}
