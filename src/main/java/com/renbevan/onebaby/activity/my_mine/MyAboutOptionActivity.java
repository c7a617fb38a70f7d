/*
 * Collects user feedback. Typing updates a character counter, and the submit label checks that the
 * trimmed text is non-empty and that a network is available, then posts the text with the stored
 * login details while an upload dialog shows. The reply reaches handler, which closes that dialog;
 * on code 103 it finishes the screen on a success code or shows the server error, and on 102 it
 * shows the error string. checkBolean must run before postOptionServer, because it is what stores
 * the trimmed text in mContent.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

/**
 * 意见反馈
 *
 */
public class MyAboutOptionActivity extends BaseActivity implements
        View.OnClickListener, TextWatcher {
    @Bind(R.id.gbcont_back_img)
    ImageView mGbcontBackImg;
    @Bind(R.id.abyout)
    LinearLayout mAbyout;
    @Bind(R.id.feedback_content)
    EditText mEditText;
    @Bind(R.id.tv_feedback_nub)
    TextView opinionIndex;
    @Bind(R.id.tv_feedback_up)
    TextView submitMenu;

    private LoginBean loginBean;

    /**
     * Trimmed feedback text, set only by checkBolean; postOptionServer sends whatever it holds.
     */
    private String mContent;

    private Handler handler = new Handler(
            new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    // Closes the dialog opened by showupdialog in postOptionServer for every
                    // message, including unknown codes.
                    dismissupdialog();
                    switch (msg.what) {
                        case 103:
                            HttpResultBean bean = (HttpResultBean) msg.obj;
                            // SUCCESS_CODE is the receiver of equals, so a null bean.code counts
                            // as a failure instead of throwing.
                            if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
                                finish();
                                Util.activity_Out(MyAboutOptionActivity.this);
                            } else {
                                toast.ToastShow(mContext, null, bean.error);
                            }
                            break;
                        case 102:
                            // For this code the payload is a plain error string rather than an
                            // HttpResultBean.
                            String error = (String) msg.obj;
                            toast.ToastShow(mContext, null, error);
                            break;
                    }
                    return false;
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting_about_opinion_layout);
        ButterKnife.bind(this);
        // Read once here; postOptionServer takes the token, user id, type code and mobile number
        // from it.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        mEditText.addTextChangedListener(this);
        mGbcontBackImg.setOnClickListener(this);
        submitMenu.setOnClickListener(this);
    }

    private boolean checkBolean() {
        // Trimming means input of only spaces, such as "   ", becomes empty and is rejected, while
        // inner spaces are kept.
        mContent = mEditText.getText().toString().trim();
        boolean isOk = true;
        if (TextUtils.isEmpty(mContent)) {
            isOk = false;
            toast.ToastShow(mContext, null, "请输入反馈内容");
        }
        return isOk;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gbcont_back_img: {
                finish();
                Util.activity_Out(this);
                return;
            }
            case R.id.tv_feedback_up: {
                // Validation runs before the network check, so empty text reports the missing
                // content even when offline.
                if (checkBolean()) {
                    if (Util.isNetworkAvailable(mContext)) {
                        postOptionServer();
                    } else {
                        toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                    }
                }
                return;
            }
        }
    }

    private void postOptionServer() {
        HtttpVisit httpVisit = new HtttpVisit(this, true, "301011", loginBean.getToken());
        // Fixed request envelope; only userid and usertypecode come from the login.
        HashMap<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("nhfpccode", new Integer(1));
        mMap.put("perpage", new Integer(0));
        mMap.put("pagesize", new Integer(0));
        mMap.put("imwidth", new Integer(0));
        mMap.put("reversal", "1");
        mMap.put("userid", loginBean.getUserid());
        mMap.put("childcode", new Integer(0));
        mMap.put("modulenum", "08");
        mMap.put("listnum", new Integer(1));
        mMap.put("usertypecode", loginBean.getUsertypecode());
        mMap.put("imheight", new Integer(0));
        mMap.put("parentcode", new Integer(0));
        // Message body: fixed syscode and opintype flags, plus the login's mobile number and the
        // trimmed text.
        HashMap<String, Object> mMap1 = new HashMap<String, Object>();
        mMap1.put("syscode", "2");
        mMap1.put("opintype", "1");
        mMap1.put("mobile", loginBean.getMobile());
        mMap1.put("content", mContent);
        // Opened just before the call, so handler's dismissupdialog has a dialog to close when the
        // reply arrives.
        showupdialog();
        httpVisit.FeedBack(mMap, mMap1, handler);
    }

    /**
     * Required by TextWatcher but left empty, along with afterTextChanged; the counter needs only
     * onTextChanged.
     */
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Counts the untrimmed text in the box, so "  hi" shows "4/500"; the label only reports
        // the length and nothing here limits it.
        opinionIndex.setText(mEditText.getText().toString().length()
                + "/500");
    }


    public void afterTextChanged(Editable s) {
    }


}
