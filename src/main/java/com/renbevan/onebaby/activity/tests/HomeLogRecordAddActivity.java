/*
 * Adds a growth record. The user types a height and a weight, picks a date through MyUtil.MyTime,
 * and presses confirm, which validates the form and then submits it through HtttpVisit. Check
 * reads the three inputs into medHeight, medWidth and medTime, and getData then puts those fields
 * into the request map, so Check has to run first. The reply comes back as a message to handler,
 * which closes the progress dialog. It then finishes the screen on code 0000 and otherwise shows
 * the server's error text.
 */
package com.renbevan.onebaby.activity.tests;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;

/**
 * 生长记录添加
 *
 */
public class HomeLogRecordAddActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_log_record_width_edit)
    EditText widthEdit;
    @Bind(R.id.home_log_record_height_edit)
    EditText heightEdit;
    @Bind(R.id.home_log_record_time_view)
    TextView timeView;
    @Bind(R.id.home_log_record_sure_view)
    TextView sureView;

    private LoginBean loginBean;
    private String medHeight;
    private String medWidth;
    private String medTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_log_record_add_layout);
        ButterKnife.bind(this);
        // The stored login supplies the token and the user and parent codes that getData sends.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        rightLayout.setOnClickListener(this);
        sureView.setOnClickListener(this);
        timeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                finish();
                Util.activity_Out(this);
                break;
            case R.id.home_log_record_time_view:
                // Date picking is left to MyUtil.MyTime with timeView as its target; Check later
                // reads timeView's text as the record date.
                MyUtil.MyTime(mContext, timeView, 0);
                break;
            case R.id.home_log_record_sure_view:
                //验证Et填写的身高和体重是否合法，如果合法，则提交数据到服务器
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the server reply. The dialog is dismissed for every message, but only what 101 is
     * acted on, and returning false also lets the Handler's own handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            switch (msg.what) {
                case 101:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    // Comparing from the literal side keeps a null code from throwing. Any other
                    // code shows bean.error and keeps the form open for another try.
                    if ("0000".equals(bean.code)) {
                        finish();
                        Util.activity_Out(HomeLogRecordAddActivity.this);
                    } else {
                        toast.ToastShow(mContext, null, bean.error);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 校验输入后提交生长记录
     */
    private void getData() {
        // When Check fails, nothing is sent and no dialog is shown; Check has already shown the
        // reason.
        if (Check()) {
            showupdialog();
            HtttpVisit vist = new HtttpVisit(mContext, true, "210004", loginBean.getToken());
            HashMap<String, Object> userinfo = new HashMap<String, Object>();
            userinfo.put("usertypecode", loginBean.getUsertypecode());
            userinfo.put("userid", loginBean.getUserid());
            userinfo.put("nhfpccode", 0);
            userinfo.put("perpage", 1);
            userinfo.put("pagesize", 0);
            userinfo.put("imwidth", 0);
            userinfo.put("reversal", "1");
            // HomeActivity.studentBean must already hold the current child, because it is
            // dereferenced here.
            userinfo.put("childcode", HomeActivity.studentBean.getChildcode());
            userinfo.put("homeinstcode", 0);
            userinfo.put("rolecode", loginBean.getParentcode());
            userinfo.put("modulenum", "10");
            userinfo.put("parentcode", loginBean.getParentcode());
            userinfo.put("listnum", 1);
            userinfo.put("imheight", 0);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("flag", "0");
            map.put("mdlflag", "1");
            // The trimmed strings stored by Check are sent as text; medWidth is the value sent
            // under weight.
            map.put("height", medHeight);
            map.put("weight", medWidth);
            map.put("firstdate", medTime);
            map.put("rangeflag", "0");
            vist.LogRecordAdd(userinfo,map, handler);
        }
    }


    /**
     * Checks height, then weight, then date, and stops at the first failure with one toast; it
     * also stores the three trimmed inputs in the fields getData sends. Example: height 75.5,
     * weight 9.25 and a chosen date give true. Height 75.555 has its point at index 2, and 2 + 3 =
     * 5 is below its length 6, so it is refused. Height 160 is outside 30 to 150.
     */
    public Boolean Check() {
        medHeight = heightEdit.getText().toString().trim();
        medWidth = widthEdit.getText().toString().trim();
        medTime = timeView.getText().toString().trim();
        Boolean falg = false;

        // Text that does not parse becomes NaN, and every comparison with NaN is false, so it
        // fails this range test like an out-of-range number.
        if (!TextUtils.isEmpty(medHeight) && parseOrNaN(medHeight) <= 150 && parseOrNaN(medHeight) >= 30) {
            if (medHeight.contains(".")) {
                int i = medHeight.indexOf(".");
                if (i + 3 < medHeight.length()) {
                    toast.ToastShow(mContext, null, "身高不太对哦");
                    return false;
                }
            }
            // Weight is accepted from 2 to 30 inclusive, with the same two-decimal limit as
            // height.
            if (!TextUtils.isEmpty(medWidth) && parseOrNaN(medWidth) <= 30 && parseOrNaN(medWidth) >= 2) {
                if (medWidth.contains(".")) {
                    int i = medWidth.indexOf(".");
                    if (i + 3 < medWidth.length()) {
                        toast.ToastShow(mContext, null, "体重不太对哦");
                        return false;
                    }
                }

                if (medTime != null && !medTime.equals("")) {
                    falg = true;
                } else {
                    falg = false;
                    toast.ToastShow(mContext, null, "请选择时间");
                }
            } else {
                falg = false;
                toast.ToastShow(mContext, null, "体重不太对哦");
            }
        } else {
            falg = false;
            toast.ToastShow(mContext, null, "身高不太对哦");
        }
        return falg;
    }

    /**
     * Turns a NumberFormatException into NaN, so Check treats bad text the same way as an
     * out-of-range value.
     */
    private static double parseOrNaN(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

}
