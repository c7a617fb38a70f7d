/*
 * Shows the signed-in user's message notice list. onCreate binds the views and reads the stored
 * login record. initViews then derives userid, usercode and rolecode from that record and sends
 * the list request with code "301103". Replies arrive on handler, whose callback hides the
 * progress dialog. It then either fills lvContent with a MyMessageCenterAdapter or shows the text
 * view when the reply fails or the list is empty. The adapter reports taps back through
 * setOnClick, and postData sends each change with code "301105". Both requests use the same base
 * fields and the same handler.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.my_mine.MyMessageCenterAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.my_mine.MyMsgNoticeBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMsgNoticeActivity extends BaseActivity implements MyMessageCenterAdapter.SetNewsOnClickListener {

    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;
    @Bind(R.id.lv_content)
    CustomListView lvContent;
    /**
     * Rebuilt on every successful list reply, and this activity is registered again as its click
     * listener each time.
     */
    MyMessageCenterAdapter mySrttingMessageAdapter;
    @Bind(R.id.text)
    TextView text;
    /**
     * These three fields keep their empty defaults when no login record is stored, and the
     * requests then send empty strings for them.
     */
    private String userid = "";
    private String usercode = "";
    private String rolecode = "";
    private LoginBean loginBean;
    /**
     * Holds the list from the most recent successful reply, and the adapter is built on it.
     */
    private ArrayList<MyMsgNoticeBean> bean;
    private ArrayList<MyMsgNoticeBean> JCbean;
    /**
     * The handler is created during field initialisation on the main thread, so its callback runs
     * on the UI thread and may touch views. Returning false lets the Handler's own handleMessage
     * run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, including replies to getDataServer, which never shows this
            // dialog.
            dismissupdialog();
            switch (msg.what) {
                // A what of 101 carries an HttpResultBean for the list request. A code other than
                // SUCCESS_CODE or a null obj shows the text view and toasts bean.error.
                case 101:
                    // Any exception here, such as a failed cast of bean.obj, is reported to the
                    // user as a single network error toast.
                    try {
                        HttpResultBean bean = (HttpResultBean) msg.obj;
                        if (bean != null) {
                            if (!HttpDate.SUCCESS_CODE.equals(bean.code) || bean.obj == null) {
                                text.setVisibility(View.VISIBLE);
                                Util.Toasts(bean.error, MyMsgNoticeActivity.this);
                            } else {
                                // The list is applied only while HttpDate.TAG is true; otherwise a
                                // successful reply leaves the screen unchanged.
                                if (HttpDate.TAG) {
                                    ArrayList<MyMsgNoticeBean> arrayList = (ArrayList<MyMsgNoticeBean>) bean.obj;
                                    MyMsgNoticeActivity.this.bean = arrayList;
                                    if (MyMsgNoticeActivity.this.bean != null) {
                                        text.setVisibility(View.GONE);
                                        // For an empty list, the text is hidden and then shown
                                        // again. For three items, the text stays hidden and the
                                        // adapter shows all three.
                                        if (MyMsgNoticeActivity.this.bean.size() > 0) {
                                            text.setVisibility(View.GONE);
                                            mySrttingMessageAdapter = new MyMessageCenterAdapter(mContext, MyMsgNoticeActivity.this.bean);
                                            lvContent.setAdapter(mySrttingMessageAdapter);
                                            // The listener is registered after the adapter is
                                            // created, so item taps reach setOnClick and then
                                            // postData.
                                            mySrttingMessageAdapter.SetNewsClick(MyMsgNoticeActivity.this);
                                        } else {
                                            text.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        text.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Toast.makeText(MyMsgNoticeActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // A what of 105 answers postData. Only a failure is shown as a toast; on success
                // the list on screen is not refreshed.
                case 105:
                    HttpResultBean bean1 = (HttpResultBean) msg.obj;
                    if (!HttpDate.SUCCESS_CODE.equals(bean1.code)) {
                        Util.Toasts(bean1.error, mContext);
                    } else {
                        if (HttpDate.TAG) {
                        }
                    }
                    break;
                // A what of 102 carries a plain error string instead of an HttpResultBean.
                case 102:
                    String errorString = (String) msg.obj;
                    Util.Toasts(errorString, MyMsgNoticeActivity.this);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting_message_layout);
        ButterKnife.bind(this);
        // This is null when nothing is stored. initViews then skips the field setup, and
        // getDataServer sends an empty token.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            // Manager user types take parentcode as rolecode; every other type takes homeinstcode.
            if (usercode.equals(Constants.MANAGER_USER_CODE)) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }
        getDataServer();
    }

    private void getDataServer() {
        // Falls back to an empty token when there is no login record, so the request is still
        // sent.
        HtttpVisit vist = new HtttpVisit(this, true, "301103", loginBean != null ? loginBean.getToken() : "");
        HashMap<String, Object> msg = new HashMap<String, Object>();
        // The fixed values below match the base map in postData; only userid, rolecode and
        // usertypecode come from the login record.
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
        msg.put("perpage", 0);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        vist.MySrttingMessageList(msg, null, handler);
    }

    @OnClick(R.id.gbcont_back_img)
    public void onClick() {
        finish();
        Util.activity_Out(this);
    }

    //设置信息中心
    private void postData(String type, int isChange, String misid) {
        // The dialog shown here is dismissed by the handler when the reply arrives. This method
        // reads loginBean.getToken() directly, so it needs a stored login record.
        showupdialog();
        HtttpVisit vist = new HtttpVisit(this, true, "301105", loginBean.getToken());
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
        msg.put("perpage", 0);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);

        // The second map names the changed item: misid and msgtype as given by the adapter, plus
        // the isChange value.
        HashMap<String, Object> newsA = new HashMap<String, Object>();
        newsA.put("misid", misid);
        newsA.put("msgtype", type);
        newsA.put("ischange", isChange);
        vist.MySrttingMessage(msg, newsA, handler);
    }

    //点击设置信息的接口
    @Override
    public void setOnClick(String msgtype, int isChange, String misid) {
        // Forwards the adapter's tap unchanged, so each tap sends one "301105" request.
        postData(msgtype, isChange, misid);
    }


}
