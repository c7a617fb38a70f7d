/*
 * Routes taps on an account security menu: the password row opens MyChangPsdActivity, the phone
 * row opens MyafetyPhoneActivity, and the back icon finishes the screen and calls
 * Util.activity_Out. It keeps no state beyond the bound views.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.applications.ThisApplication;

/**
 *  账号安全
 */
public class MyAccountSafetyActivity extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.gbcont_back_img)
	ImageView gbcontBackImg;
	@Bind(R.id.ll_password_change)
	LinearLayout llPsd;
	@Bind(R.id.ll_phone_change)
	LinearLayout llPhone;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysetting_safety_layout);
		ButterKnife.bind(this);
		// initViews reads the bound fields, so it must come after ButterKnife.bind.
		initViews();
		// Registers this activity with the application object returned by
		// ThisApplication.getInstance once its views are set up.
		ThisApplication.getInstance().addActivity(this);
	}

	@Override
	protected void initViews() {
		llPsd.setOnClickListener(this);
		llPhone.setOnClickListener(this);
		gbcontBackImg.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_password_change: {
			Intent mChang = new Intent(this, MyChangPsdActivity.class);
			MyAccountSafetyActivity.this.startActivity(mChang);
			// Each forward navigation here is followed by Util.activity_In, just as each back
			// press pairs finish with Util.activity_Out.
			Util.activity_In(this);
			return;
		}
		case R.id.ll_phone_change: {
			Intent phoneChang = new Intent(this, MyafetyPhoneActivity.class);
			MyAccountSafetyActivity.this.startActivity(phoneChang);
			Util.activity_In(this);
			return;
		}
		case R.id.gbcont_back_img: {
			finish();
			Util.activity_Out(this);
			return;
		}
		}
	}

}
