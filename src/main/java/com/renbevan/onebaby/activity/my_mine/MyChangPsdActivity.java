/*
 * Lets the signed-in user change the password. onCreate sets the layout, binds views, loads the
 * stored login bean and derives the user id, type code and role code in initViews. It also
 * registers the activity with the application so it can be finished in bulk. Tapping confirm runs
 * isCheck, which reads, validates and stores the three fields, and only if that passes does
 * postChangPSD hash the old and new passwords and send them with the token. mHandler then either
 * sends the user to the login screen and closes registered activities, or shows the server's error
 * text.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.login.LoginActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;

/**
 * @Des :我的安全修改密码
 */

public class MyChangPsdActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    @Bind(R.id.ed_ypwd)
    EditText edYpwd;
    @Bind(R.id.rd_xpwd)
    EditText rdXpwd;
    @Bind(R.id.ed_qpwd)
    EditText edQpwd;
    @Bind(R.id.btn_ok)
    TextView btnOk;

    private LoginBean loginBean;

    private String userid = "";
    private String usercode = "";
    private String rolecode = "";

    /**
     * Filled by isCheck and read by postChangPSD, so they are only current after a successful
     * check.
     */
    private String mypwd, mxpwd, mqpwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting_safety_alterpwd_layout);
        ButterKnife.bind(this);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        // initViews relies on loginBean having been loaded on the line before.
        initViews();
        //加入管理
        ThisApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            // A manager type code takes the parent code as role code; any other takes the home
            // institution code.
            if (usercode.equals(Constants.MANAGER_USER_CODE)) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }

    }

    @OnClick({R.id.gbcont_back_img, R.id.btn_ok})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.gbcont_back_img:
                finish();
                Util.activity_Out(this);
                break;

            case R.id.btn_ok:

                if(isCheck()){
                    postChangPSD();
                }

                break;
        }

    }

    /**
     * 修改密码
     */
    private void postChangPSD() {
        // Paired with dismissupdialog at the top of mHandler.
        showupdialog();
        // Without a stored login an empty token is sent instead of failing.
        HtttpVisit h = new HtttpVisit(MyChangPsdActivity.this, true, "301005", loginBean != null ? loginBean.getToken() : "");

        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("imheight", 0);
        param.put("listnum", 1);
        param.put("modulenum", "01");
        param.put("childcode", 0);
        param.put("userid", userid);
        param.put("rolecode", rolecode);
        param.put("usertypecode", usercode);
        param.put("listflag", 0);
        param.put("reversal", "1");
        param.put("imwidth", 0);
        param.put("pagesize", 0);
        param.put("perpage", 0);
        param.put("nhfpccode", 0);
        param.put("parentcode", 0);


        HashMap<String, Object> data = new HashMap<String, Object>();
        // Each password is MD5-hashed after a fixed prefix is put in front of it, so the request
        // carries digests rather than the typed text.
        data.put("oldpasswd", MyUtil.getMD5("SALT_PLACEHOLDER_" + mypwd));
        // The confirmation field is sent as the new password; isCheck has already required it to
        // equal the new-password field.
        data.put("newpasswd", MyUtil.getMD5("SALT_PLACEHOLDER_" + mqpwd));
        h.SafetyPassword(param,data, mHandler);
    }

    /**
     * 检查填写数据
     *
     * @return 填写数据是否有效
     */
    private Boolean isCheck() {

        // The rules run in order and only the first failure is toasted: a blank current password,
        // then a new password shorter than six characters after trimming, then a confirmation that
        // differs. For example, current "abc" with new "12345" stops at the second rule.
        Boolean is = true;
        mypwd = edYpwd.getText().toString().trim();
        mxpwd = rdXpwd.getText().toString().trim();
        mqpwd = edQpwd.getText().toString().trim();

        if (mypwd == null || mypwd.equals("")) {
            showShortToast("当前密码不能为空");
            is = false;
        } else if (mxpwd == null || mxpwd.equals("") || mxpwd.length() < 6) {
            showShortToast("新密码密码不能为空并且不能小于6位");
            is = false;
        } else if (mqpwd == null || mqpwd.equals("") || !mqpwd.equals(mxpwd)) {
            showShortToast("确认密码不正确");
            is = false;
        }


        return is;
    }

    /**
     * 处理服务器返回信息
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // The progress dialog is closed for every reply before its code is inspected.
            dismissupdialog();

            switch (msg.what) {
                case 101:

                    HttpResultBean resultBean = (HttpResultBean) msg.obj;

                    if (resultBean != null) {
                        // Only the success code logs the user out; any other code in a 101 reply
                        // shows the server's error text.
                        if (HttpDate.SUCCESS_CODE.equals(resultBean.code)) {
                            showShortToast("修改成功，请重新登录");
                            // The login screen is started first, then this activity and every
                            // activity registered with the application are finished.
                            Intent i = new Intent(MyChangPsdActivity.this, LoginActivity.class);
                            startActivity(i);
                            MyChangPsdActivity.this.finish();
                            ThisApplication.getInstance().finishAllActivity();

                        } else {
                            Util.Toasts(resultBean.error, MyChangPsdActivity.this);
                        }
                    }
                    break;

                // A 102 message is treated as a failure and only shows the error text carried in
                // its bean.
                case 102:

                    HttpResultBean beans = (HttpResultBean) msg.obj;

                    if (beans != null) {
                        Util.Toasts(beans.error, MyChangPsdActivity.this);
                    }

                    break;
            }

            return false;
        }
    });


}
