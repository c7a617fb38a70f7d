/*
 * Lets a user whose account has more than one role pick parent or teacher and log in again under
 * that role. onCreate reads the LoginBean passed as the "data" extra, binds the three views and
 * routes their clicks to onClick. A role click sends a login request through HtttpVisit with that
 * role's user type code and saves the code under "LGCODE". The reply reaches handler, which on
 * success registers push alias and tags, stores the returned bean and login flag in PerfHelper,
 * and opens MainActivity.
 */
package com.renbevan.onebaby.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.JPushHelperUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 选择角色登陆界面
 *
 */
public class LoginChoseRoleActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.role_parent_layout)
    LinearLayout parentLayout;//家长

    @Bind(R.id.role_teacher_layout)
    LinearLayout teacherLayout;//老师

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;//返回

    /**
     * Set once in onCreate from the "data" extra and read by login for mobile and passwd, so the
     * activity expects that extra on launch; without it the log call in onCreate throws on null.
     */
    private LoginBean loginBean ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThisApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_select_role_layout);
        // Must follow setContentView so the bound ids exist in the inflated layout; it fills the
        // three @Bind fields through the generated binder.
        ButterKnife.bind(this);
        loginBean = (LoginBean) getIntent().getSerializableExtra("data");
        Log.e("--111","-->"+loginBean.toString());
        // Sets listeners on the bound fields, so it has to run after ButterKnife.bind.
        initView();
    }

    /**
     * The base-class hook has no body here; view setup is done by initView, called from onCreate.
     */
    @Override
    protected void initViews() {

    }

    /*
   * 初始化控件
   * */
    private void initView() {
        rightLayout.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        teacherLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back image finishes with the exit transition; each role row passes its user type
        // code to login and then stores the same code under "LGCODE".
        switch (view.getId()) {
            case R.id.circle_right_layout://返回
                finish();
                Util.activity_Out(this);
                break;
            case R.id.role_parent_layout://家长
                login("5003");
                // "LGCODE" is written whether or not login sends anything, so it is also set when
                // the no-network toast is shown.
                PerfHelper.setInfo("LGCODE", "5003");
                break;
            case R.id.role_teacher_layout://老师
                login("5002");
                PerfHelper.setInfo("LGCODE", "5002");
                break;
        }
    }

    /**
     * msg carries fixed module and paging fields with an empty userid; del1 carries the chosen
     * user type code, the mobile and already-hashed passwd taken from loginBean, and role "1".
     */
    private void login(String code) {
        HtttpVisit vist = new HtttpVisit(this, true, "301001", "");
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("modulenum", "03");
        msg.put("pagecode", "0");
        msg.put("listflag", "0");
        msg.put("listnum", 1);
        msg.put("reversal", 1);
        msg.put("taskflag", "1");
        msg.put("userid", "");
        HashMap<String, Object> del1 = new HashMap<>();
        del1.put("usertypecode", code);
        del1.put("loginname", loginBean.getMobile());
        del1.put("passwd", loginBean.getPasswd());
        del1.put("role", "1");
        // With no network only a toast appears and handler gets no message, so no progress dialog
        // is left open.
        if (Util.isNetworkAvailable(this)) {
            showupdialog();
            vist.UserLogin(msg, del1, handler);
        } else {
            toast.ToastShow(LoginChoseRoleActivity.this, null, "网络链接错误，请稍后再试");
        }
    }

    /*
    * 登陆返回
    * */
    private Handler handler = new Handler(new Handler.Callback() {
        // Every message first dismisses the dialog shown in login; 102 shows a network error and
        // 104 carries an HttpResultBean. Returning false lets Handler fall through to its own
        // handleMessage as well.
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            switch (msg.what) {
                case 102://网络链接错误
                    toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                    break;
                case 104:
                    // 用户登陆
                    HttpResultBean bean2 = (HttpResultBean) msg.obj;
                    // Only the literal "0000" counts as success; any other code shows the bean's
                    // error text and stays on this screen.
                    if ("0000".equals(bean2.code)) {

                        //注册极光
                        JPushHelperUtil.registerJPush();

                        // 请求成功
                        LoginBean lgBean = (LoginBean) bean2.obj;
                        if (HttpDate.TAG) {
                            Log.e("----登录成功--", "-->" + lgBean.toString());
                        }
                        Set<String> tage = new HashSet<>();
                        String alias ;
                        // The alias uses parentcode when it is non-null and non-empty, otherwise
                        // homeinstcode. Example: usertypecode "5003" and parentcode "P1" give
                        // "test_eb_push_5003usertypecode_P1rolecode".
                        if(lgBean.getParentcode() != null && !lgBean.getParentcode().equals("")) {
                            alias = "test_eb_push_" + lgBean.getUsertypecode() + "usertypecode_" + lgBean.getParentcode() + "rolecode";
                        } else {
                            alias = "test_eb_push_" + lgBean.getUsertypecode() + "usertypecode_" + lgBean.getHomeinstcode() + "rolecode";
                        }
                        tage.add("test_eb_push_" + "卫计委代码");
                        // The callback only logs JPush's result code, so a failed alias or tag
                        // registration does not stop the login.
                        JPushInterface.setAliasAndTags(getApplicationContext(), alias, tage, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                Log.e("gotResult",""+i);
                            }
                        });
                        // Role is set before saving so the stored bean carries "1"; the bean and
                        // the true state flag are written under the "ebaby_login_bean" and
                        // "ebaby_login_state" keys.
                        lgBean.setRole("1");
                        PerfHelper.setInfo("ebaby_login_bean", lgBean);
                        PerfHelper.setInfo("ebaby_login_state", true);
                            Intent intent = new Intent(LoginChoseRoleActivity.this, MainActivity.class);
                            startActivity(intent);
                            // This screen is finished before the enter transition runs, so back
                            // from MainActivity does not return here.
                            finish();
                            Util.activity_In(LoginChoseRoleActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, bean2.error);
                    }
                    break;
            }
            return false;
        }
    });
}
