/*
 * Shows one child's record for editing and posts it back to the server when the user leaves.
 * onCreate reads the logged-in user before bindViews, which needs it to decide on the four marker
 * icons, then posts a detail request for the child passed in the "child" extra.
 * ChildDetailCallback stores the reply in childDetail and fills the form. The picker listeners
 * edit childDetail and the matching labels, sharing one picker and one optionItems list.
 * onBackPressed, reached from the back key or the back icon, posts the edited record through
 * saveChildInfo before finishing; if no reply has arrived yet, nothing is posted.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.json.core.JsonConverter;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.AddChildInfoRequest;
import com.renbevan.onebaby.net.bean.request.ParentFilledQuestionListRequest;
import com.renbevan.onebaby.net.bean.response.ChildDetailResponse;
import com.renbevan.onebaby.net.bean.response.ChildListResponse;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.util.KeyboardUtils;
import com.renbevan.onebaby.views.LoadingDialog;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import android.widget.Toast;

public class ParentChildDetailActivity extends Activity implements View.OnClickListener {

	TextView titleText;

	TextView childNameInput;

	TextView idNoInput;

	View singleFlagRow;

	View stayFlagRow;

	ImageView avatarImage;

	TextView regTypeText;

	private TextView singleFlagText;

	TextView fetusNumInput;

	TextView stayFlagText;

	TextView childOrderText;

	private TextView hiddenText;

	View childOrderRow;

	/**
	 * Built once in bindViews and reused; each option row swaps in its own items and listener
	 * before showing it.
	 */
	private com.bigkoo.pickerview.a_2<String> optionsPicker;

	LoadingDialog loadingDialog;

	private ImageView regTypeErrorImage;

	private ImageView singleFlagErrorImage;

	private ImageView stayFlagErrorImage;

	private ImageView childOrderErrorImage;

	private LinearLayout childInfoLayout;

	private LoginResponse loginUser;

	/**
	 * Null until ChildDetailCallback delivers it; the listeners and saveChildInfo do nothing while
	 * it is null.
	 */
	ChildDetailResponse childDetail;

	/**
	 * Shared list that the listeners read by index, so it must still hold the items of the row
	 * that was opened when the pick arrives.
	 */
	ArrayList<String> optionItems = new ArrayList<String>();

	private void bindViews() {
		loadingDialog = LoadingDialog.create(this);
		childInfoLayout = (LinearLayout) super
				.findViewById(R.id.id_parent_child_info_ll);
		childOrderRow = findViewById(R.id.id_child_order_rl);
		titleText = (TextView) super.findViewById(R.id.id_common_title_text_tv);
		childNameInput = (TextView) super
				.findViewById(R.id.id_child_name_input_et);
		idNoInput = (TextView) super.findViewById(R.id.id_child_idno_input_et);

		singleFlagRow = super.findViewById(R.id.id_single_flag_view);
		stayFlagRow = super.findViewById(R.id.id_stay_flag_view);

		avatarImage = (ImageView) findViewById(R.id.id_child_avatar_iv);
		regTypeText = (TextView) super.findViewById(R.id.id_reg_type_tv);
		singleFlagText = (TextView) super.findViewById(R.id.id_single_flag_tv);
		fetusNumInput = (TextView) super.findViewById(R.id.id_fetus_Num_tv);
		stayFlagText = (TextView) super.findViewById(R.id.id_stay_flag_tv);
		childOrderText = (TextView) super.findViewById(R.id.id_child_order_tv);
		hiddenText = (TextView) super.findViewById(R.id.id_hidden_tv);
		hiddenText.setVisibility(View.GONE);

		// Needs loginUser, which onCreate sets before calling bindViews. Only type code "5003"
		// shows the markers; for any other code the four error image fields stay null.
		if (loginUser != null && loginUser.getUserTypeCode().equals("5002")) {
			// 5002 类型用户保持默认状态
		} else if (loginUser != null
				&& loginUser.getUserTypeCode().equals("5003")) {
			// 5003 类型用户显示这四个标记图标
			regTypeErrorImage = (ImageView) findViewById(R.id.id_reg_type_error_iv);
			singleFlagErrorImage = (ImageView) findViewById(R.id.id_single_flag_error_iv);
			stayFlagErrorImage = (ImageView) findViewById(R.id.id_stay_flag_error_iv);
			childOrderErrorImage = (ImageView) findViewById(R.id.id_child_order_error_iv);
			regTypeErrorImage.setVisibility(View.VISIBLE);
			singleFlagErrorImage.setVisibility(View.VISIBLE);
			stayFlagErrorImage.setVisibility(View.VISIBLE);
			childOrderErrorImage.setVisibility(View.VISIBLE);
		}

		super.findViewById(R.id.id_regtype_rl).setOnClickListener(this);
		super.findViewById(R.id.id_fetus_Num_rl).setOnClickListener(this);

		super.findViewById(R.id.id_stay_flag_rl).setOnClickListener(this);

		super.findViewById(R.id.id_child_order_rl).setOnClickListener(this);

		super.findViewById(R.id.id_single_flag_rl).setOnClickListener(this);
		super.findViewById(R.id.id_common_back_iv).setOnClickListener(this);

		childOrderRow.setOnClickListener(this);

		// 隐藏右侧按钮并保留占位
		super.findViewById(R.id.id_common_forward_iv).setVisibility(View.INVISIBLE);

		// 初始化pop窗口，同一个activity中可始终用此pop窗口，只需修改其数据items就可以
		optionsPicker = new com.bigkoo.pickerview.a_2<String>(this);

	}

	private void initData() {

		requestChildDetail();

	}

	private void requestChildDetail() {

		// The caller must pass the child as a serializable "child" extra; its code keys both the
		// request header and the body.
		ChildListResponse child = (ChildListResponse) super.getIntent()
				.getSerializableExtra("child");
		// 标题显示孩子姓名
		titleText.setText(child.getChildName());

		// 请求当前孩子信息
		Header header = new Header();
		header.setMsgNo(Header.MessageNo.questionnaireList);

		LoginResponse user = SessionManager.getLoginUser(this);

		RequestHeader deal = new RequestHeader();
		deal.setUserId(user.getUserId());
		deal.setPageCode(RequestHeader.PageCode.questionnaireEnterdList);
		deal.setChildCode(child.getChildCode());

		Request<ParentFilledQuestionListRequest> req = new Request<ParentFilledQuestionListRequest>(
				header, deal);

		req.setDeal(new ParentFilledQuestionListRequest(user.getParentCode(),
				child.getChildCode()));

		// The whole Request, header plus body, is serialized to JSON and sent as the single
		// "ebData" form field.
		AjaxParams params = new AjaxParams();
		String json = new JsonConverter().toJson(req);

		params.put("ebData", json);

		HttpClient.post(
				"http://api.service.example/mobile/filing.do?childDetailInfo",
				params, new ChildDetailCallback(this));
	}

	/**
	 * Sends the edited record. Name and id number come straight from the text views, while the
	 * three flags and the fetus number come from childDetail, where the picker listeners wrote
	 * them. Flags are turned into text with + "", so a stored 1 is sent as "1".
	 */
	private void saveChildInfo() {
		if (childDetail == null) {
			return;
		}
		// 提交表单到服务器
		String childName = childNameInput.getText().toString();
		String idNo = idNoInput.getText().toString();
		// The fetus number label is copied into childDetail first, so the value sent below matches
		// what is on screen.
		childDetail.setFetusnum(fetusNumInput.getText().toString());

		LoginResponse user = SessionManager.getLoginUser(this);

		Header header = new Header();
		header.setMsgNo(Header.MessageNo.filingChildList);

		RequestHeader deal = new RequestHeader();
		deal.setPageCode(RequestHeader.PageCode.childInfoAdd);
		deal.setParentCode(user.getParentCode());
		deal.setUserTypeCode(user.getUserTypeCode());
		deal.setNhfpcCode(user.getNhfpcCode());
		deal.setUserId(user.getUserId());
		// 注意此处指定child的code
		deal.setChildCode(childDetail.getChildCode());

		Request<AddChildInfoRequest> req = new Request<AddChildInfoRequest>(
				header, deal);

		AddChildInfoRequest d = new AddChildInfoRequest();
		d.setChildname(childName);
		d.setIdno(idNo);
		d.setSingleflag(childDetail.getSingleFlag() + "");
		d.setStayflag(childDetail.getStayFlag() + "");
		d.setRegtype(childDetail.getRegType() + "");
		// opflag is always "1" on this screen.
		d.setOpflag("1");
		d.setFetusnum(childDetail.getFetusnum() + "");
		req.setDeal(d);

		String json = new JsonConverter().toJson(req);

		AjaxParams params = new AjaxParams();
		params.put("ebData", json);

		// ChildSaveCallback is built from the application context with no dialog, so it keeps no
		// reference to this activity.
		HttpClient.post("http://api.service.example/mobile/filing.do?operateChild",
				params, new ChildSaveCallback(this));
	}

	@Override
	public void onBackPressed() {
		// The save is posted before the activity finishes. The back icon also routes here, so both
		// exits save.
		saveChildInfo();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_common_back_iv:
			onBackPressed();
			break;
		case R.id.id_regtype_rl: // 户口所在地类型点击监听
			// Each picker row clears and refills the shared list, hides the keyboard through the
			// name field, then attaches a new listener of its own type.
			optionItems.clear();
			// Item order matters: the listener maps index 0 to flag "1" and any other index to
			// "0".
			optionItems.add("城镇户口");
			optionItems.add("农村户口");
			KeyboardUtils.hideKeyboard(childNameInput);
			optionsPicker.a(optionItems);
			optionsPicker.a(false);
			optionsPicker.a(new RegTypePickListener(this));
			optionsPicker.d();
			break;
		case R.id.id_single_flag_rl:
			optionItems.clear();
			optionItems.add("是");
			optionItems.add("否");
			KeyboardUtils.hideKeyboard(childNameInput);
			optionsPicker.a(optionItems);
			optionsPicker.a(false);
			optionsPicker.a(new SingleFlagPickListener(this));
			optionsPicker.d();
			break;
		case R.id.id_stay_flag_rl:
			optionItems.clear();
			optionItems.add("是");
			optionItems.add("否");
			KeyboardUtils.hideKeyboard(childNameInput);
			optionsPicker.a(optionItems);
			optionsPicker.a(false);
			optionsPicker.a(new StayFlagPickListener(this));
			optionsPicker.d();
			break;
		case R.id.id_child_order_rl:
			KeyboardUtils.hideKeyboard(childNameInput);
			optionItems.clear();
			// The picked text itself, "1" to "5", is stored as the fetus number; the flag is
			// ignored for this row.
			optionItems.add("1");
			optionItems.add("2");
			optionItems.add("3");
			optionItems.add("4");
			optionItems.add("5");
			optionsPicker.a(optionItems);
			optionsPicker.a(false);
			optionsPicker.a(new ChildOrderPickListener(this));
			optionsPicker.d();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		super.setContentView(R.layout.activity_enter_child);
		// 登录用户信息
		loginUser = SessionManager.getLoginUser(this);
		// Runs after loginUser is set, because bindViews reads it.
		bindViews();
		initData();
	}


	/** 孩子的资料与家长 */
	static class ChildDetailCallback extends LoadingCallBack<ChildDetailResponse> {
		private final ParentChildDetailActivity host;

		ChildDetailCallback(ParentChildDetailActivity host) {
			// The type token names Response<ChildDetailResponse> as the reply type given to the
			// base class.
			super(host, host.loadingDialog, new TypeToken<Response<ChildDetailResponse>>() {
			}.getType());
			this.host = host;
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, ChildDetailResponse deal) {
			// Storing the reply enables the picker listeners and saveChildInfo.
			host.childDetail = deal;
			host.childNameInput.setText(deal.getChildName());
			host.idNoInput.setText(deal.getIdno());
			// Code 1 shows as the first option of each picker and anything else as the second,
			// which matches the flags the listeners write back.
			host.regTypeText.setText(deal.getRegType() == 1 ? "城镇户口" : "农村户口");
			host.singleFlagText.setText(deal.getSingleFlag() == 1 ? "是" : "否");
			host.stayFlagText.setText(deal.getStayFlag() == 1 ? "是" : "否");
			host.fetusNumInput.setText(String.valueOf(deal.getFetusnum()));
			// The child order label also shows the fetus number; ChildOrderPickListener writes
			// both labels and that one field.
			host.childOrderText.setText(String.valueOf(deal.getFetusnum()));
			// The order row is shown only for children not flagged single; SingleFlagPickListener
			// applies the same rule after a pick.
			host.childOrderRow.setVisibility(deal.getSingleFlag() == 1 ? View.GONE : View.VISIBLE);
			if (deal.getParentInfos() != null) {
				// One text row is appended per parent, showing relation name, user name and
				// mobile, with padding in pixels.
				for (ChildDetailResponse.ParentInfo parent : deal.getParentInfos()) {
					TextView row = new TextView(host);
					row.setPadding(24, 16, 24, 16);
					row.setText(parent.getChildreltName() + "  " + parent.getUserName() + "  " + parent.getMobile());
					host.childInfoLayout.addView(row);
				}
			}
		}
	}

	static class ChildSaveCallback extends LoadingCallBack<Object> {
		ChildSaveCallback(ParentChildDetailActivity host) {
			super(host.getApplicationContext(), null, new TypeToken<Response<Object>>() {
			}.getType());
		}

		@Override
		protected void onDeal(ResponseHeader msgHeader, Object deal) {
			// Only a toast is shown; the reply body is not read.
			Toast.makeText(context, "宝宝资料已保存", Toast.LENGTH_SHORT).show();
		}
	}

	/** 选中的"是"/"否"或户口类型写进孩子的资料和它的一行 */
	static class RegTypePickListener implements com.bigkoo.pickerview.b_2 {
		final ParentChildDetailActivity host;

		RegTypePickListener(ParentChildDetailActivity host) {
			this.host = host;
		}

		@Override
		public void a(int options1, int option2, int options3) {
			// A pick made before the detail reply arrives is ignored.
			if (host.childDetail != null) {
				// options1 0 maps to flag "1" and anything else to "0", so 城镇户口 or 是 becomes "1".
				pick(host.optionItems.get(options1), options1 == 0 ? "1" : "0");
			}
		}

		/**
		 * Subclasses override only this step and reuse the null check and index mapping in a.
		 */
		void pick(String text, String flag) {
			host.childDetail.setRegType(flag);
			host.regTypeText.setText(text);
		}
	}

	static class SingleFlagPickListener extends RegTypePickListener {
		SingleFlagPickListener(ParentChildDetailActivity host) {
			super(host);
		}

		@Override
		void pick(String text, String flag) {
			host.childDetail.setSingleFlag(flag);
			host.singleFlagText.setText(text);
			// Flag "1" hides the child order row, the same rule ChildDetailCallback applies on
			// load.
			host.childOrderRow.setVisibility("1".equals(flag) ? View.GONE : View.VISIBLE);
		}
	}

	static class StayFlagPickListener extends RegTypePickListener {
		StayFlagPickListener(ParentChildDetailActivity host) {
			super(host);
		}

		@Override
		void pick(String text, String flag) {
			host.childDetail.setStayFlag(flag);
			host.stayFlagText.setText(text);
		}
	}

	static class ChildOrderPickListener extends RegTypePickListener {
		ChildOrderPickListener(ParentChildDetailActivity host) {
			super(host);
		}

		@Override
		void pick(String text, String flag) {
			// Here the picked text is the value itself, and that one field feeds both the order
			// label and the fetus number label.
			host.childDetail.setFetusnum(text);
			host.childOrderText.setText(text);
			host.fetusNumInput.setText(text);
		}
	}
}
