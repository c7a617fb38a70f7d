/*
 * Collects a new child's details for the logged-in parent and posts them to the server. Text
 * fields hold the name, ID number and a custom relation; other rows fill read-only TextViews,
 * either through the a_2 picker with a per-row b_2 listener or, for the nhfpc code row, from
 * NhfpcActivity under request code 204. The listeners read their options from the shared
 * pickerItems or the static relationOptions when an option is chosen, so each row click refills
 * that list first. submitForm checks fields in a fixed order and stops at the first failure; on
 * success AddChildCallback flags the archives list for refresh and closes the screen.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b_2;
import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.db.model.City;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.AddChildInfoRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.storage.SessionManager;
import com.renbevan.onebaby.util.InputSanitizer;
import com.renbevan.onebaby.util.KeyboardUtils;
import com.renbevan.onebaby.util.NetworkUtils;
import com.renbevan.onebaby.views.LoadingDialog;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import com.renbevan.onebaby.frament.FramentUserArchives;

public class AddChildActivity extends Activity implements View.OnClickListener, b_2 {
	EditText nameEdit;
	EditText idNoEdit;
	EditText relationEdit;
	private TextView nhfpcCodeView;

	TextView hukouView;
	TextView guardianView;
	TextView soleChildView;
	TextView birthOrderView;
	View birthOrderRow;
	private TextView labelView;
	TextView relationLabelView;
	private a_2<String> picker;
	LoadingDialog loadingDialog;

	/**
	 * Null until a picker row is clicked; each such click replaces it, and HukouPickListener and
	 * its subclasses index into it when an option is chosen.
	 */
	ArrayList<String> pickerItems = null;
	/**
	 * Static, so shared by every instance of this activity; the relation row clears and refills it
	 * on each click, and RelationPickListener relies on 其他 being its last entry.
	 */
	static final ArrayList<String> relationOptions = new ArrayList<String>();
	/**
	 * Starts as "0", so if no relation is picked submitForm sends code 0 with the name 爸爸.
	 */
	String relationCode = "0";

	private void initViews() {
		((TextView) findViewById(R.id.title)).setText("新增幼儿");
		findViewById(R.id.back).setOnClickListener(this);

		birthOrderView = (TextView) findViewById(R.id.birthOrderView);
		birthOrderRow = findViewById(R.id.birthOrderRow);

		// init fileds
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		idNoEdit = (EditText) findViewById(R.id.idNoEdit);
		relationEdit = (EditText) findViewById(R.id.relationEdit);
		nhfpcCodeView = (TextView) findViewById(R.id.nhfpcCodeView);
		hukouView = (TextView) findViewById(R.id.hukouView);
		guardianView = (TextView) findViewById(R.id.guardianView);
		soleChildView = (TextView) findViewById(R.id.soleChildView);
		labelView = (TextView) findViewById(R.id.birthOrderLabel);
		relationLabelView = (TextView) findViewById(R.id.relationLabelView);

		// init onclick listeners to show the options
		findViewById(R.id.nhfpcCodeRow).setOnClickListener(this);
		findViewById(R.id.hukouRow).setOnClickListener(this);
		findViewById(R.id.labelRow).setOnClickListener(this);
		findViewById(R.id.guardianRow).setOnClickListener(this);
		findViewById(R.id.soleChildRow).setOnClickListener(this);
		findViewById(R.id.relationRow).setOnClickListener(this);
		birthOrderRow.setOnClickListener(this);
		findViewById(R.id.submitBtn).setOnClickListener(this);

		// Created once with the activity as listener; the relation row later replaces it with a
		// new instance, which the other rows then reuse.
		picker = new a_2<String>(this);
		picker.a(this);

		loadingDialog = LoadingDialog.create(this);
	}

	/**
	 * Must run after initViews, because it attaches listeners to nameEdit and idNoEdit found
	 * there.
	 */
	private void initFocusListeners() {
		final Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		nameEdit.setOnFocusChangeListener(new NameFocusListener(this, shakeAnimation));
		idNoEdit.setOnFocusChangeListener(new IdNoFocusListener(this,
				shakeAnimation));
	}

	private void submitForm() {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		final Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		// validate request parameters
		String name = nameEdit.getText().toString();
		// The emptiness check below applies to the sanitized name, and the sanitized name is what
		// gets sent.
		name = InputSanitizer.sanitize(name);
		String idNo = idNoEdit.getText().toString();
		String nhfpcCode = nhfpcCodeView.getText().toString();
		String hukou = hukouView.getText().toString();
		String guardian = guardianView.getText().toString();
		String soloChild = soleChildView.getText().toString();
		String birthOrder = birthOrderView.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(getApplicationContext(), "请输入宝宝姓名",
					Toast.LENGTH_SHORT).show();
			nameEdit.startAnimation(shakeAnimation);
			return;
		}
		if (TextUtils.isEmpty(idNo)) {
			Toast.makeText(getApplicationContext(), "请输入宝宝身份证",
					Toast.LENGTH_SHORT).show();
			idNoEdit.startAnimation(shakeAnimation);
			return;
		}
		// The match is exact string equality, so an ID that differs from the parent's only in
		// letter case passes this check.
		String parentIdNo = SessionManager.getLoginInfo(this).getIdno();
		if(idNo.equals(parentIdNo)){
			Toast.makeText(getApplicationContext(), "宝宝不能和家长的身份证号码一致",
					Toast.LENGTH_SHORT).show();
			idNoEdit.startAnimation(shakeAnimation);
			return;
		}
		if (TextUtils.isEmpty(nhfpcCode)) {
			Toast.makeText(getApplicationContext(), "请选择卫计委代码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(hukou)) {
			Toast.makeText(getApplicationContext(), "请选择户籍类型",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(guardian)) {
			Toast.makeText(getApplicationContext(), "请选择是否是留守儿童",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(soloChild)) {
			Toast.makeText(getApplicationContext(), "请选择是否是独生子女",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Birth order is required only while its row is visible; SoleChildPickListener hides the
		// row when 是 is chosen.
		if (birthOrderRow.getVisibility() == View.VISIBLE && TextUtils.isEmpty(birthOrder)) {
			Toast.makeText(getApplicationContext(), "请输入第几胎",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// get relation name
		String relationName = "";
		// Codes 0 to 5 follow the order of relationOptions; code 9 (其他) takes the typed relation,
		// which must not be blank; any other code is rejected.
		switch (relationCode) {
		case "0":
			relationName = "爸爸";
			break;
		case "1":
			relationName = "妈妈";
			break;
		case "2":
			relationName = "爷爷";
			break;
		case "3":
			relationName = "奶奶";
			break;
		case "4":
			relationName = "外公";
			break;
		case "5":
			relationName = "外婆";
			break;
		case "9":
			relationName = relationEdit.getText().toString().trim();
			if (TextUtils.isEmpty(relationName)) {
				Toast.makeText(getApplicationContext(), "请填写您与宝宝的关系",
						Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		default:
			Toast.makeText(getApplicationContext(), "请选择与宝宝的关系",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// convert selected options to flag codes
		String _soleChild = "是".equals(soloChild) ? "1" : "0";
		String _stayFlag = "是".equals(guardian) ? "1" : "0";
		String _regType = "城镇户口".equals(hukou) ? "1" : "0";

		// build request
		Header header = new Header();
		header.setMsgNo(Header.MessageNo.filingChildList);
		LoginResponse loginInfo = SessionManager.getLoginInfo(this);
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.setPageCode(RequestHeader.PageCode.childInfoAdd);
		requestHeader.setParentCode(loginInfo.getParentCode());
		requestHeader.setUserTypeCode(loginInfo.getUserTypeCode());
		requestHeader.setNhfpcCode(loginInfo.getNhfpcCode());
		requestHeader.setParentCode(loginInfo.getParentCode());
		Request<AddChildInfoRequest> addChildRequest = new Request<AddChildInfoRequest>(
				header, requestHeader);
		AddChildInfoRequest addChildInfo = new AddChildInfoRequest();
		addChildInfo.setChildname(name);
		addChildInfo.setIdno(idNo);
		addChildInfo.setNhfpccode(nhfpcCode);
		// The birth-order text is sent whether or not its row is visible; a value picked before
		// the row was hidden stays in the view and is sent too.
		addChildInfo.setFetusnum(birthOrder);
		addChildInfo.setSingleflag(_soleChild);
		addChildInfo.setStayflag(_stayFlag);
		addChildInfo.setRegtype(_regType);
		addChildInfo.setOpflag("0");
		addChildInfo.setChildrelt(relationCode);
		addChildInfo.setChildreltname(relationName);
		addChildRequest.setDeal(addChildInfo);
		String json = new Gson().toJson(addChildRequest);
		AjaxParams params = new AjaxParams();
		params.put("ebData", json);
		// AddChildCallback closes this screen after a successful response.
		HttpClient.post("http://app.service.example/mobile/filing.do?operateChild", params,
				new AddChildCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_child);
		initViews();
		initFocusListeners();
	}

	@Override
	public void a(int options1, int option2, int options3) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 204 is the request code used when the nhfpc code row opens NhfpcActivity; the result
		// carries a City under "village" and only its nhfpc code is shown.
		if(requestCode == 204){
			if (resultCode == RESULT_OK) {
				City city = (City) data.getSerializableExtra("village");
				if (city != null) {
					nhfpcCodeView.setText(city.getNhfpcCode());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			super.onBackPressed();
			break;
		case R.id.nhfpcCodeRow:
			startActivityForResult(new Intent(this, NhfpcActivity.class), 204);
			break;
		case R.id.hukouRow:
			pickerItems = new ArrayList<String>();
			pickerItems.add("城镇户口");
			pickerItems.add("农村户口");
			KeyboardUtils.hideSoftInput(nameEdit);
			// pickerItems is replaced before the listener is set because the listener reads
			// host.pickerItems when an option is chosen, not when it is created.
			picker.a(pickerItems);
			picker.a(false);
			picker.a(new HukouPickListener(AddChildActivity.this ));
			picker.d();
			break;
		case R.id.guardianRow:
			pickerItems = new ArrayList<String>();
			pickerItems.add("是");
			pickerItems.add("否");
			KeyboardUtils.hideSoftInput(nameEdit);
			picker.a(pickerItems);
			picker.a(false);
			picker.a(new GuardianPickListener(AddChildActivity.this));
			picker.d();
			break;
		case R.id.soleChildRow:
			pickerItems = new ArrayList<String>();
			pickerItems.add("是");
			pickerItems.add("否");
			KeyboardUtils.hideSoftInput(nameEdit);
			picker.a(pickerItems);
			picker.a(false);
			picker.a(new SoleChildPickListener(this));
			picker.d();
			break;
		case R.id.birthOrderRow:
			KeyboardUtils.hideSoftInput(v);
			pickerItems = new ArrayList<String>();
			pickerItems.add("1");
			pickerItems.add("2");
			pickerItems.add("3");
			pickerItems.add("4");
			pickerItems.add("5");
			picker.a(pickerItems);
			picker.a(false);
			picker.a(new BirthOrderPickListener(this));
			picker.d();
			break;
		case R.id.submitBtn:
			submitForm();
			break;
		case R.id.relationRow:
			// Clearing first keeps the list at seven entries, so indexes 0 to 5 line up with the
			// relation codes in submitForm.
			relationOptions.clear();
			relationOptions.add("爸爸");
			relationOptions.add("妈妈");
			relationOptions.add("爷爷");
			relationOptions.add("奶奶");
			relationOptions.add("外公");
			relationOptions.add("外婆");
			relationOptions.add("其他");
			KeyboardUtils.hideSoftInput(nameEdit);
			// From here on the hukou, guardian, sole-child and birth-order rows configure this new
			// instance.
			picker = new a_2<String>(this);
			picker.a(relationOptions);
			picker.a(new RelationPickListener(this));
			picker.a(false);
			picker.d();
			break;
		default:
			break;
		}
	}


	static class NameFocusListener extends FieldFocusListener {
		NameFocusListener(AddChildActivity host, Animation animation) {
			// The validator returns the message to show for empty text and null otherwise.
			super(animation, text -> text.isEmpty() ? "请输入宝宝姓名" : null, null);
		}
	}

	static class IdNoFocusListener extends FieldFocusListener {
		IdNoFocusListener(AddChildActivity host, Animation animation) {
			super(animation, FieldFocusListener::idCard, null);
		}
	}

	/** 选中的一项写进它的一行 */
	static class HukouPickListener implements b_2 {
		/**
		 * Keeps the activity to reach its views and current pickerItems; subclasses reuse a and
		 * override only view.
		 */
		final AddChildActivity host;

		HukouPickListener(AddChildActivity host) {
			this.host = host;
		}

		TextView view() {
			return host.hukouView;
		}

		@Override
		public void a(int options1, int option2, int options3) {
			// options1 indexes the current pickerItems: in the hukou row, options1 1 writes 农村户口.
			view().setText(host.pickerItems.get(options1));
		}
	}

	static class GuardianPickListener extends HukouPickListener {
		GuardianPickListener(AddChildActivity host) {
			super(host);
		}

		@Override
		TextView view() {
			return host.guardianView;
		}
	}

	static class BirthOrderPickListener extends HukouPickListener {
		BirthOrderPickListener(AddChildActivity host) {
			super(host);
		}

		@Override
		TextView view() {
			return host.birthOrderView;
		}
	}

	/** 不是独生子女时才问第几胎 */
	static class SoleChildPickListener extends HukouPickListener {
		SoleChildPickListener(AddChildActivity host) {
			super(host);
		}

		@Override
		TextView view() {
			return host.soleChildView;
		}

		@Override
		public void a(int options1, int option2, int options3) {
			super.a(options1, option2, options3);
			// Runs after the text is written: options1 0 (是) hides the birth-order row, options1 1
			// (否) shows it.
			host.birthOrderRow.setVisibility("是".equals(host.pickerItems.get(options1)) ? View.GONE : View.VISIBLE);
		}
	}

	/** 关系编号 0-5, "其他"为 9 并填写关系 */
	static class RelationPickListener implements b_2 {
		private final AddChildActivity host;

		RelationPickListener(AddChildActivity host) {
			this.host = host;
		}

		@Override
		public void a(int options1, int option2, int options3) {
			// With seven options the last index is 6, so picking 其他 gives "9", while picking 奶奶 at
			// index 3 gives "3".
			boolean other = options1 == relationOptions.size() - 1;
			host.relationCode = other ? "9" : String.valueOf(options1);
			host.relationLabelView.setText(relationOptions.get(options1));
			// The typed relation field is shown only for 其他, matching submitForm, which reads it
			// only for code 9.
			host.relationEdit.setVisibility(other ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The response body is parsed as a plain Object and not read; only success matters.
	 */
	static class AddChildCallback extends LoadingCallBack<Object> {
		private final AddChildActivity host;

		AddChildCallback(AddChildActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<Object>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			// Sets the static FramentUserArchives.needRefresh flag before showing the toast and
			// closing.
			FramentUserArchives.needRefresh = true;
			Toast.makeText(host, "添加成功", Toast.LENGTH_SHORT).show();
			host.finish();
		}
	}
}
