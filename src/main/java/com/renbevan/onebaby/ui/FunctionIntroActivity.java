/*
 * Shows a block of HTML, passed in the contentHtml intent extra, inside a WebView, with a fixed
 * title and a back button that closes the screen.
 */
package com.renbevan.onebaby.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renbevan.onebaby.R;

public class FunctionIntroActivity extends AppCompatActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function_intro);
		
		titleText = (TextView) findViewById(R.id.common_title);
		titleText.setText("功能介绍");
		Intent intent = getIntent();
		String contentHtml = intent.getStringExtra("contentHtml");
		contentWebView = (WebView) findViewById(R.id.web_function_intro_content);
		// Wraps the fragment in a minimal page with a UTF-8 meta tag and a padded paragraph that
		// breaks long words. A missing extra is appended as the text null.
		StringBuffer sb = new StringBuffer();
		sb.append("<html>")
		.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />")
		.append("<body><p style=\"word-break:break-all; padding:12px;\">")
		.append(contentHtml)
		.append("</p></body></html>");
		contentWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
		findViewById(R.id.common_title_left).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_left:
			finish();
			break;
		}
	}
	
	WebView contentWebView;
	TextView titleText;

	
	
}
