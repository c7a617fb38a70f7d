/*
 * Lets a logged-in user pick one of two roles and log in again as that role. The stored login
 * response from SessionManager is given the chosen user type code, and its mobile, password and
 * role are sent in a new login request. LoginCallback2 then saves the returned response to the
 * session and opens the main screen with a role extra that depends on the response's type code.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.request.LoginRequest;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.views.LoadingDialog;

import net.tsz.afinal.http.AjaxParams;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.LoadingCallBack;

public class SelectRoleActivity extends Activity implements View.OnClickListener{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role);
        initViews();
        // The session's login response is read once here. Each role click changes this same object
        // in place before sending it.
        loginResponse = SessionManager.getLoginResponse(this.getApplicationContext());
    }

    public void initViews(){
        loadingDialog = LoadingDialog.create(this);
        TextView titleView = (TextView) findViewById(R.id.tv_top_title);
        titleView.setText(R.string.title_select_role);
        View parentReport = super.findViewById(R.id.ll_parent_report);
        parentReport.setOnClickListener(this);
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        View politicalReport = super.findViewById(R.id.ll_political_report);
        politicalReport.setOnClickListener(this);

    }


    LoginResponse loginResponse;
    LoadingDialog loadingDialog;

    private void loginWithRole(LoginResponse loginResponse){
         Header header = new Header();
         header.setMsgNo(Header.MessageNo.userManagerLogin);
        RequestHeader requestHeader = new RequestHeader();
              requestHeader.setPageCode(RequestHeader.PageCode.login);
        Request request = new Request<>(header,requestHeader);
        LoginRequest loginRequest = new LoginRequest();
              // Credentials come from the stored response as they are; the user types nothing on
              // this screen.
              loginRequest.setUserName(loginResponse.getMobile());
              loginRequest.setPassword(loginResponse.getPasswd());
              loginRequest.setRole(loginResponse.getRole());
        System.out.println("response.getUserTypeCode() " + loginResponse.getUserTypeCode());
              loginRequest.setUserTypeCode(loginResponse.getUserTypeCode());
        request.setDeal(loginRequest);
        String xmlData = new Gson().toJson(request);
        AjaxParams params = new AjaxParams();
        params.put("ebData",xmlData);
        String loginUrl = "http://api.example/mobile/userManager.do?login";
        HttpClient.post(loginUrl,params,new LoginCallback2(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_parent_report:
                // The chosen code overwrites the stored object's type code before the request.
                // SessionManager.save runs only when LoginCallback2 receives the new response.
                loginResponse.setUserTypeCode("5003");
                loginWithRole(loginResponse);
                break;

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.ll_political_report:
                loginResponse.setUserTypeCode("5002");
                loginWithRole(loginResponse);
                break;

        }
    }

    final void openMainByRole(LoginResponse loginResponse){
        // The role extra follows the type code in the server's response. 5002 gives "political"
        // and keeps this screen on the back stack. 5003 gives "parent" and finishes this screen.
        // Any other code opens nothing.
        if("5002".equals(loginResponse.getUserTypeCode())){
            Intent intent1 = new Intent(this,MainActivity.class);
            intent1.putExtra("role","political");
            startActivity(intent1);
        }else if ("5003".equals(loginResponse.getUserTypeCode())){
            Intent intent1 = new Intent(this,MainActivity.class);
            intent1.putExtra("role","parent");//家长
            startActivity(intent1);
            finish();
        }

    }


    static class LoginCallback2 extends LoadingCallBack<LoginResponse> {
        private final SelectRoleActivity host;

        LoginCallback2(SelectRoleActivity host) {
            super(host, host.loadingDialog, new TypeToken<Response<LoginResponse>>() {
            }.getType());
            this.host = host;
        }

        @Override
        protected void onDeal(ResponseHeader msgHeader, LoginResponse deal) {
            // Saves the new response first, then navigates by its type code.
            SessionManager.save(host, deal);
            host.openMainByRole(deal);
        }
    }
}
