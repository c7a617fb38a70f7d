/*
 * Shows one parent's profile read-only. The data comes either from a ParentInfo passed in the
 * "parent_info" extra or from the server when a non-blank "userid" extra is given. Both paths end
 * in a show method that fills the same text views: a default or loaded avatar, sex shown as 男 for
 * flag 0 and 女 otherwise, and an id number masked to its first and last four characters. The
 * server path posts the request as JSON in the "ebData" field, and ParentDetailCallback hands the
 * parsed ParentDetailResponse to showParentDetail.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.json.core.JsonConverter;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.ParentDetailRequest;
import com.renbevan.onebaby.net.bean.response.ChildDetailResponse.ParentInfo;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.net.bean.response.ParentDetailResponse;
import com.renbevan.onebaby.views.LoadingDialog;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;

public class ParentInfoActivity extends Activity implements View.OnClickListener {

	private ImageView avatarImage;

	private TextView nicknameText;

	private TextView usernameText;

	private TextView sexText;

	private TextView idNoText;

	private TextView addressText;

	private TextView phoneText;

	private TextView educationText;

	private TextView professionText;

	LoadingDialog loadingDialog;

	private void bindViews() {
		avatarImage = (ImageView) super.findViewById(R.id.id_registered_avatar_iv);
		nicknameText = (TextView) super.findViewById(R.id.id_reg_nickname_et);
		usernameText = (TextView) super.findViewById(R.id.id_reg_username_et);
		sexText = (TextView) super.findViewById(R.id.id_reg_sex_et);
		idNoText = (TextView) super.findViewById(R.id.id_reg_idcard_no_et);
		addressText = (TextView) super.findViewById(R.id.id_reg_address_et);
		phoneText = (TextView) super.findViewById(R.id.id_reg_phone_no_et);
		educationText = (TextView) super.findViewById(R.id.id_reg_education_et);
		professionText = (TextView) super.findViewById(R.id.id_reg_profession_et);

		loadingDialog = LoadingDialog.create(this);

		super.findViewById(R.id.id_common_back_iv).setOnClickListener(this);

	}

	/**
	 * 显示父母信息
	 */
	private void showParentInfo(ParentInfo ppi) {
		// The picture name is trimmed before the empty check, so it must not be null; a blank name
		// shows the bundled default avatar.
		FinalBitmap finalBitmap = FinalBitmap.create(this);
		if (TextUtils.isEmpty(ppi.getPicName().trim()))
			avatarImage.setImageResource(R.drawable.avatar_default);
		else {
			finalBitmap.display(avatarImage, ppi.getPicName());
		}

		nicknameText.setText(ppi.getNickname());
		usernameText.setText(ppi.getUserName());
		phoneText.setText(ppi.getPhone());
		// Flag 0 shows 男; any other value shows 女.
		sexText.setText(ppi.getSexFlag() == 0 ? "男" : "女");
		addressText.setText(ppi.getAddress());
		educationText.setText(ppi.getEducation());
		professionText.setText(ppi.getProfession());

		phoneText.setText(ppi.getPhone());
		sexText.setText(ppi.getSexFlag() == 0 ? "男" : "女");
		addressText.setText(ppi.getAddress());
		// 身份证号只显示前四位和后四位
		String s = ppi.getIdno();
		// Masking keeps the first four and last four characters with asterisks between them: 8
		// stars, or 10 for an 18-character value. An 18-character id stays 18 long (4 + 10 + 4),
		// and a 15-character one becomes 16. Under four characters, including null, the id label
		// is left unchanged.
		int length = s == null ? 0 : s.length();
		if (length >= 4) {

		String sub_begin = s.substring(0, 4);
		String sub_middle = "********";
		if (length == 18) {
			sub_middle += "**";
		}
		String sub_end = s.substring(length - 4, length);
		idNoText.setText(sub_begin + sub_middle + sub_end);
		}
		educationText.setText(ppi.getEducation());
		professionText.setText(ppi.getProfession());
		// This mobile number is written last and replaces the phone value set above, so the label
		// ends up showing getMobile().
		phoneText.setText(ppi.getMobile());
	}

	private void showParentDetail(ParentDetailResponse rp) {
		FinalBitmap finalBitmap = FinalBitmap.create(this);
		if (TextUtils.isEmpty(rp.getPicname().trim()))
			avatarImage.setImageResource(R.drawable.avatar_default);
		else {
			finalBitmap.display(avatarImage, rp.getPicname());
		}

		nicknameText.setText(rp.getNickname());
		usernameText.setText(rp.getUsername());
		phoneText.setText(rp.getMobile());
		// sexflag is text parsed with Integer.valueOf; a non-numeric value throws
		// NumberFormatException.
		sexText.setText((Integer.valueOf(rp.getSexflag()) == 0 ? "男" : "女"));
		addressText.setText(rp.getAddr());
		educationText.setText(rp.getEducation());
		professionText.setText(rp.getProfession());

		phoneText.setText(rp.getMobile());
		// Same masking as in showParentInfo.
		String s = rp.getIdno();
		int length = s == null ? 0 : s.length();
		if (length >= 4) {

		String sub_begin = s.substring(0, 4);
		String sub_middle = "********";
		if (length == 18) {
			sub_middle += "**";
		}
		String sub_end = s.substring(length - 4, length);
		idNoText.setText(sub_begin + sub_middle + sub_end);
		}
		educationText.setText(rp.getEducation());
		professionText.setText(rp.getProfession());
		phoneText.setText(rp.getMobile());
	}

	/**
	 * 请求人员信息
	 */
	private void requestParentDetail() {

		AjaxParams ajaxParams = new AjaxParams();

		Header header = new Header();
		header.setMsgNo(Header.MessageNo.filingChildList);

		LoginResponse user = SessionManager.getLoginUser(this);

		RequestHeader deal = new RequestHeader();
		deal.setPageCode(RequestHeader.PageCode.questionnaireParentInfo);
		deal.setNhfpcCode(user.getNhfpcCode());
		deal.setModuleNum("232324"); // 模块编号 232324
		deal.setUserTypeCode(user.getUserTypeCode()); // 用户群组编码
		// The user id comes from the "userid" extra, which onCreate has checked is non-blank. The
		// body carries it again parsed as a long, so it must be numeric.
		deal.setUserId(getIntent().getStringExtra("userid"));

		Request<ParentDetailRequest> req = new Request<ParentDetailRequest>(header, deal);

		ParentDetailRequest ppi = new ParentDetailRequest();
		ppi.setUserid(Long.valueOf(getIntent().getStringExtra("userid")));
		req.setDeal(ppi);

		ajaxParams.put("ebData", new JsonConverter().toJson(req));

		// Logs the same JSON that is sent.
		Log.i("ParentInfo", new JsonConverter().toJson(req));
		HttpClient.post("http://api.service.example/mobile/filing.do?usrInfo", ajaxParams, new ParentDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_common_back_iv:
			super.onBackPressed();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_parent_info);

		bindViews();

		// 传入 userid 时从服务器请求，否则显示传入的父母信息
		String userid = getIntent().getStringExtra("userid");
		// A null or blank id chooses the local path, and the "parent_info" extra must then hold
		// the ParentInfo to show.
		if(userid == null || userid.trim().equals("")){
			ParentInfo ppi = (ParentInfo) super.getIntent().getSerializableExtra("parent_info");
			showParentInfo(ppi);
		}else{
			requestParentDetail();
		}

	}


	static class ParentDetailCallback extends LoadingCallBack<ParentDetailResponse> {
		private final ParentInfoActivity host;

		ParentDetailCallback(ParentInfoActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<ParentDetailResponse>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, ParentDetailResponse deal) {
			// All display work is done in showParentDetail.
			host.showParentDetail(deal);
		}
	}
}
