/*
 * Single-field text editor configured by intent extras. On save the caller gets the trimmed text
 * as "data" with RESULT_OK. Both the title-bar back button and the system back go through
 * onBackPressed and return RESULT_CANCELED.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;

/**
 * 单项内容编辑：title 标题，data 原内容，hint 提示，input_type 输入类型，limit_input_length 最大长度；
 * 保存时以 RESULT_OK 返回 "data"，由调用界面自己提交
 */
public class ChildEditActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editall_layout);
		initViews();
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		TextView titleView = (TextView) findViewById(R.id.child_edit_title_view);
		contentEdit = (EditText) findViewById(R.id.child_edit_content_edit);
		findViewById(R.id.circle_right_layout).setOnClickListener(this);
		findViewById(R.id.child_edit_save_view).setOnClickListener(this);
		titleView.setText(intent.getStringExtra("title"));
		// Checked with hasExtra so the layout's own input type is kept when the caller sets none;
		// otherwise the default 0 would be applied.
		if (intent.hasExtra("input_type")) {
			contentEdit.setInputType(intent.getIntExtra("input_type", 0));
		}
		int limit = intent.getIntExtra("limit_input_length", 0);
		// A missing limit or one of 0 means no limit; a limit of 20, for example, stops input at
		// 20 characters.
		if (limit > 0) {
			contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
		}
		if (intent.getStringExtra("hint") != null) {
			contentEdit.setHint(intent.getStringExtra("hint"));
		}
		if (intent.getStringExtra("data") != null) {
			contentEdit.setText(intent.getStringExtra("data"));
			// Puts the cursor after the prefilled text, so typing continues at the end.
			contentEdit.setSelection(contentEdit.getText().length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_right_layout:
			onBackPressed();
			break;
		case R.id.child_edit_save_view:
			Intent intent = new Intent();
			// Leading and trailing spaces are trimmed; an empty result is still returned with
			// RESULT_OK.
			intent.putExtra("data", contentEdit.getEditableText().toString().trim());
			setResult(RESULT_OK, intent);
			finish();
			Util.activity_Out(this);
			break;
		}
	}

	/**
	 * 返回时带回一个没有 "data" 的 Intent，调用界面据此不改动原内容
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED, new Intent());
		finish();
		Util.activity_Out(this);
	}
}
