/*
 * Collects free-text feedback and posts it to the server, with the signed-in user's identity in
 * the request header. A submit tap disables the button before submitFeedback runs, and each way
 * out turns it back on. Empty input re-enables it at once. FeedbackCallback re-enables it on an
 * error message, and on success re-enables it, shows thanks and closes the screen.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Header.MessageNo;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.RequestHeader.PageCode;
import com.renbevan.onebaby.net.bean.request.IdeaRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.util.InputSanitizer;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;

public class IdeaBackActivity extends Activity implements View.OnClickListener{
	
	private TextView titleText;
	private ImageView backImage;
	private EditText contentEdit;
	Button submitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea_back);
		initViews();
	}

	private void initViews(){
		titleText = (TextView) findViewById(R.id.common_title);
		backImage = (ImageView) findViewById(R.id.common_title_left);
		contentEdit = (EditText) findViewById(R.id.et_common_feedback_content);
		titleText.setText("意见反馈");
		submitButton = (Button) findViewById(R.id.btn_common_feedback_submit);
		submitButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}
	
	
	private void submitFeedback(){
		String content = contentEdit.getText().toString().trim();
		// Trimmed first, then sanitized; the empty check below runs on the result of both steps.
		content = InputSanitizer.sanitize(content);
		Log.i("", content);
		if("".equals(content)){
			// 0 is Toast.LENGTH_SHORT. The button is re-enabled here because onClick disabled it
			// before calling this method.
			Toast.makeText(getApplicationContext(), "输入反馈意见哟", 0).show();
			submitButton.setClickable(true);
			return ;
		}
		
		Header header = new Header();
		header.setMsgNo(MessageNo.commonFeedback);
		
		// The user fields in the header come from the saved login session.
		LoginResponse lr = SessionManager.getLoginResponse(this);
		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setModuleNum("");
		reqHeader.setPageCode(PageCode.logcatComit);
		reqHeader.setUserTypeCode(lr.getUserTypeCode());
		reqHeader.setNhfpcCode(lr.getNhfpcCode());
		reqHeader.setUserId(lr.getUserId());
		
		Request<IdeaRequest> request = new Request<IdeaRequest>(header,reqHeader);
		IdeaRequest  ideaRequest = new IdeaRequest();
		ideaRequest.setContent(content);
		request.setDeal(ideaRequest);
		Gson gson = new Gson();
		AjaxParams params = new AjaxParams();
		params.put("ebData", gson.toJson(request));		
		// FeedbackCallback is created with no loading dialog.
		HttpClient.post("http://service.example/mobile/common.do?log", params, new FeedbackCallback(IdeaBackActivity.this));
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_common_feedback_submit:
			// Disabled first so repeated taps don't send a second request while one is pending.
			submitButton.setClickable(false);
			submitFeedback();
			break;
		case R.id.common_title_left:
			finish();
			break;
		}
	}


	static class FeedbackCallback extends LoadingCallBack<Object> {
		private final IdeaBackActivity host;

		FeedbackCallback(IdeaBackActivity host) {
			super(host, null, new TypeToken<Response<Object>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			host.submitButton.setClickable(true);
			Toast.makeText(host, "感谢您的反馈", Toast.LENGTH_SHORT).show();
			host.finish();
		}

		@Override
		protected void onErrorMessage(String message) {
			// Keeps the base error handling, then frees the button so the user can try again.
			super.onErrorMessage(message);
			host.submitButton.setClickable(true);
		}
	}
}
