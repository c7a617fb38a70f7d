/*
 * Shows the logged-in user's profile from the session, lets some user types edit it, and posts the
 * changes to the server when the screen is left. onCreate reads the session user, initViews binds
 * the views and, depending on the user type code, either hides the row icons or wires the row
 * clicks, and showUserInfo then fills the views. Text fields are edited in TextEditActivity and
 * come back through onActivityResult into whichever view currentEditText points at. Education and
 * sex come from a shared options picker whose nested callbacks read the shared pickerItems list.
 * submitUserInfo builds a JSON request plus an optional avatar file, and UserInfoSubmitCallback
 * copies the sent values into the stored session user once the server answers.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.UserInfoChangeRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.util.AvatarDialog;
import com.renbevan.onebaby.util.AvatarImageView;
import com.renbevan.onebaby.util.KeyboardUtils;
import com.renbevan.onebaby.util.NetworkUtils;
import com.renbevan.onebaby.views.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;
import com.renbevan.onebaby.net.bean.response.ChangeUserInResponse;

/**
 * 完善或编辑用户信息
 */
public class PersonalinfoActivity extends Activity implements View.OnClickListener {

    /**
     * Tag for the error logged when an edit result cannot be applied in onActivityResult.
     */
    private String           logTag      = "PersonalinfoActivity";

    /**
     * currentEditText is set by onClick just before TextEditActivity is launched, so
     * onActivityResult knows which view receives the returned text; it stays null until a text row
     * is first clicked.
     */
    private TextView         currentEditText, titleText;           // 当前正在编辑的TextView

    /**
     * Request code for TextEditActivity; onActivityResult matches it with the literal 17, so the
     * two must change together.
     */
    private final int        requestCode = 17;                     // 请求码

    AvatarImageView          avatarView;

    TextView                 sexText, educationText;               // 性别，文化程度

    private EditText         mobileEdit, nameEdit, idnoEdit;       // 手机号码，姓名，身份证

    private TextView         nicknameText, addrText, professionText; // 昵称，现居住地

    private RelativeLayout   avatarRow, nicknameRow, addrRow, educationRow, professionRow;

    private ImageView        backButton, iconRow1, iconRow2, iconRow3, iconRow4, iconRow5;

    /**
     * Rebuilt each time the education or sex picker opens and read by the pick callbacks at
     * selection time, so the chosen index refers to the list of the picker opened last.
     */
    ArrayList<String>        pickerItems = null;                   // 选择器中子项

    private com.bigkoo.pickerview.a_2 optionsPicker;                    // 选择器控件

    /**
     * Holds the picture name from the session after loading, or the local cropped file path set by
     * AvatarCropCallback; submitUserInfo attaches it as a file when it is non-empty.
     */
    String                   picPath;                              // 头像路径

    /**
     * Read once in onCreate; if it is null, showUserInfo shows a toast and finishes.
     */
    LoginResponse            loginUser;                            // 登录用户
    
    LoadingDialog            loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968619);

        // Must run before initViews, because initViews chooses listeners by this user's type code.
        loginUser = SessionManager.getLoginUser(this);

        initViews();
        showUserInfo();

    }

    private void showUserInfo() {
        if (loginUser == null) {
            Toast.makeText(this, "加载用户信息失败", Toast.LENGTH_LONG).show();
            finish();
        } else {
            // With a picture name, FinalBitmap loads it into avatarView and picPath is seeded with
            // it; otherwise a default image is shown and picPath stays null.
            if (!TextUtils.isEmpty(loginUser.getPicName().trim())) {
                FinalBitmap fitim = FinalBitmap.create(this);// 初始化FinalBitmap模块
                picPath = loginUser.getPicName();//若头像不为空设置用户头像图片路径
                Log.i("", "头像路径" + picPath);
                fitim.display(avatarView, loginUser.getPicName());
            } else {
                avatarView.setImageResource(2130903059);
            }

            nicknameText.setText(loginUser.getNickname());//用户昵称

            nameEdit.setText(loginUser.getUserName());//用户姓名
            //用户性别
            if ("0".equals(loginUser.getSexFlag())) {
                sexText.setText("男");
            } else {
                sexText.setText("女");
            }
            //用户身份证号码
            String idno = loginUser.getIdno();
            // Masks the ID number by keeping the first and last four characters with eight
            // asterisks between, or ten for an 18-character number. For example, an 18-character
            // number displays as 4 + 10 + 4 = 18 characters and a 15-character one as 4 + 8 + 4 =
            // 16.
            int length = idno.length();
            Log.i("idno", "idno length = " + length);
            String startStr = idno.substring(0, 4);
            String templeStr = "********";//中间部分用*号遮盖，18位身份证号再多加两个*号
            if(length == 18){
            	templeStr = new StringBuilder().append(templeStr).append("**").toString();
            }
            String endStr = idno.substring(length - 4, length);//身份证号码后4位
            idnoEdit.setText(startStr + templeStr + endStr);// 显示身份证号码
            // 住址
            addrText.setText(loginUser.getAddr());
            // 电话
            mobileEdit.setText(loginUser.getMobile());
            // 文化程度
            educationText.setText(loginUser.getEducation());
            // 职业
            professionText.setText(loginUser.getProfession());

            // Clears the layout hint when education is empty, so the view shows nothing at all.
            if (loginUser.getEducation() == null || loginUser.getEducation().trim().equals("")) {
                educationText.setHint("");
            }

            if (loginUser.getProfession() == null || loginUser.getProfession().trim().equals("")) {
                professionText.setHint("");
            }
        }
    }

    private void submitUserInfo() {
        // Without a network only a toast appears: nothing is sent and the session is not updated.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
        } else {

            AnimationUtils.loadAnimation(this, 2131034136);
            // The trimmed view values are also handed to the callback, so the session ends up
            // holding exactly what was sent.
            String address = addrText.getText().toString().trim();
            String nickname = nicknameText.getText().toString().trim();
            String education = educationText.getText().toString().trim();
            String profession = professionText.getText().toString().trim();
            // 性别: 选了"男"为 0, 由"男"改成"女"为 1, 其余照原值送回
            String sexflag = "男".equals(sexText.getText().toString()) ? "0" : "0".equals(loginUser.getSexFlag()) ? "1" : loginUser.getSexFlag();

            // The message number and page code identify this update to the server; the request
            // header also carries the user's identifying codes from the session.
            Header header = new Header();
            header.setMsgNo(Header.MessageNo.userManagerInfo);

            RequestHeader requestHeader = new RequestHeader();
            requestHeader.setPageCode(RequestHeader.PageCode.userInfo);
            requestHeader.setParentCode(loginUser.getParentCode());
            requestHeader.setUserId(loginUser.getUserId());
            requestHeader.setNhfpcCode(loginUser.getNhfpcCode());
            requestHeader.setHomeinstCode(loginUser.getHomeinstCode());

            Request request = new Request(header, requestHeader);
            UserInfoChangeRequest updateUserInfo = new UserInfoChangeRequest();
            // Empty fields are left unset in the request rather than sent as empty strings, while
            // the sex flag, the user type code and opflag "1" are always set.
            if (!TextUtils.isEmpty(address))
                updateUserInfo.setAddr(address);
            if (!TextUtils.isEmpty(nickname))
                updateUserInfo.setNickname(nickname);
            if (!TextUtils.isEmpty(education))
                updateUserInfo.setEducation(education);
            if (!TextUtils.isEmpty(profession))
                updateUserInfo.setProfession(profession);
            updateUserInfo.setSexflag(sexflag);
            updateUserInfo.setUsertypecode(loginUser.getUserTypeCode());
            updateUserInfo.setOpflag("1");
            request.setDeal(updateUserInfo);

            Gson gson = new Gson();
            String json = gson.toJson(request);
            Log.i("", json);

            // The form body holds the whole request as JSON under "ebData", plus the avatar under
            // "picname" when picPath is set.
            AjaxParams params = new AjaxParams();
            Log.i("", "头像路径:" + picPath);
            params.put("ebData", json);
            if (!TextUtils.isEmpty(picPath)) {
                // If the file does not exist, the exception is swallowed and the form is sent
                // without a picture.
                try {
                    params.put("picname", new File(picPath)); // 二进制文件类型
                } catch (FileNotFoundException e) {
                }
            }
            String url = "http://api.example/mobile/userManager.do?upInfo";

            // The callback keeps the submitted values so that its onDeal can write them into the
            // session once the server replies.
            HttpClient.post(url, params, new UserInfoSubmitCallback(PersonalinfoActivity.this, nickname, address, profession, education, sexflag));
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(2131493110);
        titleText.setText(2131099716);
        
        loadingDialog = LoadingDialog.create(this);

        backButton = (ImageView) findViewById(2131493091);

        nicknameText = (TextView) findViewById(2131493098);

        nameEdit = (EditText) findViewById(2131493100);

        avatarRow = (RelativeLayout) findViewById(2131493093);

        avatarView = (AvatarImageView) findViewById(2131493094);

        sexText = (TextView) findViewById(2131493102);

        idnoEdit = (EditText) findViewById(2131493103);

        addrText = (TextView) findViewById(2131493082);

        mobileEdit = (EditText) findViewById(2131493085);

        educationText = (TextView) findViewById(2131493088);

        professionText = (TextView) findViewById(2131493090);

        avatarRow = (RelativeLayout) findViewById(2131493093);

        nicknameRow = (RelativeLayout) findViewById(2131493097);

        addrRow = (RelativeLayout) findViewById(2131492996);

        educationRow = (RelativeLayout) findViewById(2131493086);

        professionRow = (RelativeLayout) findViewById(2131493089);

        // Only type codes "5002" and "5003" are handled. "5002" hides the five row icons and
        // registers no row listeners, while "5003" makes the avatar, nickname, address, education
        // and profession rows and the sex text clickable; any other code gets neither.
        if (loginUser != null) {
            if (loginUser.getUserTypeCode().equals("5002")) {
                iconRow1 = (ImageView) findViewById(2131493096);
                iconRow2 = (ImageView) findViewById(2131493099);
                iconRow3 = (ImageView) findViewById(2131493104);
                iconRow4 = (ImageView) findViewById(2131493105);
                iconRow5 = (ImageView) findViewById(2131493106);

                iconRow1.setVisibility(View.GONE);
                iconRow2.setVisibility(View.GONE);
                iconRow3.setVisibility(View.GONE);
                iconRow4.setVisibility(View.GONE);
                iconRow5.setVisibility(View.GONE);
            } else if (loginUser.getUserTypeCode().equals("5003")) {
                avatarRow.setOnClickListener(this);
                nicknameRow.setOnClickListener(this);
                addrRow.setOnClickListener(this);
                educationRow.setOnClickListener(this);
                professionRow.setOnClickListener(this);
                sexText.setOnClickListener(this);
            }
        }
        // The back button listener is set for every user type.
        backButton.setOnClickListener(this);
        // One picker is created here and reused by both the education and the sex rows; only the
        // item list and the callback change with each opening.
        optionsPicker = new com.bigkoo.pickerview.a_2<String>(this);
        // After cropping, the new local path replaces picPath so the next submit uploads it.
        avatarView.setAfterCropListener(new AvatarCropCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // avatarView sees every result first, so camera, gallery and crop results reach it
        // whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarView != null)
            avatarView.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 17:
                // Writes the editor's "output" extra into the view chosen in onClick; if the
                // editor returns without data, the resulting NullPointerException is caught and
                // logged and the view keeps its text.
                try {
                    currentEditText.setText(data.getStringExtra("output"));
                } catch (Exception e) {
                    Log.e(logTag, e.toString());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first and then submits, and only for "5003" users.
        super.onBackPressed();
        if (loginUser != null && loginUser.getUserTypeCode().equals("5003")) {
            submitUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        Intent i1 = null;
        switch (v.getId()) {
            // The back button submits for any user type, unlike onBackPressed, and then finishes.
            case 2131493091://返回按钮
                submitUserInfo();
                finish();
                break;
            // The camera and gallery buttons of this dialog close it and call avatarView.pick with
            // true and false respectively.
            case 2131493093://头像
                avatarView.prepareAvatarDialog();
                final AvatarDialog avatarDialog = avatarView.getAvatarDialog();
                if (avatarDialog != null)
                    avatarDialog.show();
                avatarDialog.setCancelable(true);

                avatarDialog.setOnCameraClickListener(new AvatarCameraCallback(PersonalinfoActivity.this, avatarDialog));

                avatarDialog.setOnGalleryClickListener(new AvatarGalleryCallback(PersonalinfoActivity.this, avatarDialog));
                break;
            case 2131492996://居住地
                // Each text row sets currentEditText and passes its current trimmed text as
                // "input", with a maximum length of 25 for the address, 8 for the nickname and 10
                // for the profession.
                currentEditText = addrText;
                i1 = new Intent(this, TextEditActivity.class);
                i1.putExtra("input", currentEditText.getText().toString().trim());
                i1.putExtra("limit_input_length", 25);
                startActivityForResult(i1, requestCode);
                break;
            case 2131493097://昵称
                currentEditText = nicknameText;
                i1 = new Intent(this, TextEditActivity.class);
                i1.putExtra("input", currentEditText.getText().toString().trim());
                i1.putExtra("limit_input_length", 8);
                startActivityForResult(i1, requestCode);
                break;
            case 2131493086://文化程度
                // Choices are listed in the index order that EducationPickCallback reads; for
                // example, index 5 selects 本科.
                pickerItems = new ArrayList<String>();
                pickerItems.add("无");
                pickerItems.add("小学");
                pickerItems.add("初中");
                pickerItems.add("中专/高中/中技");
                pickerItems.add("专科");
                pickerItems.add("本科");
                pickerItems.add("硕士研究生");
                pickerItems.add("博士");
                pickerItems.add("博士后");
                // The keyboard is hidden before the picker is used, and the pick callback is
                // registered after the item list is set.
                KeyboardUtils.hideKeyboard(v);
                optionsPicker.a(pickerItems);
                optionsPicker.a(false);
                optionsPicker.d();
                optionsPicker.a(new EducationPickCallback(PersonalinfoActivity.this));
                break;
            case 2131493089:// 职业
                currentEditText = professionText;
                i1 = new Intent(this, TextEditActivity.class);
                i1.putExtra("input", currentEditText.getText().toString().trim());
                i1.putExtra("limit_input_length", 10);
                startActivityForResult(i1, requestCode);
                break;
            case 2131493102: // 性别选择
                // Index 0 is 男 and index 1 is 女; choosing 男 makes submitUserInfo send "0".
                pickerItems = new ArrayList<String>();
                pickerItems.add("男");
                pickerItems.add("女");
                KeyboardUtils.hideKeyboard(v);
                optionsPicker.a(pickerItems);
                optionsPicker.a(false);
                optionsPicker.d();
                optionsPicker.a(new SexPickCallback(PersonalinfoActivity.this));
                break;
        }
    }


    /** 资料已保存: 会话随之更新(新头像用服务端给的地址) */
    static class UserInfoSubmitCallback extends LoadingCallBack<ChangeUserInResponse> {
        private final PersonalinfoActivity host;
        private final String nickname, addr, profession, education, sexflag;

        UserInfoSubmitCallback(PersonalinfoActivity host, String nickname, String addr, String profession, String education, String sexflag) {
            // Built with the application context, so the toast does not rely on the activity,
            // which onBackPressed may already have finished.
            super(host.getApplicationContext(), null, new TypeToken<Response<ChangeUserInResponse>>() {
            }.getType());
            this.host = host;
            this.nickname = nickname;
            this.addr = addr;
            this.profession = profession;
            this.education = education;
            this.sexflag = sexflag;
        }

        /**
         * Reloads the session user instead of using loginUser and applies the captured values,
         * including empty strings that the request itself left out. It replaces the picture name
         * only when the server returns a non-empty one, then saves.
         */
        @Override
        protected void onDeal(ResponseHeader msgHeader, ChangeUserInResponse deal) {
            LoginResponse user = SessionManager.getLoginUser(host);
            user.setNickname(nickname);
            user.setAddr(addr);
            user.setProfession(profession);
            user.setEducation(education);
            user.setSexFlag(sexflag);
            if (deal != null && !TextUtils.isEmpty(deal.getPicname())) {
                user.setPicName(deal.getPicname());
            }
            SessionManager.save(host, user);
            Toast.makeText(context, "个人资料已保存", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the cropped image's path in host.picPath.
     */
    static class AvatarCropCallback implements AvatarImageView.AfterCropListener {
        private final PersonalinfoActivity host;

        AvatarCropCallback(PersonalinfoActivity host) {
            this.host = host;
        }

        @Override
        public void afterCrop(String path) {
            host.picPath = path;
        }
    }

    static class AvatarCameraCallback implements View.OnClickListener {
        private final PersonalinfoActivity host;
        private final AvatarDialog dialog;

        AvatarCameraCallback(PersonalinfoActivity host, AvatarDialog dialog) {
            this.host = host;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The camera button calls pick(true); AvatarGalleryCallback below calls pick(false).
            host.avatarView.pick(true);
        }
    }

    static class AvatarGalleryCallback implements View.OnClickListener {
        private final PersonalinfoActivity host;
        private final AvatarDialog dialog;

        AvatarGalleryCallback(PersonalinfoActivity host, AvatarDialog dialog) {
            this.host = host;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            host.avatarView.pick(false);
        }
    }

    static class EducationPickCallback implements com.bigkoo.pickerview.b_2 {
        private final PersonalinfoActivity host;

        EducationPickCallback(PersonalinfoActivity host) {
            this.host = host;
        }

        @Override
        public void a(int options1, int option2, int options3) {
            // Shows the item at options1 of the host's current pickerItems; the other two indices
            // are ignored.
            host.educationText.setText(host.pickerItems.get(options1));
        }
    }

    static class SexPickCallback implements com.bigkoo.pickerview.b_2 {
        private final PersonalinfoActivity host;

        SexPickCallback(PersonalinfoActivity host) {
            this.host = host;
        }

        @Override
        public void a(int options1, int option2, int options3) {
            // Same lookup as the education callback; index 0 gives 男 and index 1 gives 女.
            host.sexText.setText(host.pickerItems.get(options1));
        }
    }
}
