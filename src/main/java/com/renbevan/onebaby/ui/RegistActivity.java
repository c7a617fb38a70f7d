/*
 * Collects a new user's name, ID number, phone, SMS code and password, checks them, and posts a
 * registration request, returning to the login screen on success. Each field is checked when it
 * loses focus by a FieldFocusListener subclass that writes a per-field validity flag on the
 * activity. The fields are checked again in a fixed order when the register button is pressed, and
 * the first failing field is shaken and explained in a toast. The SMS button validates the phone
 * and posts a code request whose callback receives the button. Both requests are Gson-serialized
 * into one ebData form field and share loadingDialog, which initViews creates.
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
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.IdentkindRequest;
import com.renbevan.onebaby.net.bean.request.RegistRequest;
import com.renbevan.onebaby.util.EncryptUtil;
import com.renbevan.onebaby.util.IdCardUtil;
import com.renbevan.onebaby.util.NetworkUtils;
import com.renbevan.onebaby.views.LoadingDialog;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;

public class RegistActivity extends Activity implements View.OnClickListener {
    private TextView titleView;
    private ImageView backButton;
    private Button registerButton;
    /**
     * These views are read from the nested listener and callback classes as well as from this
     * activity.
     */
    Button smsButton;
    EditText nameEdit;
    EditText idCardEdit;
    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    EditText confirmEdit;


    /**
     * Tag for the log line written when building the SMS code request throws.
     */
    private String logTag = RegistActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initViews();
        // Focus listeners are attached after initViews, because they need the edit fields to
        // exist.
        initFocusListeners();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_top_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView.setText("注册");

        nameEdit = (EditText) findViewById(R.id.et_user_name);
        idCardEdit = (EditText) findViewById(R.id.et_id_card);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        codeEdit = (EditText) findViewById(R.id.et_sms_code);
        passwordEdit = (EditText) findViewById(R.id.et_pwd);
        confirmEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        smsButton = (Button) findViewById(R.id.btn_sms_code);
        registerButton = (Button) findViewById(R.id.btn_regist);

        registerButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        loadingDialog = LoadingDialog.create(this);

    }

    private void initFocusListeners() {
        // One shake animation is shared by all six focus listeners.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.x_shake);
        nameEdit.setOnFocusChangeListener(new NameFocusListener(this,animation));

        idCardEdit.setOnFocusChangeListener(new IdCardFocusListener(this,animation));

        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener2(this,animation));

        codeEdit.setOnFocusChangeListener(new CodeFocusListener2(this,animation));

        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener2(this,animation));

        confirmEdit.setOnFocusChangeListener(new ConfirmFocusListener(this,animation));
    }


    /**
     * Each flag holds the result of the latest check of its field, whether made on focus loss or
     * on a button press. All start true, so a field not yet checked counts as valid.
     */
    boolean nameValid = true;
    boolean idCardValid = true;
    boolean phoneValid = true;
    boolean codeValid = true;
    boolean passwordValid = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in this order and stop at the first failure, because each break leaves
            // the whole switch. For example, an 11-character phone with a 5-character code reaches
            // the code length check, shakes the code field and never looks at the passwords.
            case R.id.btn_regist:
                final Animation shake = AnimationUtils.loadAnimation(this, R.anim.x_shake);
                final String name = nameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    nameEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_LONG).show();
                    nameValid = false;
                    break;
                }
                nameValid = true;
                final String id = idCardEdit.getText().toString();
                if (TextUtils.isEmpty(id)) {
                    idCardEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
                    idCardValid = false;
                    break;
                }

                // Emptiness is tested on the raw text but validity on the trimmed text, so spaces
                // around an otherwise valid number pass.
                if (!IdCardUtil.isValid(id.trim())) {
                    idCardEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "身份证号码输入不合法", Toast.LENGTH_SHORT).show();
                    idCardValid = false;
                    break;
                }
                idCardValid = true;
                final String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    phoneEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    phoneValid = false;
                    break;
                }
                // Length is counted on the raw text, so an 11-digit number followed by a space is
                // 12 characters and is rejected.
                if (phone.length() != 11) {
                    phoneEdit.startAnimation(shake);

                    Toast.makeText(getApplicationContext(), "手机号输入不合法", Toast.LENGTH_LONG).show();
                    phoneValid = false;
                    break;
                }
                phoneValid = true;
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    codeEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_LONG).show();
                    codeValid = false;
                    break;
                }
                if (code.length() != 6) {
                    codeEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "验证码不合法", Toast.LENGTH_LONG).show();
                    codeValid = false;
                    break;
                }
                codeValid = true;
                String pwd = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    passwordEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    passwordValid = false;
                    break;
                }

                // Passwords need at least 6 characters: "12345" fails and "123456" passes.
                if (pwd.length() < 6) {
                    passwordEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
                    passwordValid = false;
                    break;
                }
                passwordValid = true;
                String confirm = confirmEdit.getText().toString();
                if (TextUtils.isEmpty(confirm)) {
                    confirmEdit.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The confirm field has no validity flag. A mismatch clears both password fields,
                // so both must be typed again.
                if (!(passwordEdit.getText().toString().equals(confirm))) {
                    Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_LONG).show();
                    passwordEdit.setText("");
                    confirmEdit.setText("");
                    break;
                }
                // submitRegistration first checks the network and then repeats the emptiness, ID
                // and match checks, but not the phone, code or password length checks.
                submitRegistration();
                break;
            case R.id.btn_sms_code:
                String phone1 = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone1)) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    phoneValid = false;
                    break;
                }

                // Same raw-length rule as the register check. requestSmsCode trims the number
                // afterwards, so eleven spaces pass here and are then caught by its empty check.
                if (phone1.length() != 11) {
                    Toast.makeText(getApplicationContext(), "手机号输入不合法", Toast.LENGTH_LONG).show();
                    phoneValid = false;
                    break;
                }
                phoneValid = true;
                requestSmsCode();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }

    }




    LoadingDialog loadingDialog;

    private void submitRegistration() {
        // Without a network connection, submission stops before any field is read.
        if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.x_shake);
        final String name  = nameEdit.getText().toString();
        final String id    = idCardEdit.getText().toString();
        final String phone = phoneEdit.getText().toString();
        final String code  = codeEdit.getText().toString();
        final String pwd   = passwordEdit.getText().toString();
        final String confirmPwd = confirmEdit.getText().toString();



        if ("".equals(name)||TextUtils.isEmpty(name)) {
            nameEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
         return;
        }

        if (TextUtils.isEmpty(id)) {
            idCardEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "请输入身份证号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            phoneEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(code)) {
            codeEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            passwordEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            confirmEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the ID number is sent trimmed; name, phone and code are sent as typed.
        String trimId = id.trim();
        boolean isIdCard = IdCardUtil.isValid(trimId);

        if(!isIdCard){
            idCardEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "身份证号码输入不合法", Toast.LENGTH_SHORT).show();
            return;
        }


        if(!pwd.equals(confirmPwd)){
            confirmEdit.startAnimation(animation);
            Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_LONG).show();
            passwordEdit.setText("");
            confirmEdit.setText("");
            return;
        }

        // The password is trimmed, given a fixed prefix, and passed through EncryptUtil.encrypt,
        // and only the result is sent, as passwd. The match check above compares the untrimmed
        // texts.
        String encryptedPwd = EncryptUtil.encrypt("SALT_PLACEHOLDER_" + pwd.trim());

        Header header = new Header();
        header.setMsgNo(Header.MessageNo.userManagerRegistered);

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setModuleNum("");
        requestHeader.setPageCode(RequestHeader.PageCode.login);
        // Registration always sends user type code 5003 and identkind "0", with an empty module
        // number and list flag.
        requestHeader.setUserTypeCode("5003");
        requestHeader.setListflag("");

        Request request = new Request<>(header, requestHeader);

        RegistRequest registRequest = new RegistRequest();
        registRequest.setUsername(name);
        registRequest.setIdno(trimId);
        registRequest.setMobile(phone);
        registRequest.setIdentcode(code);
        registRequest.setPasswd(encryptedPwd);
        registRequest.setIdentkind("0");
        request.setDeal(registRequest);
        String xmlData = new Gson().toJson(request);
        AjaxParams params = new AjaxParams();
        params.put("ebData", xmlData);
        String loginUrl = "http://api.example/mobile/userManager.do?registered";
        // RegisterCallback handles the response and, on its deal path, returns the user to the
        // login screen.
        HttpClient.post(loginUrl, params, new RegisterCallback(this));
    } //提交用户注册表单

    public void requestSmsCode() {
        // The number is trimmed here, unlike in the click checks, before it is tested and sent.
        String phone = phoneEdit.getText().toString().trim();
        if ("".equals(phone)) {
            Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        Header header = new Header();
        header.setMsgNo(Header.MessageNo.userManagerSMSCode);
        // Any exception while building or posting the request is only logged, and the user sees no
        // message.
        try {
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.setModuleNum("");
            requestHeader.setPageCode(RequestHeader.PageCode.regist);
            Request request = new Request<>(header, requestHeader);
            IdentkindRequest identkindRequest = new IdentkindRequest();
            identkindRequest.setIdentkind("0");
            identkindRequest.setMobile(phone);
            request.setDeal(identkindRequest);

            String xmlData = new Gson().toJson(request);
            AjaxParams params = new AjaxParams();
            params.put("ebData", xmlData);
            String smsUrl = "http://api.example/mobile/common.do?getIdentkind";
            HttpClient.post(smsUrl, params, new SmsCodeCallback2(this));
        } catch (Exception e) {
            Log.e(logTag,e.toString());
        }
    }


    /**
     * Each validator lambda returns an error message, or null when the text passes. The second
     * lambda receives the boolean outcome and stores it in the matching flag on the activity.
     */
    static class NameFocusListener extends FieldFocusListener {
        NameFocusListener(RegistActivity host, Animation animation) {
            super(animation, text -> text.isEmpty() ? "姓名不能为空" : null, valid -> host.nameValid = valid);
        }
    }

    static class IdCardFocusListener extends FieldFocusListener {
        IdCardFocusListener(RegistActivity host, Animation animation) {
            super(animation, FieldFocusListener::idCard, valid -> host.idCardValid = valid);
        }
    }

    static class PhoneFocusListener2 extends FieldFocusListener {
        PhoneFocusListener2(RegistActivity host, Animation animation) {
            super(animation, FieldFocusListener::phone, valid -> host.phoneValid = valid);
        }
    }

    static class CodeFocusListener2 extends FieldFocusListener {
        CodeFocusListener2(RegistActivity host, Animation animation) {
            super(animation, FieldFocusListener::code, valid -> host.codeValid = valid);
        }
    }

    static class PasswordFocusListener2 extends FieldFocusListener {
        PasswordFocusListener2(RegistActivity host, Animation animation) {
            super(animation, FieldFocusListener::password, valid -> host.passwordValid = valid);
        }
    }

    static class ConfirmFocusListener extends FieldFocusListener {
        ConfirmFocusListener(RegistActivity host, Animation animation) {
            // Compares the confirm text with the trimmed password as it is when focus changes. A
            // null setter is passed because there is no confirm flag.
            super(animation, text -> text.equals(host.passwordEdit.getText().toString().trim()) ? null : "两次输入密码不一致", null);
        }
    }

    static class SmsCodeCallback2 extends LoadingCallBack.SmsCode {
        SmsCodeCallback2(RegistActivity host) {
            // Hands the loading dialog and the SMS button itself to the base SMS callback. Both
            // are set in initViews before any click can occur.
            super(host, host.loadingDialog, host.smsButton);
        }
    }

    /** 注册成功: 回到登录, 填好手机号 */
    static class RegisterCallback extends LoadingCallBack<Object> {
        private final RegistActivity host;

        RegisterCallback(RegistActivity host) {
            // The deal body is typed only as Object, and onDeal does not read it.
            super(host, host.loadingDialog, new TypeToken<Response<Object>>() {
            }.getType());
            this.host = host;
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, Object deal) {
            Toast.makeText(host, "注册成功", Toast.LENGTH_SHORT).show();
            // Reads the phone field again at response time, trimmed, rather than keeping the value
            // that was sent.
            LoginActivity.reopen(host, "fromRegist", host.phoneEdit.getText().toString().trim());
        }
    }
}
