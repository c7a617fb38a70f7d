/*
 * Shows a system proof page in a WebView. initViews reads the login fields, sets the title, hides
 * the retry layout, shows a loading dialog and calls getServerProveData. That method posts a
 * runnable on handler with a 2000 ms delay. The runnable builds a "203105" request, passes it to
 * HtttpVisit.MyProve and loads a page whose query carries the string from getMyJson. The handler
 * callback only closes both dialogs. onDestroy drops the pending runnable so it cannot run after
 * the activity is gone.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;

public class MyProveActivity extends BaseActivity {

    @Bind(R.id.circle_right_layout)
    ImageView gbcontBackImg;
    @Bind(R.id.enroll_webView)
    WebView webShow;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private String userid = "";
    private String usercode = "";
    private String rolecode = "";
    private LoginBean loginBean;
    /**
     * Sent as the perpage value; nothing in this class changes it from 1.
     */
    private int perpage = 1;
    //自定义Handler对象
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            dismissdialog();
            dismissupdialog();
            switch (msg.what) {
                default:
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_layout);
        ButterKnife.bind(this);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();

    }

    @Override
    protected void initViews() {

        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            // A user type code equal to "5003" takes parentcode as rolecode, and every other type
            // takes homeinstcode.
            if (usercode.equals("5003")) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }
        tvTitle.setText("系统证明");

        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);

        // Tapping the layout hides it again, shows the update dialog and repeats the same delayed
        // request.
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getServerProveData();
            }
        });

        // The dialog is shown before the delay starts, so it covers the 2000 ms wait and the page
        // load.
        showdialog(HttpDate.tHigh);
        getServerProveData();
    }

    private void getServerProveData() {

        // The runnable runs on the handler's main-thread looper, so loadUrl is called on the UI
        // thread, which WebView requires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a login record, both dialogs are closed and neither the request nor the
                // page load happens.
                if (loginBean == null) {
                    dismissdialog();
                    dismissupdialog();
                    return;
                }
                HtttpVisit vist = new HtttpVisit(MyProveActivity.this, true, "203105", loginBean.getToken());
                HashMap<String, Object> msg = new HashMap<String, Object>();
                msg.put("imheight", 0);
                msg.put("listnum", 1);
                msg.put("modulenum", "01");
                msg.put("childcode", 0);
                msg.put("userid", userid);
                msg.put("rolecode", rolecode);
                msg.put("usertypecode", usercode);
                msg.put("listflag", 0);
                msg.put("reversal", "1");
                msg.put("imwidth", 0);
                msg.put("pagesize", 0);
                msg.put("perpage", perpage);
                msg.put("nhfpccode", 0);
                msg.put("parentcode", 0);
                vist.MyProve(msg, null, handler);
                // The returned string is appended as the ebData query value as it is, with no
                // encoding applied in this class.
                String url = vist.getMyJson();
                webShow.loadUrl("http://app.example/mobile/userinfo.do?203105&ebData=" + url);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed runnable if it has not run yet, so it cannot touch webShow after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.circle_right_layout)
    public void onClick() {
        finish();
        Util.activity_Out(this);
    }
}
