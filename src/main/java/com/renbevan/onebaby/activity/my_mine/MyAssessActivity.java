/*
 * Shows the signed-in user's evaluation count, average score and evaluation list. onCreate sets
 * the layout, binds views, loads the stored login bean and calls initViews. initViews derives the
 * user id, type code and role code, shows a loading dialog and sends one request through
 * HtttpVisit. The reply arrives on handler, which closes the dialogs, fills the count and rounded
 * score views and builds the list adapter. Tapping ll_2 toggles the list's visibility and swaps
 * the arrow icon held in imgUser.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.my_mine.MyAssessAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.my_mine.MyAssessBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CustomListView;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 我的评价
 */
public class MyAssessActivity extends BaseActivity {

    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.img_user)
    ImageView imgUser;
    @Bind(R.id.tv_number_pf)
    TextView tvNumberPf;
    @Bind(R.id.lv_content)
    CustomListView mListView;

    private MyAssessAdapter myAssessAdapter;


    /**
     * Holds the last parsed reply and is replaced on each 101 message.
     */
    MyAssessBean bean;

    private LoginBean loginBean;
    private String userid = "";
    private String usercode = "";
    private String rolecode = "";

    /**
     * Fixed at 1 in this class and sent as the perpage request parameter.
     */
    private int perpage = 1;

    /**
     * Created on the main thread, so its callback runs there and may touch views directly;
     * returning false lets the Handler's own handleMessage run afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both dialogs are closed for every message, so any reply, including an unhandled what
            // value, ends the loading state.
            dismissdialog();
            dismissupdialog();
            switch (msg.what) {
                case 101:
                    try {
                        // Any exception in this block, such as a failed cast or an unparsable
                        // score, is caught below and shown as a network-error toast.
                        HttpResultBean resultBean = (HttpResultBean) msg.obj;
                        if (resultBean != null) {
                            bean = (MyAssessBean) resultBean.obj;
                            if (bean != null) {
                                if (bean.getNum() != null) {
                                    tvNumber.setText(bean.getNum());
                                }
                                if(bean.getEvaluate() != null){

                                    // Rounds the score to one decimal, half up: "4.25" becomes
                                    // 4.25f, then 4.3, shown as "4.3"; "4" is shown as "4.0".
                                    Float  all = Float.valueOf(bean.getEvaluate()) ;
                                    float  alls = new BigDecimal(all).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                                    tvNumberPf.setText( alls+ "");
                                }
                                // A new adapter is built for each reply instead of updating the
                                // previous one.
                                myAssessAdapter = new MyAssessAdapter(mContext, bean.getEvaluates());
                                mListView.setAdapter(myAssessAdapter);
                            }

                        }
                    } catch (Exception e) {
                        Toast.makeText(MyAssessActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }


            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_layout);
        ButterKnife.bind(this);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        // A "5003" type code takes the parent code as role code and any other takes the home
        // institution code; a null type code leaves role code empty.
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            if(usercode != null){
                if (usercode.equals("5003")) {
                    rolecode = loginBean.getParentcode();
                } else {
                    rolecode = loginBean.getHomeinstcode();
                }
            }
        }
        // Without a stored login there is no token, so the method stops before the dialog is shown
        // or any request is sent.
        if (loginBean == null) {
            return;
        }
        showdialog(HttpDate.tHigh);
        getServerData();
    }

    private void getServerData() {
        // The token comes from loginBean, which initViews has already checked is non-null.
        HtttpVisit h = new HtttpVisit(MyAssessActivity.this, true, "203106", loginBean.getToken());
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("imheight", 0);
        param.put("listnum", 1);
        param.put("modulenum", "01");
        param.put("childcode", 0);
        param.put("userid", userid);
        param.put("rolecode", rolecode);
        param.put("usertypecode", usercode);
        param.put("listflag", 0);
        // homeinstcode is sent the role code, so for the "5003" type it carries the parent code.
        param.put("homeinstcode", rolecode);
        param.put("reversal", "1");
        param.put("imwidth", 0);
        param.put("pagesize", 0);
        param.put("perpage", perpage);
        param.put("nhfpccode", HomeActivity.commissionCode);
        param.put("parentcode", 0);


        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("homeinstcode", loginBean.getHomeinstcode());
        // handler only acts on a message with what 101 that carries an HttpResultBean in obj.
        h.MyAssess(param, null, handler);
    }

    /**
     * ListView展开折叠
     *
     * @param listView
     * @param showIv
     */
    public void unfoldMethod(ListView listView, ImageView showIv) {
        // Only GONE counts as folded; a VISIBLE or INVISIBLE list is set to GONE, and the icon
        // changes with it so it matches the new state.
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
            showIv.setImageResource(R.drawable.xiangxia);
        } else {
            listView.setVisibility(View.GONE);
            showIv.setImageResource(R.drawable.xiangyou);
        }
    }

    @OnClick({R.id.gbcont_back_img, R.id.ll_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gbcont_back_img:
                finish();
                Util.activity_Out(this);
                break;

            case R.id.ll_2:
                // imgUser serves as the fold indicator icon for the list.
                unfoldMethod(mListView, imgUser);
                break;
        }
    }


}
