/*
 * Links another phone number to the logged-in account through SMS verification. The get-code
 * button validates the number, rejects the account's own mobile and sends a code request. The OK
 * button sends the entered number and a six-character code for verification. Both requests report
 * back through one Handler on the main thread. That Handler also drives a once-per-second
 * countdown that keeps the get-code button unclickable, fed by TimerTasks on a shared Timer. On a
 * successful verification it opens the next screen with the verified number.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 关联列表添加
 */

public class MyRecordRelevancesBabyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ed_phone)
    EditText editPhone;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.tv_getcode)
    TextView TvCode;
    /**
     * Seconds left in the countdown. Each tick shows the current value and then decrements it, so
     * the label runs from "60s" down to "1s" before the resend text appears.
     */
    private int i = 60;
    /**
     * Countdown tick period in milliseconds, passed to Timer.schedule.
     */
    private int TIME = 1000;
    private boolean smstag = false;
    /**
     * Number most recently read from the phone field; after a successful verification it is passed
     * on as the "data" extra.
     */
    private String myPhone = "";
    /**
     * One shared Timer serves every countdown; between sends only its tasks are cancelled, so later
     * sends can schedule on it again. The Timer itself is cancelled when the screen is destroyed.
     */
    Timer mTimer = new Timer();
    private TimerTask task;
    /**
     * Set in onDestroy so that a send result handled afterwards does not schedule on the cancelled
     * Timer, where schedule would throw IllegalStateException.
     */
    private boolean timerCancelled;
    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord_add_relevance_layout);
        ButterKnife.bind(this);
        // The stored login supplies the account mobile compared against the entered number and the
        // token sent with both requests.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        // The flag is set and the timer and queued messages are cleared so no late tick or reply
        // updates views after the screen is gone.
        timerCancelled = true;
        mTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.gbcont_back_img, R.id.tv_getcode, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gbcont_back_img: //返回
                finish();
                Util.activity_Out(MyRecordRelevancesBabyActivity.this);
                break;
            case R.id.tv_getcode:
                myPhone = editPhone.getText().toString().trim();
                if (!MyUtil.isMobile(myPhone)) {
                    showShortToast("请输入有效的手机号码");
                } else {
                    // Linking requires a different number from the logged-in account's own mobile.
                    if (loginBean.getMobile().equals(myPhone)) {
                        showShortToast("不能输入同一手机号码");
                    } else {
                        // The progress dialog shown here is dismissed by the Handler when any
                        // message arrives.
                        showupdialog();
                        getCodeServer(myPhone);
                    }
                }

                break;
            case R.id.btn_ok:
                myPhone = editPhone.getText().toString().trim();
                String yzmcode = edCode.getEditableText().toString().trim();
                // Only the length is enforced, and it must be exactly 6. For example, "12345" gets
                // the format-error toast and no request is sent.
                if (yzmcode == null || edCode.length() != 6) {
                    toast.ToastShow(mContext, null, "验证码格式错误");
                } else {
                    postCodeVerify(myPhone, yzmcode);
                }
                break;
        }

    }

    /**
     * 发送验证码服务器验证
     *
     * @param phone
     * @param code
     */
    private void postCodeVerify(String phone, String code) {
        // Uses the same request envelope as getCodeServer, but with a different code string and
        // with the entered code added to the payload.
        HtttpVisit vist = new HtttpVisit(this, true, "301013", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("modulenum", "03");
        msg.put("pagecode", "0");
        msg.put("listflag", "0");
        msg.put("listnum", 1);
        msg.put("reversal", 1);
        msg.put("taskflag", "1");
        msg.put("userid", "");
        HashMap<String, Object> deal = new HashMap<>();
        deal.put("identkind", "3");
        deal.put("mobile", phone);
        deal.put("identcode", code);
        vist.VerificationPhone(msg, deal, handler);

    }

    /***
     * 发送验证码
     *
     * @param phone
     */
    private void getCodeServer(String phone) {
        HtttpVisit httpVisit = new HtttpVisit(this, true, "301012", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("modulenum", "03");
        msg.put("pagecode", "0");
        msg.put("listflag", "0");
        msg.put("listnum", 1);
        msg.put("reversal", 1);
        msg.put("taskflag", "1");
        msg.put("userid", "");
        HashMap<String, Object> deal = new HashMap<>();
        deal.put("identkind", "3");
        deal.put("mobile", phone);
        httpVisit.GetVerificationCode(msg, deal, handler);

    }


    /**
     * Created as a field initializer, so it is tied to the looper of the thread that builds the
     * activity. Timer ticks post what=1 here so that label changes happen on that thread. Every
     * message first dismisses both dialogs, including each countdown tick.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissdialog();
            dismissupdialog();
            HttpResultBean resultBean;
            switch (msg.what) {
                case 1: // 倒计时
                    if (i > 0) {
                        // With i = 60 the label reads "60s重新获取" and i becomes 59. Sixty ticks
                        // later i is 0, and that tick takes the branch below.
                        TvCode.setText(Integer.toString(i--) + "s重新获取");
                    } else {
                        TvCode.setText("  重新发送    ");
                        TvCode.setClickable(true);
                        // Only this task is cancelled; the shared Timer stays usable for the next
                        // send.
                        task.cancel();
                    }
                    break;

                case 101: //发送验证码

                    resultBean = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(resultBean.code)) {
                        showShortToast("已经发送验证码");
                        // 每次发送后重新开始倒计时，倒计时期间不可再次获取
                        i = 60;
                        TvCode.setClickable(false);
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = Message.obtain();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        };
                        if (!timerCancelled) {
                            // A zero delay makes the first tick fire immediately, so "60s" shows
                            // at once.
                            mTimer.schedule(task, 0, TIME);
                        }
                    } else {
                        Util.Toasts(resultBean.error, MyRecordRelevancesBabyActivity.this);
                    }
                    break;
                case 102: //发送失败
                    resultBean = (HttpResultBean) msg.obj;
                    Util.Toasts(resultBean.error, MyRecordRelevancesBabyActivity.this);
                    break;
                case 103: //验证返回

                    resultBean = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(resultBean.code)) {
                        // myPhone was refreshed from the field when OK was tapped, so the extra
                        // carries the number that was just verified.
                        Intent intent = new Intent(MyRecordRelevancesBabyActivity.this, MyRecordRelevanceBabyActivity.class);
                        intent.putExtra("data", myPhone);
                        startActivity(intent);
                        Util.activity_In(mContext);
                    } else {
                        Util.Toasts(resultBean.error, MyRecordRelevancesBabyActivity.this);
                    }
                    break;
            }
        }

        ;
    };
}
