/*
 * Links the logged-in parent to a child identified by an ID-card number. The user chooses a
 * relation from relationNames, typing free text when the choice is 其他, then enters a phone number
 * and requests a verification code. BabyIdentCodeCallback stores the code the server returns, and
 * submitBinding accepts the form only if the typed code equals that stored value. The relation
 * name is mapped to a numeric code, and the ID, relation, phone and code are posted as a
 * Gson-serialised Request envelope in the ebData form field. On success BindBabyCallback raises
 * FramentUserArchives.needRefresh and closes the screen.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.renbevan.onebaby.net.bean.request.IdentkindRequest;
import com.renbevan.onebaby.net.bean.request.RealationRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.util.IdCardUtil;
import com.renbevan.onebaby.util.KeyboardUtils;
import com.renbevan.onebaby.util.NetworkUtils;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.views.LoadingDialog;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import com.renbevan.onebaby.frament.FramentUserArchives;
import com.renbevan.onebaby.net.bean.response.IdentkindResponse;

/**
 * 关联宝宝的界面
 */
public class CorrelationBabyActivity extends Activity implements View.OnClickListener {

    EditText idNoEdit;
    RelativeLayout relationLayout;
    TextView relationView;
    EditText otherRelationEdit;
    EditText phoneEdit;
    EditText codeEdit;
    Button codeButton;
    Button submitButton;
    ImageView backButton;
    TextView titleView;

    /**
     * This is set only by BabyIdentCodeCallback and reset to null at each new request. Submitting
     * before a response arrives therefore always fails the code comparison, because equals(null)
     * is false.
     */
    String verifyCode; // 验证码
    LoadingDialog loadingDialog;

    com.bigkoo.pickerview.a_2 relationPicker;
    /**
     * A static list shared by every instance. initRelationOptions clears and refills it in
     * onCreate, and RelationPickCallback uses options1 as an index into it, so its order decides
     * which name an index selects.
     */
    final static ArrayList<String> relationNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation_baby);
        initViews();
        initFocusListeners();
        // The options are filled in onCreate, before any tap on the relation row can read them.
        initRelationOptions();
    }

    private void initRelationOptions() {
        relationNames.clear();
        relationNames.add("爸爸");
        relationNames.add("妈妈");
        relationNames.add("爷爷");
        relationNames.add("奶奶");
        relationNames.add("外公");
        relationNames.add("外婆");
        relationNames.add("其他");
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.topic);
        titleView.setText("关联宝宝");

        backButton = (ImageView) findViewById(R.id.back_iv);
        idNoEdit = (EditText) findViewById(R.id.correlation_baby_id_edit);
        relationLayout = (RelativeLayout) findViewById(R.id.correlation_relation_layout);
        relationView = (TextView) findViewById(R.id.correlation_relation_view);
        otherRelationEdit = (EditText) findViewById(R.id.correlation_other_relation_edit);
        phoneEdit = (EditText) findViewById(R.id.correlation_phone_edit);
        codeEdit = (EditText) findViewById(R.id.correlation_verification_edit);
        codeButton = (Button) findViewById(R.id.correlation_code_button);
        submitButton = (Button) findViewById(R.id.change_submit_button);

        relationLayout.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // One loading dialog is created here and handed to both network callbacks.
        loadingDialog = LoadingDialog.create(this);
    }

    private void initFocusListeners() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        idNoEdit.setOnFocusChangeListener(new BabyIdNoFocusListener(this, shake));
        phoneEdit.setOnFocusChangeListener(new BabyPhoneFocusListener(this, shake));
        codeEdit.setOnFocusChangeListener(new BabyCodeFocusListener(this, shake));
    }

    /**
     * 提交关联宝宝的请求
     */
    public void submitBinding() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        String idNo = idNoEdit.getText().toString();
        final String relation = relationView.getText().toString();
        String phone = phoneEdit.getText().toString();
        String identCode = codeEdit.getText().toString();

        // Every switch branch below either assigns this code or returns, so the initial 0 is never
        // sent as-is.
        int childrelt = 0;
        if (TextUtils.isEmpty(idNo)) {
            idNoEdit.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }
        idNo = idNo.trim();
        if (!IdCardUtil.isValidIdCard(idNo)) {
            idNoEdit.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "身份证号码输入不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        final String idNo_finnal = idNo;
        // 将关系名称转换为编号
        switch (relation) {
        // Codes are 爸爸 0, 妈妈 1, 爷爷 2, 奶奶 3, 外公 4, 外婆 5 and 其他 9. Any other text in relationView
        // returns with a toast; for example, 奶奶 is sent as childrelt "3".
        case "爸爸":
            childrelt = 0;
            break;
        case "妈妈":
            childrelt = 1;
            break;
        case "爷爷":
            childrelt = 2;
            break;
        case "奶奶":
            childrelt = 3;
            break;
        case "外公":
            childrelt = 4;
            break;
        case "外婆":
            childrelt = 5;
            break;
        case "其他":
            childrelt = 9;
            break;
        default:
            Toast.makeText(getApplicationContext(), "请选择关系", Toast.LENGTH_SHORT).show();
            return;
        }
        final String relation_finnal;
        // For 其他, the typed relation is sent as the name and must be non-empty. Otherwise the
        // picked name itself is sent.
        if (childrelt == 9) {
            relation_finnal = otherRelationEdit.getText().toString().trim();
            if (TextUtils.isEmpty(relation_finnal)) {
                Toast.makeText(getApplicationContext(), "请填写您与宝宝的关系", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            relation_finnal = relation;
        }
        int childreltname = childrelt;
        final int childrterleted = childreltname;
        // The phone is checked only for presence and an untrimmed length of 11. The code must be
        // non-empty, exactly six characters, and equal to verifyCode.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (phone.length() != 11) {
            Toast.makeText(getApplicationContext(), "手机号输入不合法", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(identCode)) {
            codeEdit.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (identCode.length() != 6) {
            codeEdit.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "验证码不合法", Toast.LENGTH_LONG).show();
            return;
        } else if (!identCode.equals(verifyCode)) {
            codeEdit.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "验证码输入错误", Toast.LENGTH_LONG).show();
            return;
        }
        final String identCode_finnal = identCode;
        final String phone_finnal = phone;

        if (TextUtils.isEmpty(relation_finnal))
            Toast.makeText(getApplicationContext(), "请选择关系", Toast.LENGTH_SHORT).show();
        else {
            final Header header = new Header();
            header.setMsgNo(MessageNo.filingChildRelation);

            LoginResponse userInfo = SessionManager.getLoginResponse(this);
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.setModuleNum("");
            requestHeader.setPageCode(PageCode.parentChildRelate);
            requestHeader.setParentCode(userInfo.getParentCode());
            requestHeader.setUserTypeCode(userInfo.getUserTypeCode());
            requestHeader.setNhfpcCode(userInfo.getNhfpcCode());
            requestHeader.setUserId(userInfo.getUserId());

            Request<RealationRequest> request = new Request<RealationRequest>(header, requestHeader);
            RealationRequest deal = new RealationRequest();
            // This is the same identkind value that requestVerifyCode sends.
            deal.setIdentkind("3");
            // String concatenation turns the int into text, so 9 becomes "9".
            deal.setChildrelt("" + childrterleted);
            deal.setChildreltname(relation_finnal);
            deal.setIdentcode(identCode_finnal);
            deal.setIdno(idNo_finnal);
            deal.setMobile(phone_finnal);
            request.setDeal(deal);
            String data = new Gson().toJson(request);

            final AjaxParams params = new AjaxParams();
            params.put("ebData", data);
            String url = "http://server.example/mobile/filing.do?childRelation";
            HttpClient.post(url, params, new BindBabyCallback(this));
        }
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode() {
        // Clearing first means a code from an earlier request can no longer satisfy submitBinding
        // once a new one is requested.
        verifyCode = null;
        final String phone = phoneEdit.getText().toString().trim();
        String idNo = idNoEdit.getText().toString().trim();
        // A valid child ID is required before a code is requested. The phone is only checked for
        // emptiness here; its length is checked at submit.
        if (TextUtils.isEmpty(idNo)) {
            Toast.makeText(getApplicationContext(), "请先输入孩子的身份证", Toast.LENGTH_LONG).show();
            return;
        } else if (!IdCardUtil.isValidIdCard(idNo)) {
            Toast.makeText(getApplicationContext(), "身份证号码输入不合法", Toast.LENGTH_SHORT).show();
            return;
        } else if ("".equals(phone)) {
            Toast.makeText(getApplicationContext(), "电话号码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        final Header header = new Header();
        header.setMsgNo(MessageNo.userManagerSMSCode);

        LoginResponse userInfo = SessionManager.getLoginResponse(this);
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setModuleNum("");
        // This request uses the regist page code, while the submission uses parentChildRelate.
        requestHeader.setPageCode(PageCode.regist);
        requestHeader.setParentCode(userInfo.getParentCode());
        requestHeader.setUserTypeCode(userInfo.getUserTypeCode());
        requestHeader.setNhfpcCode(userInfo.getNhfpcCode());
        requestHeader.setUserId(userInfo.getUserId());

        Request<IdentkindRequest> request = new Request<IdentkindRequest>(header, requestHeader);
        IdentkindRequest deal = new IdentkindRequest();
        deal.setIdentkind("3");
        deal.setMobile(phone);
        // The child's ID is sent along with the phone in the code request.
        deal.setIdno(idNo);
        request.setDeal(deal);
        String data = new Gson().toJson(request);

        final AjaxParams params = new AjaxParams();
        params.put("ebData", data);
        String url = "http://server.example/mobile/common.do?getIdentkind";
        HttpClient.post(url, params, new BabyIdentCodeCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.change_submit_button:
            submitBinding();
            break;

        case R.id.back_iv:
            finish();
            break;

        case R.id.correlation_code_button:
            requestVerifyCode();
            break;

        case R.id.correlation_relation_layout:
            // The keyboard is hidden first. A new a_2 is created on every tap and given
            // relationNames and a RelationPickCallback.
            KeyboardUtils.hideKeyboard(v);
            relationPicker = new com.bigkoo.pickerview.a_2<String>(this);
            relationPicker.a(relationNames);
            relationPicker.a(new RelationPickCallback(this));
            relationPicker.a(false);
            relationPicker.d();
            break;
        }
    }


    /**
     * These listeners pass null as the result callback: the activity keeps no validity flags, and
     * submitBinding re-checks every field itself.
     */
    static class BabyIdNoFocusListener extends FieldFocusListener {
        BabyIdNoFocusListener(CorrelationBabyActivity host, Animation animation) {
            super(animation, FieldFocusListener::idCard, null);
        }
    }

    static class BabyPhoneFocusListener extends FieldFocusListener {
        BabyPhoneFocusListener(CorrelationBabyActivity host, Animation animation) {
            super(animation, FieldFocusListener::phone, null);
        }
    }

    static class BabyCodeFocusListener extends FieldFocusListener {
        BabyCodeFocusListener(CorrelationBabyActivity host, Animation animation) {
            super(animation, FieldFocusListener::code, null);
        }
    }

    /** 记下发出的验证码(提交时核对) */
    static class BabyIdentCodeCallback extends LoadingCallBack.SmsCode {
        private final CorrelationBabyActivity host;

        BabyIdentCodeCallback(CorrelationBabyActivity host) {
            // The activity's loading dialog and codeButton are passed to the SmsCode base class.
            super(host, host.loadingDialog, host.codeButton);
            this.host = host;
        }

        /** 记下发出的验证码(提交时核对) */
        @Override
        protected void onDeal(ResponseHeader msgHeader, IdentkindResponse deal) {
            // The code is stored before super.onDeal runs, so it is in place regardless of what
            // the base handling does next.
            host.verifyCode = deal.getIdentcode();
            super.onDeal(msgHeader, deal);
        }
    }

    static class BindBabyCallback extends LoadingCallBack<Object> {
        private final CorrelationBabyActivity host;

        BindBabyCallback(CorrelationBabyActivity host) {
            super(host, host.loadingDialog, new TypeToken<Response<Object>>() {
            }.getType());
            this.host = host;
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, Object deal) {
            // The static flag is raised before finish, so it is already set when this screen
            // closes.
            FramentUserArchives.needRefresh = true;
            Toast.makeText(host, "关联成功", Toast.LENGTH_SHORT).show();
            host.finish();
        }
    }

    /** 选了"其他"时填写关系 */
    static class RelationPickCallback implements com.bigkoo.pickerview.b_2 {
        private final CorrelationBabyActivity host;

        RelationPickCallback(CorrelationBabyActivity host) {
            this.host = host;
        }

        @Override
        public void a(int options1, int option2, int options3) {
            // options1 indexes relationNames, and the other two indices are ignored. For example,
            // index 6 is 其他, which shows the free-text field; any other index hides it.
            host.relationView.setText(relationNames.get(options1));
            host.otherRelationEdit.setVisibility("其他".equals(relationNames.get(options1)) ? View.VISIBLE : View.GONE);
        }
    }
}
