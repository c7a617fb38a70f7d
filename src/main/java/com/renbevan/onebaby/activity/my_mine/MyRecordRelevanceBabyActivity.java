/*
 * Screen for linking a child record: it shows candidate children in a list, lets the user pick one
 * row and a relationship, and then submits the link. The list comes from the "cont" intent extra
 * or, when that is absent or empty, from a lookup keyed by the "data" phone extra. Replies to the
 * lookup and to the submit come back through mHandler. Childcode and invitationinfoid follow the
 * selected row, while gxStr, gxnumStr and parentStr carry the relationship from the wheel dialog
 * or the edit screen into getServerData.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ChildEditActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.my_mine.MyRecordRelevanceBabytoAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.bean.my_mine.MyRecordRelevanceBabytoBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.MyWheelView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关联宝宝
 */

public class MyRecordRelevanceBabyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.lv_babylist)
    CustomListView lvBabylist;
    @Bind(R.id.tv_chosegx)
    TextView tvChosegx;
    @Bind(R.id.bind_tv_child)
    TextView bind_tv_child;
    @Bind(R.id.ll_chosegx_show)
    LinearLayout ll_chosegx_show;   //选择关系

    /**
     * Replaced wholesale when a list reply arrives, and onItemClick positions index straight into
     * it, so the adapter must be built from this same list.
     */
    private ArrayList<MyRecordRelevanceBabytoBean> myRecordRelevanceBabytoBean;
    private MyRecordRelevanceBabytoAdapter myRecordRelevanceBabytoAdapter;
    protected String result;
    private String parentStr;
    private LoginBean lgBean;
    private TextView textView;
    private String myPhone = "";
    private String Childcode;
    private boolean isV = false;
    private String invitationinfoid = "";

    /**
     * Created on the main thread, so its callback runs there and may touch views. Both dialogs are
     * dismissed first, whatever the message code, so a loading or submitting dialog also closes on
     * codes not listed below.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            dismissdialog();
            HttpResultBean bean;
            switch (msg.what) {
                // List reply: a successful, non-empty list becomes the adapter with row 0
                // preselected and its Childcode and invitationinfoid copied, as in initViews, and
                // the add-child prompt is hidden. Any other outcome shows bean.error.
                case 105:
                    bean = (HttpResultBean) msg.obj;
                    isV = false;
                    myRecordRelevanceBabytoBean = (ArrayList<MyRecordRelevanceBabytoBean>) bean.obj;
                    if (HttpDate.SUCCESS_CODE.equals(bean.code) && myRecordRelevanceBabytoBean != null && myRecordRelevanceBabytoBean.size() > 0) {
                        bind_tv_child.setVisibility(View.GONE);
                        myRecordRelevanceBabytoAdapter = new MyRecordRelevanceBabytoAdapter(mContext, myRecordRelevanceBabytoBean, false);
                        lvBabylist.setAdapter(myRecordRelevanceBabytoAdapter);
                        myRecordRelevanceBabytoAdapter.setClick(0);
                        Childcode = myRecordRelevanceBabytoBean.get(0).getChildcode();
                        invitationinfoid = myRecordRelevanceBabytoBean.get(0).getInvitationinfoid();
                    } else {
                        toast.ToastShow(mContext, null, bean.error);
                    }
                    break;
                // This code carries a plain String in obj rather than an HttpResultBean.
                case 104:
                    toast.ToastShow(mContext, null, (String) msg.obj);
                    break;
                // Submit reply: on success the screen opens MyRecordActivity and finishes, but
                // only while HttpDate.TAG is true. A failure code shows bean.error.
                case 103:
                    bean = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
                        if (HttpDate.TAG) {
                            toast.ToastShow(mContext, null, "关联此孩子成功");
                            Intent in = new Intent(MyRecordRelevanceBabyActivity.this, MyRecordActivity.class);
                            startActivity(in);
                            finish();
                            Util.activity_Out(MyRecordRelevanceBabyActivity.this);
                        }
                    } else {
                        toast.ToastShow(mContext, null, bean.error);
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecord_add_relevanceto_layout);
        // Binding must come before initViews, which sets listeners on the bound views.
        ButterKnife.bind(this);
        // May be null when the caller passes no list; initViews then falls back to the phone
        // lookup.
        myRecordRelevanceBabytoBean = (ArrayList<MyRecordRelevanceBabytoBean>) getIntent().getSerializableExtra("cont");
        lgBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }


    @Override
    protected void initViews() {
        bind_tv_child.setOnClickListener(this);
        tvChosegx.setOnClickListener(this);
        lvBabylist.setOnItemClickListener(this);
        // Builds one HomeParentBean per entry of data, with the index as its code. For example,
        // "外公" at index 4 gets code "4", which the wheel later reports through gxStr.
        gxData = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            HomeParentBean bb = new HomeParentBean();
            bb.setParentname(data[i]);
            bb.setParentcode(i + "");
            gxData.add(bb);
        }
        if (myRecordRelevanceBabytoBean != null && myRecordRelevanceBabytoBean.size() > 0) {
            // The add-child prompt appears only when the first passed row has a non-empty
            // invitation.
            if (!TextUtils.isEmpty(myRecordRelevanceBabytoBean.get(0).getInvitation())) {
                bind_tv_child.setVisibility(View.VISIBLE);
            }
            isV = true;
            myRecordRelevanceBabytoAdapter = new MyRecordRelevanceBabytoAdapter(mContext, myRecordRelevanceBabytoBean, true);
            lvBabylist.setAdapter(myRecordRelevanceBabytoAdapter);
            // Row 0 is preselected so Childcode and invitationinfoid are set before any list
            // click.
            myRecordRelevanceBabytoAdapter.setClick(0);
            Childcode = myRecordRelevanceBabytoBean.get(0).getChildcode();
            invitationinfoid = myRecordRelevanceBabytoBean.get(0).getInvitationinfoid();
        } else {
            myPhone = getIntent().getStringExtra("data");
            getCodeServer();
        }
    }

    /**
     * Sends the list lookup with the mobile from myPhone in deal and the child code from
     * HomeActivity.studentBean, which must already be set. mHandler receives the reply and closes
     * the dialog opened here.
     */
    private void getCodeServer() {
        showdialog(HttpDate.tHigh);
        HtttpVisit vist = new HtttpVisit(this, true, "210112", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", HomeActivity.studentBean.getChildcode());
        msg.put("homeinstcode", lgBean.getHomeinstcode());
        msg.put("rolecode", lgBean.getParentcode());
        msg.put("modulenum", "01");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", lgBean.getParentcode());
        HashMap<String, Object> deal = new HashMap<>();
        deal.put("mobile", myPhone);
        vist.MyRecordRelevanceBabyto(msg, deal, mHandler);
    }

    @Override
    @OnClick({R.id.gbcont_back_img, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gbcont_back_img:
                finish();
                Util.activity_Out(this);
                break;
            case R.id.btn_ok:
                // A child and a relationship code are both required, and gxnumStr becomes
                // non-empty only when the wheel dialog is confirmed.
                if (TextUtils.isEmpty(Childcode)) {
                    toast.ToastShow(this, null, "请选择关联对象");
                    return;
                }
                if (TextUtils.isEmpty(gxnumStr)) {
                    toast.ToastShow(this, null, "请选择与宝宝的关系");
                    return;
                }
                // flag1 is "0" when the selected row has no invitationinfoid and "1" when it has
                // one.
                if (TextUtils.isEmpty(invitationinfoid)) {
                    getServerData("0");
                } else {
                    getServerData("1");
                }
                // The submitting dialog opens after the request is dispatched, and mHandler
                // dismisses it when the reply message arrives.
                showupdialog();
                break;
            case R.id.tv_chosegx:
                // The pending code is reset to "0" and the chosen code is cleared before the check.
                // Confirming the wheel without moving it therefore submits "0" with parentStr "爸爸", which choseParent1 seeds.
                gxStr = "0";
                gxnumStr = "";
                if (TextUtils.isEmpty(Childcode)) {
                    toast.ToastShow(this, null, "没有关联对象");
                    return;
                }
                choseParent1(gxData, "与宝宝的关系", tvChosegx);
                break;
            case R.id.bind_tv_child:
                // Opened without a result request, so nothing on this screen reads a value back
                // from it.
                Intent in = new Intent(MyRecordRelevanceBabyActivity.this, MyRecordRelevancesBabyActivity.class);
                startActivity(in);
                Util.activity_In(MyRecordRelevanceBabyActivity.this);
                break;
        }
    }

    /**
     * Builds the link request for the selected Childcode, with the relationship code and name in
     * deal. For example, picking "外婆" on the wheel sends childrelt "5" and childreltname "外婆",
     * while picking "其他" and typing a name sends "9" with the typed text.
     */
    private void getServerData(String mFlag) {
        HtttpVisit vist = new HtttpVisit(this, true, "210013", lgBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", lgBean.getNhfpccode());
        msg.put("perpage", 0);
        msg.put("pagesize", 0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid", lgBean.getUserid());
        msg.put("childcode", Childcode);
        msg.put("homeinstcode", lgBean.getHomeinstcode());
        msg.put("rolecode", lgBean.getParentcode());
        msg.put("modulenum", "01");
        msg.put("listnum", 1);
        msg.put("usertypecode", lgBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", lgBean.getParentcode());
        HashMap<String, Object> deal = new HashMap<>();
        deal.put("flag", "0");
        deal.put("childrelt", gxnumStr);
        deal.put("childreltname", parentStr);
        deal.put("flag1", mFlag);
        // A present invitationinfoid must be a decimal integer string or parseInt throws; an empty
        // one is sent as null.
        Integer invId = null;
        if (!TextUtils.isEmpty(invitationinfoid)) {
            invId = Integer.parseInt(invitationinfoid);
        }
        deal.put("invitationinfoid", invId);
        vist.MyRecordRelevanceBaby(msg, deal, mHandler);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row gets the highlight and becomes the submit target through the Childcode
        // and invitationinfoid copied below.
        myRecordRelevanceBabytoAdapter.setClick(position);
        // parentStr is shared. A list click writes it only while no relationship is chosen, so a
        // name from the wheel or the edit screen goes out as childreltname with its code.
        if (TextUtils.isEmpty(gxnumStr)) {
            parentStr = myRecordRelevanceBabytoBean.get(position).getInvitationname();
        }
        myRecordRelevanceBabytoAdapter.notifyDataSetChanged();
        Childcode = myRecordRelevanceBabytoBean.get(position).getChildcode();
        invitationinfoid = myRecordRelevanceBabytoBean.get(position).getInvitationinfoid();
    }

    /**
     * Pending code from the wheel, moved into gxnumStr only when the dialog is confirmed with a
     * name other than "其他".
     */
    private String gxStr;// 父母关系选择
    /**
     * Confirmed relationship code: "0" to "5" for the fixed names, "9" for a typed name, and empty
     * until a choice is confirmed.
     */
    private String gxnumStr = "";// 父母关系编号选择
    /**
     * Each name's index becomes its code in gxData, so reordering this array changes the codes
     * sent to the server.
     */
    private String[] data = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他"};
    private ArrayList<HomeParentBean> gxData;

    // 与宝宝关系的滚轮选择框，选"其他"时跳转到手动输入
    private void choseParent1(ArrayList<HomeParentBean> item, String title, TextView tv) {
        // Kept in a field because the positive-button listener writes the chosen name into this
        // view.
        textView = tv;
        parentStr = item.get(0).getParentname();
        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_choseparent_layout, null);
        MyWheelView mwv = (MyWheelView) outerView.findViewById(R.id.wheel_view_wv);
        mwv.setOffset(1);
        mwv.setItems(item);
        mwv.setSeletion(0);
        // Each wheel move overwrites both parentStr and gxStr, so the two stay in step with the
        // wheel position.
        mwv.setOnWheelViewListener(new MyWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, HomeParentBean item) {
                parentStr = item.getParentname();
                gxStr = item.getParentcode();
            }
        });
        new AlertDialog.Builder(this).setTitle(title).setView(outerView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Decided by name rather than index: "其他" sets code "9" and hands name entry to
                // ChildEditActivity, whose text returns through onActivityResult under request
                // code 666.
                if ("其他".equals(parentStr)) {
                    gxnumStr = "9";
                    Intent intent = new Intent(MyRecordRelevanceBabyActivity.this, ChildEditActivity.class);
                    intent.putExtra("title", "与宝宝的关系");
                    intent.putExtra("data", "");
                    intent.putExtra("hint", "请输入与宝宝的关系");
                    startActivityForResult(intent, 666);
                    Util.activity_In(MyRecordRelevanceBabyActivity.this);
                } else {
                    gxnumStr = gxStr;
                    textView.setText(parentStr);
                }
            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null "data" string is applied; when the edit screen returns without one,
        // tvChosegx and parentStr keep their old values while gxnumStr stays "9".
        if (data != null) {
            result = data.getStringExtra("data");
            if (result != null) {
                switch (requestCode) {
                    // Matches the request code that choseParent1 uses for the relationship edit
                    // screen.
                    case 666:
                        tvChosegx.setText(result);
                        parentStr = result;
                        break;
                }
            }
        }
    }
}
