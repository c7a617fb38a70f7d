/*
 * Runs registration by phone number. The code button checks the number and requests a verification
 * code; the reply fills the code field and starts a Timer that posts a tick to handler every
 * second. The register button checks code, password and agreement, then starts a chain in which
 * each success in handler triggers the next request: checkCode, enroll, then login. A successful
 * login sends multi-role accounts to LoginChoseRoleActivity with mobile and hashed password, and
 * otherwise stores the session and opens MainActivity. All replies and ticks pass through handler,
 * which onDestroy clears together with the timer.
 */
package com.renbevan.onebaby.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.VerCodeBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.JPushHelperUtil;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.register_html_view)//注册协议
    TextView registerView;

    /**
     * Found with findViewById in innitviews, unlike registerView, which ButterKnife binds.
     */
    private EditText enrollPhoneEdit, enrollCodeEdit, enrollPwdEdit, enrollPassEdit;
    private TextView enrollCodeView, enrollEnrollView;
    private ImageView rightLayout, enrollChoseImg;
    private RelativeLayout enrollChoseRela;

    /**
     * Agreement state, starting as agreed; enroll_chose_rela toggles it and registration only
     * proceeds while it is true.
     */
    private boolean choseflag = true;

    /**
     * Read from the inputs at click time and reused later by enroll, login and the 104 reply, so
     * those requests send the values from the last click.
     */
    private String phoneStr, yzmStr, passStr, passaginStr;

    /**
     * Seconds left in the countdown; the 60 here is replaced by the server's sendtime on each code
     * reply and drops by one per tick.
     */
    private int i = 60;
    /**
     * Tick period in milliseconds for the countdown.
     */
    private int TIME = 1000;
    /**
     * One Timer serves every countdown; once cancelled it cannot schedule again, which is why
     * timerCancelled guards the schedule call.
     */
    Timer timer = new Timer();
    /**
     * The current countdown task, replaced on each code reply and cancelled when the count reaches
     * zero.
     */
    private TimerTask task;
    private boolean timerCancelled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);
        ButterKnife.bind(this);
        innitviews();
    }

    @Override
    protected void onDestroy() {
        // The flag keeps a later code reply from scheduling on the cancelled timer, which Timer
        // rejects with an exception; clearing handler's queue drops pending ticks and replies so
        // none reach views after destroy.
        timerCancelled = true;
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    /*
   * 初始化控件
   * */
    private void innitviews() {
        rightLayout = (ImageView) findViewById(R.id.enroll_back_img);
        enrollPhoneEdit = (EditText) findViewById(R.id.enroll_edit_phone);//手机号码
        enrollCodeEdit = (EditText) findViewById(R.id.enroll_edit_yzm);//验证码
        enrollPassEdit = (EditText) findViewById(R.id.enroll_edit_pass);//登陆密码
        enrollPwdEdit = (EditText) findViewById(R.id.enroll_edit_passagin);//密码确认
        enrollCodeView = (TextView) findViewById(R.id.enroll_text_yzm);//验证码
        enrollEnrollView = (TextView) findViewById(R.id.enroll_enroll);//注册
        enrollChoseImg = (ImageView) findViewById(R.id.enroll_chose_img);//同意协议
        enrollChoseRela = (RelativeLayout) findViewById(R.id.enroll_chose_rela);//同意协议

        rightLayout.setOnClickListener(this);
        enrollCodeView.setOnClickListener(this);
        enrollEnrollView.setOnClickListener(this);
        enrollChoseRela.setOnClickListener(this);
        enrollChoseRela.setOnClickListener(this);
        // registerView comes from ButterKnife, so bind must have run before this method.
        registerView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enroll_back_img://返回
                finish();
                Util.activity_Out(this);
                break;
            case R.id.enroll_text_yzm://验证码
                // The trimmed number must pass MyUtil.isMobile before any request is sent;
                // otherwise only a toast appears.
                phoneStr = enrollPhoneEdit.getEditableText().toString().trim();
                if (!MyUtil.isMobile(phoneStr)) {
                    toast.ToastShow(RegisterActivity.this, null, "请输入正确的手机号码");
                } else {
                    getVerificationCode();
                }

                break;
            case R.id.enroll_chose_rela://同意协议
                // INVISIBLE hides the check image while keeping its layout space, so the row does
                // not shift when toggled.
                if (choseflag) {
                    choseflag = false;
                    enrollChoseImg.setVisibility(View.INVISIBLE);
                } else {
                    choseflag = true;
                    enrollChoseImg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.register_html_view://注册协议
                // WebActivity receives the page title and, under "tag", the agreement page
                // address.
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("title", "注册协议");
                intent2.putExtra("tag", "http://page.example/page/agreement.html");
                startActivity(intent2);
                Util.activity_In(RegisterActivity.this);
                break;
            case R.id.enroll_enroll://注册
                // Checks run in order and only the first failure is shown: code of exactly 6
                // characters, password of 6 to 25 characters, matching confirmation, then
                // agreement. Example: a 5-character code reports the code error even when the
                // passwords differ.
                phoneStr = enrollPhoneEdit.getEditableText().toString().trim();
                yzmStr = enrollCodeEdit.getEditableText().toString().trim();
                passStr = enrollPassEdit.getEditableText().toString().trim();
                passaginStr = enrollPwdEdit.getEditableText().toString().trim();
                if (yzmStr == null || yzmStr.length() != 6) {
                    toast.ToastShow(RegisterActivity.this, null, "请输入有效的验证码");
                } else {
                    if (passStr == null || passStr.length() < 6 || passStr.length() > 25) {
                        toast.ToastShow(RegisterActivity.this, null, "请输入有效的密码");
                    } else {
                        if (!passaginStr.equals(passStr)) {
                            toast.ToastShow(RegisterActivity.this, null, "两次密码不一致");
                        } else {
                            if (choseflag) {
                                // Starts the request chain; its reply arrives as message 103.
                                checkCode();
                            } else {
                                toast.ToastShow(RegisterActivity.this, null, "请同意润萌用户协议");
                            }
                        }
                    }
                }
                break;
        }
    }

    /*
    * 获取验证码
    * */
    private void getVerificationCode() {
        // del asks for a code of identkind "0" for the entered mobile; the reply arrives as 101,
        // or 102 on failure.
        HtttpVisit vist = new HtttpVisit(RegisterActivity.this, true, "301012", "");
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("modulenum", "03");
        msg.put("pagecode", "0");
        msg.put("listflag", "0");
        msg.put("listnum", 1);
        msg.put("reversal", 1);
        msg.put("taskflag", "1");
        msg.put("userid", "");
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("identkind", "0");
        del.put("mobile", phoneStr);
        if (Util.isNetworkAvailable(this)) {
            showupdialog();
            vist.GetVerificationCode(msg, del, handler);
        } else {
            toast.ToastShow(RegisterActivity.this, null, "网络链接错误，请稍后再试");
        }
    }

    /*
    * 倒计时及请求返回处理
    * */
    private Handler handler = new Handler() {
        // Created as a field, so it uses the looper of the thread that constructs the activity.
        // Message 1 is a countdown tick, 101 the code reply, 102 a failure carrying an error text,
        // 103 the code check, 105 registration and 104 login.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://倒计时
                    dismissupdialog();
                    // Example with sendtime "60": the first tick shows "60s重新获取" and leaves i at
                    // 59; the tick after "1s" finds i at 0, restores the label, re-enables the
                    // button and stops the task, so there are 61 ticks in all.
                    if (i > 0) {
                        enrollCodeView.setText(Integer.toString(i--) + "s重新获取");
                    } else {
                        enrollCodeView.setText("  重新发送    ");
                        enrollCodeView.setClickable(true);
                        // Only this task is cancelled; the shared timer stays usable for the next
                        // code request.
                        task.cancel();
                    }
                    break;
                case 102://网络链接错误
                    dismissupdialog();
                    HttpResultBean bean1 = (HttpResultBean) msg.obj;
                    toast.ToastShow(mContext, null, bean1.error);
                    break;
                case 101://获取验证码
                    dismissupdialog();
                    HttpResultBean bean3 = (HttpResultBean) msg.obj;
                    VerCodeBean bean = (VerCodeBean) bean3.obj;
                    // The returned identcode is written straight into the code field.
                    enrollCodeEdit.setText(bean.getIdentcode());
                    // sendtime must be a decimal integer string; anything else makes parseInt
                    // throw.
                    i = Integer.parseInt(bean.getSendtime());
                    // The code button stays disabled until the countdown reaches zero.
                    enrollCodeView.setClickable(false);
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    };
                    if (!timerCancelled) {
                        // Delay 0 makes the first tick fire at once, then one tick every TIME
                        // milliseconds.
                        timer.schedule(task, 0, TIME);
                    }
                    break;
                case 103://校验验证码
                    HttpResultBean bean2 = (HttpResultBean) msg.obj;
                    // On success the chain moves on to enroll, which shows the dialog; on failure
                    // the dialog is dismissed and the server's error is shown.
                    if (HttpDate.SUCCESS_CODE.equals(bean2.code)) {
                        enroll(); // 注册
                    } else {
                        dismissupdialog();
                        toast.ToastShow(RegisterActivity.this, null, bean2.error);
                    }
                    break;
                case 104://登录
                    dismissupdialog();
                    HttpResultBean bean4 = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(bean4.code)) {
                        //注册极光
                        JPushHelperUtil.registerJPush();

                        LoginBean loginBean = (LoginBean) bean4.obj;
                        // Role "1" sends the user to role choice; the mobile and the same prefixed
                        // MD5 password used by enroll and login are added to the bean so that
                        // screen can log in again, and the early return skips storing the session
                        // here.
                        if ("1".equals(loginBean.getRole())) {
                            //多角色，选择角色登陆
                            Intent intent1 = new Intent(RegisterActivity.this, LoginChoseRoleActivity.class);
                            loginBean.setMobile(phoneStr);
                            loginBean.setPasswd(MyUtil.getMD5("SALT_PLACEHOLDER_" + passStr));
                            intent1.putExtra("data",loginBean);
                            startActivity(intent1);
                            finish();
                            Util.activity_In(RegisterActivity.this);
                            return;
                        }
                        PerfHelper.setInfo("ebaby_login_bean", loginBean);
                        PerfHelper.setInfo("ebaby_login_state", true);
                        // Closes the login screen held in LoginActivity's static field before
                        // MainActivity opens.
                        LoginActivity.loginActivity.finish();
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        Set<String> tage = new HashSet<>();
                        String alias;
                        // The alias follows the same rule as in LoginChoseRoleActivity: parentcode
                        // when non-empty, otherwise homeinstcode.
                        if (loginBean.getParentcode() != null && !loginBean.getParentcode().equals("")) {
                            alias = "test_eb_push_" + loginBean.getUsertypecode() + "usertypecode_" + loginBean.getParentcode() + "rolecode";
                        } else {
                            alias = "test_eb_push_" + loginBean.getUsertypecode() + "usertypecode_" + loginBean.getHomeinstcode() + "rolecode";
                        }
                        tage.add("test_eb_push_" + "卫计委代码");
                        JPushInterface.setAliasAndTags(getApplicationContext(), alias, tage, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                Log.e("gotResult",""+i);
                            }
                        });
                        startActivity(intent);
                        finish();
                        Util.activity_In(RegisterActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, bean4.error);
                    }
                    break;
                case 105://注册
                    HttpResultBean bean5 = (HttpResultBean) msg.obj;
                    // A successful registration logs in at once with the same phone and password;
                    // the dialog opened by enroll stays up until the 104 or 102 reply dismisses
                    // it.
                    if (HttpDate.SUCCESS_CODE.equals(bean5.code)) {
                        login(); // 登陆
                    } else {
                        dismissupdialog();
                        toast.ToastShow(RegisterActivity.this, null, bean5.error);
                    }
                    break;
            }
        }

        ;
    };

    /*
   * 注册
   */
    private void enroll() {
        // Registration always sends user type "5003", the code the parent row uses on the role
        // screen; the password goes as an MD5 of a fixed prefix plus the entered text, together
        // with the verification code and its identkind.
        HtttpVisit vist = new HtttpVisit(RegisterActivity.this, true, "301002", "");
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 0);
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("childcode", 0);
        msg.put("modulenum", "01");
        msg.put("listnum", 1);
        msg.put("imheight", 0);
        msg.put("parentcode", 0);
        HashMap<String, Object> del1 = new HashMap<String, Object>();
        del1.put("usertypecode", "5003");
        del1.put("mobile", phoneStr);//手机号码
        del1.put("passwd", MyUtil.getMD5("SALT_PLACEHOLDER_" + passStr));//用户密码
        del1.put("usersource", "1");//注册来源
        del1.put("identcode", yzmStr);
        del1.put("identkind", "0");
        if (Util.isNetworkAvailable(this)) {
            showupdialog();
            vist.UserRegistration(msg, del1, handler);
        } else {
            toast.ToastShow(RegisterActivity.this, null, "网络链接错误，请稍后再试");
        }

    }

    /*
 * 登陆方法
 * */
    private void login() {
        // Sends only loginname and the hashed passwd, with no user type code, and neither checks
        // the network nor shows a dialog, relying on the one left open by enroll; the reply
        // arrives as 104.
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
        del1.put("loginname", phoneStr);
        del1.put("passwd", MyUtil.getMD5("SALT_PLACEHOLDER_" + passStr));
        vist.UserLogin(msg, del1, handler);
    }

    /*
    * 校验验证码
    * */
    private void checkCode() {
        // Sends mobile, code and identkind "0", matching the fields of the code request, without
        // showing a dialog; the reply arrives as 103.
        HtttpVisit vist = new HtttpVisit(RegisterActivity.this, true, "301013", "");
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("modulenum", "03");
        msg.put("pagecode", "0");
        msg.put("listflag", "0");
        msg.put("listnum", 1);
        msg.put("reversal", 1);
        msg.put("taskflag", "1");
        msg.put("userid", "");
        HashMap<String, Object> del1 = new HashMap<String, Object>();
        del1.put("mobile", phoneStr);
        del1.put("identcode", yzmStr);
        del1.put("identkind", "0");
        if (Util.isNetworkAvailable(this)) {
            vist.VerificationPhone(msg, del1, handler);
        } else {
            toast.ToastShow(RegisterActivity.this, null, "网络链接错误，请稍后再试");
        }
    }
}
