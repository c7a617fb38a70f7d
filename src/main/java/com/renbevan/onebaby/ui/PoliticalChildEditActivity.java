/*
 * Lets the user edit or delete one child record, received through the launching Intent as a
 * serialized ChildDetailResponse under the key child_detail. onCreate binds the views and then
 * fills them from that object. Each of the four choice rows loads a fixed option list, sets
 * pickerType and opens optionPicker; this activity is registered on optionPicker as its b_2, and
 * a(...) turns the chosen index into a flag on childDetail and refreshes the label. Submitting
 * checks the ID number, then posts the record as JSON with opflag 1. Deleting asks for
 * confirmation, then posts the same header with opflag 2, and each success callback sets RESULT_OK
 * and finishes.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b_2;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Header.MessageNo;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.RequestHeader.PageCode;
import com.renbevan.onebaby.net.bean.request.AddChildInfoRequest;
import com.renbevan.onebaby.net.bean.response.ChildDetailResponse;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.util.ConfirmDialog;
import com.renbevan.onebaby.util.IdCardUtil;
import com.renbevan.onebaby.util.InputSanitizer;
import com.renbevan.onebaby.util.KeyboardUtils;
import com.renbevan.onebaby.views.LoadingDialog;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import android.content.Intent;
import android.text.Editable;

/**
 * 编辑计划生育宝宝的信息
 * 
 */
public class PoliticalChildEditActivity extends Activity implements b_2,
        OnClickListener {
	private TextView nameView, sexView, regTypeView, stayFlagView,
	        singleFlagView, fetusNumView;
	private EditText nameEdit, idnoEdit;
	private View singleChildContainer;
	/**
	 * One list shared by every choice row; it is cleared and refilled on each tap, so an index
	 * handled in a(...) always refers to the list that was opened last.
	 */
	private ArrayList<String> options = new ArrayList<String>();
	private a_2<String> optionPicker;
	// 当前选择器对应的字段
	private int pickerType = 0;
	/**
	 * Working copy of the record: picker choices and the edited name and ID are written into it,
	 * and it is returned to the caller after a successful save.
	 */
	ChildDetailResponse childDetail;
	LoadingDialog loadingDialog;
	/**
	 * Trimmed copy of the ID field, kept current by IdnoTextWatcher; submitChildInfo reads the
	 * EditText directly.
	 */
	String idno;

	/**
	 * Only option1 is used. For the residence and yes/no rows, index 0 maps to flag "1" and index
	 * 1 to "0", matching the option order set in onClick; for example, picking 农村户口 (index 1)
	 * stores "0", and the label is then read back from the stored flag as 农村户口.
	 */
	@Override
	public void a(int option1, int option2, int option3) {
		switch (pickerType) {
		case 1:
			childDetail.setRegType(option1 == 0?"1":"0");//0表示农村户口，1表示城镇户口
			// 注册类型
			regTypeView.setText(childDetail.getRegType() == 1 ? "城镇户口"
			        : "农村户口");
			break;
		case 2:
			childDetail.setSingleFlag(option1 == 0?"1":"0");//0表示不是独生子女,1表示独生子女
			// 是否是独生子女
			boolean isOnly = childDetail.getSingleFlag() == 1;
			singleFlagView.setText(isOnly ? "是" : "否");
			// An only child hides the birth-count row and choosing 否 shows it again; the stored
			// fetus count is left unchanged either way.
			singleChildContainer.setVisibility(isOnly ? View.GONE
			        : View.VISIBLE);
			
			break;
		case 3:
			childDetail.setStayFlag(option1 == 0?"1":"0");
			stayFlagView.setText(childDetail.getStayFlag() == 1 ? "是" : "否");
			break;
		case 4:
			// 双胞胎数目
			fetusNumView.setText(options.get(option1));
			childDetail.setFetusnum(options.get(option1));
			
			break;
		}
	}

	private void initViews() {
		singleChildContainer = findViewById(R.id.single_child_container);
		fetusNumView = (TextView) findViewById(R.id.child_fetus_number);
		nameView = (TextView) super.findViewById(R.id.title_textview);
		// 1.姓名
		nameEdit = (EditText) super.findViewById(R.id.et_politicscalchildname);
		// 2.身份证号
		idnoEdit = (EditText) super.findViewById(R.id.edit_idnumber);
		// 3.性别
		sexView = (TextView) super.findViewById(R.id.child_sex);
		// 4.注册类型
		regTypeView = (TextView) super.findViewById(R.id.register_type);
		// 5.是否随父母迁移
		stayFlagView = (TextView) super.findViewById(R.id.is_migrate);
		// 6.是否独生子女
		singleFlagView = (TextView) super.findViewById(R.id.is_only_child);
		// 返回按钮
		super.findViewById(R.id.back_textview).setOnClickListener(this);
		// 注册类型点击事件
		super.findViewById(R.id.register_type_container).setOnClickListener(
		        this);
		super.findViewById(R.id.is_migrate_container).setOnClickListener(this);
		super.findViewById(R.id.is_only_child_container)
		        .setOnClickListener(this);
		// 提交按钮
		super.findViewById(R.id.button_submitchildinfo).setOnClickListener(
		        this);
		// 删除宝宝
		super.findViewById(R.id.btn_delete_child).setOnClickListener(this);
		optionPicker = new a_2<String>(this);
		// Registers this activity so the picker's choices reach a(...).
		optionPicker.a(this);
		// Must exist before any request starts, because both network callbacks read
		// host.loadingDialog in their constructors.
		loadingDialog = LoadingDialog.create(this);
		
		idnoEdit.addTextChangedListener(new IdnoTextWatcher(this));
	}

	/**
	 * Must run after initViews, since it writes into the views bound there; the extra must be
	 * present, otherwise the first getter call throws NullPointerException.
	 */
	private void loadChildInfo() {
		childDetail = (ChildDetailResponse) super.getIntent()
		        .getSerializableExtra("child_detail");
		nameView.setText(childDetail.getChildName());
		nameEdit.setText(childDetail.getChildName());
		idno = childDetail.getIdno();
		childDetail.getIdno();
		idnoEdit.setText(childDetail.getIdno());
		// A sexFlag of 0 shows 男 and any other value shows 女; sex has no picker, so it is display
		// only.
		sexView.setText(childDetail.getSexFlag() == 0 ? "男" : "女");
		regTypeView
		        .setText(childDetail.getRegType() == 1 ? "城镇户口" : "农村户口");
		stayFlagView.setText(childDetail.getStayFlag() == 1 ? "是" : "否");
		boolean isOnly = childDetail.getSingleFlag() == 1;
		singleFlagView.setText(isOnly ? "是" : "否");
		// A stored count of 0 is displayed as 1; any other count is shown as its number.
		fetusNumView
		        .setText(childDetail.getFetusnum()==0 ? "1":(""+childDetail.getFetusnum())); // 胎生数
		singleChildContainer.setVisibility(isOnly ? View.GONE : View.VISIBLE);
		singleChildContainer.setOnClickListener(this);
	}

	private void submitChildInfo() {
		final String childName = InputSanitizer.sanitize(nameEdit.getText().toString());
		final String idnoString = idnoEdit.getText().toString();
		// An invalid ID only shows a toast: nothing is sent and the screen stays open.
		if(!IdCardUtil.isValid(idnoString)){
			Toast.makeText(getApplicationContext(), "身份证号码输入不合法",Toast.LENGTH_SHORT).show(); //验证身份证号
		}
		else{
		LoginResponse loginResponse = SessionManager.getLoginResponse(this);
		Header header = new Header();
		header.setMsgNo(MessageNo.filingChildList);

		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setPageCode(PageCode.childInfoAdd);
		// The header fields come from the logged-in session, and childCode identifies which record
		// is changed.
		reqHeader.setParentCode(loginResponse.getParentCode());
		reqHeader.setUserTypeCode(loginResponse.getUserTypeCode());
		reqHeader.setNhfpcCode(loginResponse.getNhfpcCode());
		reqHeader.setUserId(loginResponse.getUserId());
		reqHeader.setChildCode(childDetail.getChildCode());
		Request request = new Request(header,
		        reqHeader);

		AddChildInfoRequest deal = new AddChildInfoRequest();
		deal.setChildname(childName);
		deal.setIdno(idnoString);
		// Copied back into childDetail so that the result Intent in SubmitChildCallback carries
		// the edited name and ID.
		childDetail.setChildName(childName);
		childDetail.setIdno(idnoString);
		// The flags are read from childDetail, so any choices made through the picker are included
		// in the request.
		deal.setSingleflag("" + childDetail.getSingleFlag());
		deal.setStayflag("" + childDetail.getStayFlag());
		deal.setRegtype("" + childDetail.getRegType());
		// opflag 1 marks a save; deleteChild sends 2 to the same endpoint.
		deal.setOpflag("" + 1);
		deal.setFetusnum("" + childDetail.getFetusnum());
		request.setDeal(deal);
		
		Gson gson = new Gson();
		String content = gson.toJson(request); // 提交宝宝的信息
		Log.i("dev", "haha" + "=====" + "submit child info");
		AjaxParams params = new AjaxParams();
		// The whole JSON request travels in the single form field ebData.
		params.put("ebData", content);
		String url = "http://service.example/mobile/filing.do?operateChild";
		HttpClient.post(url, params, new SubmitChildCallback(
		        this));
		}
		
	}

	// 删除宝宝的信息
	final void deleteChild() {
		Header header = new Header();
		header.setMsgNo(MessageNo.filingChildList);
		LoginResponse loginResponse = SessionManager.getLoginResponse(this);
		RequestHeader reqHeader = new RequestHeader();
		reqHeader.setPageCode(PageCode.childInfoAdd);
		reqHeader.setParentCode(loginResponse.getParentCode());
		reqHeader.setUserTypeCode(loginResponse.getUserTypeCode());
		reqHeader.setNhfpcCode(loginResponse.getNhfpcCode());
		reqHeader.setUserId(loginResponse.getUserId());
		reqHeader.setChildCode(childDetail.getChildCode());
		Request request = new Request(header,
		        reqHeader);
		AddChildInfoRequest deal = new AddChildInfoRequest();
		// Only opflag is set in the body; the record to delete is named by childCode in the
		// request header.
		deal.setOpflag("" + 2);
		request.setDeal(deal);
		Gson gson = new Gson();
		String content = gson.toJson(request);
		AjaxParams params = new AjaxParams();
		params.put("ebData", content);
		String url = "http://service.example/mobile/filing.do?operateChild";
		HttpClient.post(url, params, new DeleteChildCallback(
		        this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_textview: // 返回按钮点击
			onBackPressed();
			break;
		case R.id.button_submitchildinfo: // 提交按钮
			// 1.宝宝的姓名
			// 2.身份证号
			submitChildInfo();
			break;
		case R.id.btn_delete_child: // 删除宝宝
			ConfirmDialog confirmDialog = new ConfirmDialog(this);
			confirmDialog.setTitle("删除宝宝");
			confirmDialog.setMessage("确定要删除宝宝？");
			// Deletion starts only from the dialog's positive button.
			confirmDialog.setPositiveButton("确定", new ConfirmDeleteListener(this,confirmDialog));
			confirmDialog.show();
			break;
		case R.id.register_type_container: // 注册类型点击事件
			// Hides the soft keyboard left open by the name or ID field before the option list
			// opens.
			KeyboardUtils.hideKeyboard(view);
			// pickerType tells a(...) which field the index belongs to: 1 residence, 2 only child,
			// 3 stay flag, 4 birth count.
			pickerType = 1;
			options.clear();
			options.add("城镇户口");
			options.add("农村户口");
			optionPicker.a(options);
			optionPicker.a(false);
			optionPicker.d();
			break;
		case R.id.is_migrate_container:
			KeyboardUtils.hideKeyboard(view);
			pickerType = 3;
			options.clear();
			options.add("是");
			options.add("否");
			optionPicker.a(options);
			optionPicker.a(false);
			optionPicker.d();
			break;
		case R.id.is_only_child_container:
			KeyboardUtils.hideKeyboard(view);
			pickerType = 2;
			options.clear();
			options.add("是");
			options.add("否");
			optionPicker.a(options);
			optionPicker.a(false);
			optionPicker.d();
			break;
		case R.id.single_child_container: // 多胞胎数目
			KeyboardUtils.hideKeyboard(view);
			pickerType = 4;
			options.clear();
			options.add("1");
			options.add("2");
			options.add("3");
			options.add("4");
			options.add("5");
			optionPicker.a(options);
			optionPicker.a(false);
			optionPicker.d();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_politics_update_child);

		initViews();
		loadChildInfo();
	}


	/**
	 * Mirrors the ID field into host.idno after each edit, with surrounding whitespace trimmed.
	 */
	static class IdnoTextWatcher extends com.renbevan.onebaby.util.AfterTextWatcher {
		private final PoliticalChildEditActivity host;

		IdnoTextWatcher(PoliticalChildEditActivity host) {
			this.host = host;
		}

		@Override
		public void afterTextChanged(Editable s) {
			host.idno = s.toString().trim();
		}
	}

	/** 已保存: 把改过的资料交回 */
	static class SubmitChildCallback extends LoadingCallBack<Object> {
		private final PoliticalChildEditActivity host;

		SubmitChildCallback(PoliticalChildEditActivity host) {
			// The anonymous TypeToken captures the generic type Response<Object>, which a class
			// literal cannot express; the response body is not used in onDeal.
			super(host, host.loadingDialog, new TypeToken<Response<Object>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			Toast.makeText(host, "保存成功", Toast.LENGTH_SHORT).show();
			// The caller gets the updated childDetail back under the same child_detail key it
			// passed in.
			host.setResult(RESULT_OK, new Intent().putExtra("child_detail", host.childDetail));
			host.finish();
		}
	}

	/** 已删除: 告诉详情页退回并删掉这一行 */
	static class DeleteChildCallback extends LoadingCallBack<Object> {
		private final PoliticalChildEditActivity host;

		DeleteChildCallback(PoliticalChildEditActivity host) {
			super(host, host.loadingDialog, new TypeToken<Response<Object>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			Toast.makeText(host, "已删除", Toast.LENGTH_SHORT).show();
			// Only a boolean back=true is returned; no record travels with it.
			host.setResult(RESULT_OK, new Intent().putExtra("back", true));
			host.finish();
		}
	}

	static class ConfirmDeleteListener implements OnClickListener {
		private final PoliticalChildEditActivity host;
		private final ConfirmDialog dialog;

		ConfirmDeleteListener(PoliticalChildEditActivity host, ConfirmDialog dialog) {
			this.host = host;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			// The dialog is closed before the delete request is sent.
			dialog.dismiss();
			host.deleteChild();
		}
	}
}
