/*
 * Shows an about page: on creation it reads the stored login bean, derives user and role
 * identifiers, shows the app version, and requests about content from the server while a loading
 * dialog is up. The reply arrives through mHandler, which closes the dialogs and keeps the result
 * in mAboutBean. The introduction, contact and disclaimer rows depend on that bean. Until a reply
 * with a bean arrives, the introduction and contact rows do nothing and the disclaimer row shows a
 * network error toast. The feedback row opens its screen regardless.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.my_mine.AboutBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.popupwindow_callme;

import java.util.HashMap;

/**
 *  关于界面
 */
public class MyAboutActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    @Bind(R.id.ll_show_me)
    LinearLayout showMe;
    @Bind(R.id.ll_opinion)
    LinearLayout llOpinion;
    @Bind(R.id.ll_call)
    LinearLayout ll_call;
    @Bind(R.id.ll_fack)
    LinearLayout ll_fack;
    @Bind(R.id.tv_version)
    TextView tv_version;

    private LoginBean loginBean;
    /**
     * Null until mHandler stores a 101 reply, and never cleared afterwards; onClick checks it
     * before the three rows that need server text.
     */
    private AboutBean mAboutBean;
    /**
     * Stays null until a contact tap happens with mAboutBean set, which is what keeps the popup
     * hidden before data arrives.
     */
    private popupwindow_callme callWindow;

    private String userid = "";  //	用户ID
    private String usercode = "";   //用户类型 家长：5003
    /**
     * Filled in initViews from either the parent code or the home institution code, depending on
     * usercode; stays empty when no login bean is stored.
     */
    private String rolecode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting_about_layout);
        ButterKnife.bind(this);
        // Must load before initViews, which reads the identifiers from it and keeps the
        // empty-string defaults when nothing is stored.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            // A usercode of "5003" takes rolecode from getParentcode; any other value takes
            // getHomeinstcode.
            if (usercode.equals("5003")) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }

        }
        showMe.setOnClickListener(this);
        llOpinion.setOnClickListener(this);
        ll_call.setOnClickListener(this);
        gbcontBackImg.setOnClickListener(this);
        ll_fack.setOnClickListener(this);
        String versionName = getVersion();
        if (versionName != null) {
            tv_version.setText("呱呱育儿" + " " + versionName);
        }
        // Shown before the request so that mHandler's dismissdialog closes it when a reply is
        // handled.
        showdialog(HttpDate.tHigh);
        getServerData();
    }

    private void getServerData() {
        // Without a stored login the request is still sent, with an empty token.
        HtttpVisit httpVisit = new HtttpVisit(this, true, "203101", loginBean != null ? loginBean.getToken() : "");

        // Request parameters: most are fixed zeros or constants; only userid, rolecode and
        // usertypecode come from the login, and they are empty strings when no login was stored.
        HashMap<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("imheight", new Integer(0));
        mMap.put("listnum", new Integer(1));
        mMap.put("modulenum", "01");
        mMap.put("childcode", new Integer(0));
        mMap.put("userid", userid);
        mMap.put("rolecode", rolecode);
        mMap.put("usertypecode", usercode);
        mMap.put("listflag", new Integer(0));
        mMap.put("reversal", "1");
        mMap.put("imwidth", new Integer(0));
        mMap.put("pagesize", new Integer(0));
        mMap.put("perpage", new Integer(0));
        mMap.put("nhfpccode", new Integer(0));
        mMap.put("parentcode", new Integer(0));
        // The reply is posted to mHandler rather than returned, so mAboutBean is filled
        // asynchronously after initViews finishes.
        httpVisit.GetAdoutCont(mMap, null, mHandler);
    }

    @Override
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.gbcont_back_img: {
                finish();
                Util.activity_Out(this);
                return;
            }
            case R.id.ll_show_me: {
                if (mAboutBean != null) {
                    mIntent = new Intent(this, MyAboutIntroducedActivity.class);
                    mIntent.putExtra("data", mAboutBean.getFunInfo());
                    startActivity(mIntent);
                    Util.activity_In(this);
                }
                return;
            }
            case R.id.ll_opinion: {
                mIntent = new Intent(this, MyAboutOptionActivity.class);
                startActivity(mIntent);
                Util.activity_In(this);
                return;
            }
            case R.id.ll_call: {
                if (mAboutBean != null) {
                    // A new popup is built from the current bean on each tap.
                    callWindow = new popupwindow_callme(mContext, mAboutBean);
                }
                if (callWindow != null) {
                    // Gravity 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL
                    // (1), which anchors the popup at the bottom centre of the window holding the
                    // view with id abyout.
                    callWindow.showAtLocation((View) this.mContext.findViewById(R.id.abyout), 81, 0, 0);
                }
                return;
            }
            case R.id.ll_fack: {
                mIntent = new Intent(this, MyStatementActivity.class);
                // The disclaimer screen opens only once server data exists; when the disclaimer
                // text is null the extra is omitted, so the target receives no "data".
                if (mAboutBean != null) {
                    String str = mAboutBean.getDisclaimer();
                    if (str != null) {
                        mIntent.putExtra("data", str);
                    }
                    startActivity(mIntent);
                    Util.activity_In(this);
                    return;
                }
                // Reached only when mAboutBean is still null.
                Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Both dialogs close for every message, whatever its what code, not only for 101.
            dismissupdialog();
            dismissdialog();
            switch (msg.what) {
                case 101:
                    try {
                        // A payload that is not an HttpResultBean, or whose obj is not an
                        // AboutBean, throws ClassCastException and ends in the toast; a null
                        // payload leaves mAboutBean unchanged.
                        HttpResultBean httpResultBean = (HttpResultBean) msg.obj;
                        if (httpResultBean != null) {
                            mAboutBean = (AboutBean) httpResultBean.obj;
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyAboutActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 获取当前版本号
     */
    private String getVersion() {
        // Despite its name, this holds the version name from the package info.
        String versionCode;
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            versionCode = "" + versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to "1.0" when the package lookup throws, for example with
            // NameNotFoundException.
            versionCode = "1.0";
        }
        return versionCode;
    }

}
