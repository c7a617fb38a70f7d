/*
 * Lets a logged-in user move the account to a new mobile number. The code button asks the server
 * to text a verification code to the typed number, and the submit button sends that number, the
 * code and the user's ID-card number as an update. onClick gates both actions: it requires an
 * 11-character phone before requestIdentCode, and before submitPhoneChange it checks three
 * validity flags plus an exact match between the typed ID and the one stored in the session. Both
 * requests are Gson-serialised Request envelopes, built from a message number, a page code and the
 * session user's codes, and posted as the ebData form field. On success PhoneChangeCallback writes
 * the new number into the saved session and closes the screen.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Header.MessageNo;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.RequestHeader.PageCode;
import com.renbevan.onebaby.net.bean.request.ChangePhoneRequest;
import com.renbevan.onebaby.net.bean.request.IdentkindRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.util.IdCardUtil;
import com.renbevan.onebaby.util.NetworkUtils;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;

/**
 * 更换手机号码的Activity
 * 
 */
public class ChangePhoneActivity extends Activity implements View.OnClickListener {

    ImageView backButton;
    EditText idNoEdit;
    EditText phoneEdit;
    EditText codeEdit;
    Button submitButton;
    Button sendCodeButton;
    /**
     * Session snapshot taken in onCreate. submitPhoneChange builds its header from it, and
     * requestIdentCode compares the typed number against its mobile.
     */
    LoginResponse userInfo;

    /**
     * The flags start true, so submission is allowed for fields the user never focused. The
     * focus-listener lambdas overwrite them, and the code-button branch of onClick also sets
     * phoneValid.
     */
    boolean idNoValid = true;
    boolean phoneValid = true;
    boolean codeValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initViews();
        initFocusListeners();
        userInfo = SessionManager.getLoginResponse(this);
    }

    /**
     * 输入框焦点监听
     */
    private void initFocusListeners() {
        // One shake animation instance is shared by all three listeners.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        idNoEdit.setOnFocusChangeListener(new PhoneIdNoFocusListener(this, shake));
        phoneEdit.setOnFocusChangeListener(new PhonePhoneFocusListener(this, shake));
        codeEdit.setOnFocusChangeListener(new PhoneCodeFocusListener(this, shake));
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.topic);
        title.setText("更换手机号码");
        backButton = (ImageView) findViewById(R.id.back_iv);
        idNoEdit = (EditText) findViewById(R.id.change_old_id_no_edit);
        phoneEdit = (EditText) findViewById(R.id.change_phone_edit);
        codeEdit = (EditText) findViewById(R.id.change_code_edit);
        submitButton = (Button) findViewById(R.id.change_submit_button);
        sendCodeButton = (Button) findViewById(R.id.change_code_button);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    /**
     * 提交更换手机号的请求
     */
    private void submitPhoneChange() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        String idNo = idNoEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Emptiness is tested on the untrimmed text, and trimming happens only after all three
        // fields pass. Only the first empty field, in the order ID, phone, code, shakes.
        if (TextUtils.isEmpty(idNo)) {
            idNoEdit.startAnimation(shake);
            return;
        } else if (TextUtils.isEmpty(phone)) {
            phoneEdit.startAnimation(shake);
            return;
        } else if (TextUtils.isEmpty(code)) {
            codeEdit.startAnimation(shake);
            return;
        }
        phone = phone.trim();
        idNo = idNo.trim();
        code = code.trim();
        // The ID is validated here because onClick only consulted the idNoValid flag and an exact
        // comparison with the session ID.
        if (!IdCardUtil.isValidIdCard(idNo)) {
            idNoEdit.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "身份证号码输入不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        final Header header = new Header();
        header.setMsgNo(MessageNo.userManagerUpMobile);

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setPageCode(PageCode.mobileChange);
        // The caller is identified by the session snapshot taken in onCreate, not a fresh read.
        requestHeader.setParentCode(userInfo.getParentCode());
        requestHeader.setUserTypeCode(userInfo.getUserTypeCode());
        requestHeader.setNhfpcCode(userInfo.getNhfpcCode());
        requestHeader.setUserId(userInfo.getUserId());

        Request<ChangePhoneRequest> request = new Request<ChangePhoneRequest>(header, requestHeader);
        ChangePhoneRequest deal = new ChangePhoneRequest();
        deal.setMobile(phone);
        deal.setIdentcode(code);
        deal.setIdNo(idNo);
        // This is the same identkind value that requestIdentCode sends, so the code request and
        // the update carry the same kind.
        deal.setIdentkind("2");
        request.setDeal(deal);
        String data = new Gson().toJson(request);

        final AjaxParams params = new AjaxParams();
        // The whole JSON envelope travels as the single form field ebData.
        params.put("ebData", data);
        String url = "http://server.example/mobile/userManager.do?upMobile";
        // The reply is handled asynchronously by PhoneChangeCallback, which reads phoneEdit again
        // at success time rather than using the trimmed value computed here.
        HttpClient.post(url, params, new PhoneChangeCallback(this));
    }

    /**
     * 请求验证码的请求
     */
    public void requestIdentCode() {
        // The button is disabled first, and both early returns below re-enable it. After the post,
        // PhoneIdentCodeCallback re-enables it when an error message arrives.
        sendCodeButton.setClickable(false);
        final Header header = new Header();
        header.setMsgNo(MessageNo.userManagerSMSCode);

        String phone = phoneEdit.getText().toString().trim();
        if ("".equals(phone)) {
            Toast.makeText(getApplicationContext(), "电话号码不能为空", Toast.LENGTH_LONG).show();
            sendCodeButton.setClickable(true);
            return;
        }
        // If reading the stored mobile throws, the exception is only logged and the request still
        // goes out.
        try {
            if (phone.equals(userInfo.getMobile())) {
                Toast.makeText(getApplicationContext(), "输入的手机号与原来手机号相同，请重新输入!", Toast.LENGTH_SHORT).show();
                sendCodeButton.setClickable(true);
                return;
            }
        } catch (Exception e) {
            Log.e("ChangePhoneActivity", e.toString());
        }
        // A fresh session copy is read for the header codes; this local copy hides the field of
        // the same name.
        LoginResponse userInfo = SessionManager.getLoginResponse(this);

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setModuleNum("");
        requestHeader.setPageCode(PageCode.mobileChange);
        requestHeader.setParentCode(userInfo.getParentCode());
        requestHeader.setUserTypeCode(userInfo.getUserTypeCode());
        requestHeader.setNhfpcCode(userInfo.getNhfpcCode());
        requestHeader.setUserId(userInfo.getUserId());

        Request<IdentkindRequest> request = new Request<IdentkindRequest>(header, requestHeader);
        IdentkindRequest deal = new IdentkindRequest();
        deal.setIdentkind("2");
        deal.setMobile(phone);
        request.setDeal(deal);
        String data = new Gson().toJson(request);

        final AjaxParams params = new AjaxParams();
        params.put("ebData", data);
        String url = "http://server.example/mobile/common.do?getIdentkind";
        HttpClient.post(url, params, new PhoneIdentCodeCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a non-empty, 11-character phone triggers the code request. phoneValid records
            // the outcome either way, and submit later reads it.
            case R.id.change_code_button:
                String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    phoneValid = false;
                } else if (phone.length() != 11) {
                    Toast.makeText(getApplicationContext(), "手机号输入不合法", Toast.LENGTH_LONG).show();
                    phoneValid = false;
                } else {
                    phoneValid = true;
                    requestIdentCode();
                }
                break;

            // The checks run in order: ID flag, phone flag, exact ID match with the session, code
            // flag. The first failure shows its toast and nothing is sent.
            case R.id.change_submit_button:
                String id_no = idNoEdit.getText().toString();
                if (!idNoValid) {
                    Toast.makeText(getApplicationContext(), "身份证号码输入不合法", Toast.LENGTH_SHORT).show();
                } else if (!phoneValid) {
                    Toast.makeText(getApplicationContext(), "手机号输入不合法", Toast.LENGTH_LONG).show();
                } else if (id_no != null && !id_no.equals(SessionManager.getLoginResponse(this).getIdno())) {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    idNoEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "身份证号码与当前账户不一致", Toast.LENGTH_SHORT).show();
                } else if (!codeValid) {
                    Toast.makeText(getApplicationContext(), "验证码不合法", Toast.LENGTH_LONG).show();
                } else {
                    submitPhoneChange();
                }
                break;

            case R.id.back_iv:
                finish();
                break;
        }
    }


    /**
     * Each listener subclass binds one FieldFocusListener check to one host flag. Its lambda
     * writes the reported validity into that flag, which onClick reads before submitting.
     */
    static class PhoneIdNoFocusListener extends FieldFocusListener {
        PhoneIdNoFocusListener(ChangePhoneActivity host, Animation animation) {
            super(animation, FieldFocusListener::idCard, valid -> host.idNoValid = valid);
        }
    }

    /**
     * The result lands in phoneValid, the same flag the code-button branch of onClick sets.
     */
    static class PhonePhoneFocusListener extends FieldFocusListener {
        PhonePhoneFocusListener(ChangePhoneActivity host, Animation animation) {
            super(animation, FieldFocusListener::phone, valid -> host.phoneValid = valid);
        }
    }

    /**
     * The result lands in codeValid, the only place in this class where that flag changes.
     */
    static class PhoneCodeFocusListener extends FieldFocusListener {
        PhoneCodeFocusListener(ChangePhoneActivity host, Animation animation) {
            super(animation, FieldFocusListener::code, valid -> host.codeValid = valid);
        }
    }

    /**
     * Runs the shared SMS-code handling with no loading dialog, passing sendCodeButton to the base
     * class.
     */
    static class PhoneIdentCodeCallback extends LoadingCallBack.SmsCode {
        private final ChangePhoneActivity host;

        PhoneIdentCodeCallback(ChangePhoneActivity host) {
            super(host, null, host.sendCodeButton);
            this.host = host;
        }

        @Override
        protected void onErrorMessage(String message) {
            // After the base handling, the button that requestIdentCode disabled is made clickable
            // again so the user can retry.
            super.onErrorMessage(message);
            host.sendCodeButton.setClickable(true);
        }
    }

    /** 手机号已更换: 会话里的手机号随之更新 */
    static class PhoneChangeCallback extends LoadingCallBack<Object> {
        private final ChangePhoneActivity host;

        PhoneChangeCallback(ChangePhoneActivity host) {
            // The anonymous TypeToken subclass keeps the generic type Response<Object>, which
            // erasure would otherwise lose. The deal payload itself is not used.
            super(host, null, new TypeToken<Response<Object>>() {
            }.getType());
            this.host = host;
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, Object deal) {
            // The stored session is re-read, its mobile replaced and saved back, so later session
            // reads see the new number. The number is the field's current text, trimmed.
            LoginResponse user = SessionManager.getLoginResponse(host);
            user.setMobile(host.phoneEdit.getText().toString().trim());
            SessionManager.save(host, user);
            Toast.makeText(host, "手机号码更换成功", Toast.LENGTH_SHORT).show();
            host.finish();
        }
    }
}
