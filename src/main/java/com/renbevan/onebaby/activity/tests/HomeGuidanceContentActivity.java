/*
 * Picker screen that loads one list from the server, chosen by the "title" extra, and returns the
 * tapped entry to its caller. initViews picks the request from the title text. getData or
 * getParentList sends it through HtttpVisit with the shared handler, and the handler fills the
 * ListView with whichever list came back. onItemClick then puts the selected bean in the result as
 * "data" and finishes. contentBean and parentBeanList are shared between the handler and
 * onItemClick, and the one that is non-null decides what a tap returns.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.home.HomeGuideContentListAdapter;
import com.renbevan.onebaby.adapter.home.HomeGuideContentParentListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeContentBean;
import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 孩子的各种信息
 */
public class HomeGuidanceContentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.home_guidance_content_listview)
    ListView listView;
    @Bind(R.id.home_guidance_title_view)
    TextView titleView;


    private LoginBean loginBean;
    private HomeGuideContentListAdapter guideContentAdapter;
    private HomeGuideContentParentListAdapter guideParentAdapter;

    private String guidanceTitle = "";
    /**
     * Sent as the request "type": "0" for a title containing 标题, "1" for 内容, and the "1" default
     * otherwise.
     */
    private String guidanceType = "1";
    /**
     * Set from a 101 reply (content list); parentBeanList is set from a 103 reply (parents).
     */
    private ArrayList<HomeContentBean> contentBean;
    private ArrayList<HomeParentBean> parentBeanList;
    /**
     * Code from the "code" extra, sent as childcode in both requests.
     */
    private String guidanceCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_data_content_layout);
        ButterKnife.bind(this);
        // loginBean must be present in stored preferences; both requests read its token and codes
        // without a null check.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        guidanceTitle = getIntent().getStringExtra("title");
        guidanceCode = getIntent().getStringExtra("code");
        initViews();
    }

    @Override
    protected void initViews() {
        rightLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        // A missing or empty title leaves the list empty and sends no request.
        if (guidanceTitle != null && guidanceTitle.length() > 0){
            titleView.setText(guidanceTitle);
            // The handler closes this dialog when any reply message arrives.
            showdialog(HttpDate.tHigh);
            // The checks run in order, so a title containing both 标题 and 内容 is treated as 标题 and
            // sent with type "0".
            if (guidanceTitle.contains("标题")){
                guidanceType = "0";
                getData();
            } else if (guidanceTitle.contains("内容")){
                guidanceType = "1";
                getData();
            }else if (guidanceTitle.contains("家长")){
                // guidanceType is not used by the parent-list request.
                getParentList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                Intent intent = new Intent();
                // -1 equals Activity.RESULT_OK, sent here with an empty intent, unlike
                // onItemClick, which adds a "data" extra.
                setResult(-1, intent);
                finish();
                Util.activity_Out(this);
                break;
        }
    }

    /**
     * Built on the thread that constructs the activity, which is the main thread, so the callback
     * may touch views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissdialog();
            HttpResultBean result = null;
            // 101 carries the content list in result.obj, 102 carries an error text, and 103
            // carries the parent list; other codes only close the dialog.
            switch (msg.what) {
                case 101:
                    result = (HttpResultBean) msg.obj;
                    contentBean = (ArrayList<HomeContentBean>) result.obj;
                    // A null list shows a no-data toast and leaves the ListView unchanged.
                    if (contentBean != null){
                        guideContentAdapter = new HomeGuideContentListAdapter(mContext, contentBean);
                        listView.setAdapter(guideContentAdapter);
                    } else {
                        toast.ToastShow(HomeGuidanceContentActivity.this, null, "暂无数据");
                    }
                    break;
                case 102:
                    result = (HttpResultBean) msg.obj;
                    toast.ToastShow(HomeGuidanceContentActivity.this, null, result.error);
                    break;
                case 103:
                    result = (HttpResultBean) msg.obj;
                    parentBeanList = (ArrayList<HomeParentBean>) result.obj;
                    if (parentBeanList != null){
                        guideParentAdapter = new HomeGuideContentParentListAdapter(mContext, parentBeanList);
                        listView.setAdapter(guideParentAdapter);
                    } else {
                        toast.ToastShow(mContext, null,"暂无数据");
                    }
                    break;

            }
            // Returning false lets Handler.handleMessage also run, which does nothing for a plain
            // Handler.
            return false;
        }
    });

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        // Content is checked before parents; if neither list has loaded, the result is still sent,
        // but without a "data" extra.
        if (contentBean != null){
            // position indexes the same list the adapter was built from, so get(position) matches
            // the tapped row.
            guideContentAdapter.setSelection(position);
            intent.putExtra("data", contentBean.get(position));
        } else if (parentBeanList != null){
            guideParentAdapter.setSelection(position);
            intent.putExtra("data", parentBeanList.get(position));
        }

        setResult(-1, intent);
        finish();
        Util.activity_Out(this);
    }

    /**
     * 获取所有的标题或者内容
     */
    private void getData() {

        // Request code "206105" with the login token; msg holds the common request fields and del
        // holds the query-specific ones, here only type.
        HtttpVisit vist = new HtttpVisit(HomeGuidanceContentActivity.this, true, "206105", loginBean.getToken());

        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("listnum", 1);
        msg.put("modulenum", "03");
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("parentcode", loginBean.getParentcode());
        // HomeGuidanceActivity.identity picks the role: true sends the home institution code as
        // rolecode, false sends the parent code; childcode is guidanceCode either way.
        if (HomeGuidanceActivity.identity){
            msg.put("rolecode", loginBean.getHomeinstcode());
            msg.put("childcode", guidanceCode);
        } else {
            msg.put("rolecode", loginBean.getParentcode());
            msg.put("childcode", guidanceCode);
        }

        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("type", guidanceType);
        vist.GetGHDataCont(msg, del, handler);

    }

    /**
     * 获取孩子的家长列表
     */
    private void getParentList() {

        // Same common fields as getData, but with request code "206104", modulenum "06" and
        // perpage 1; childcode goes in both maps, and replies go to the shared handler.
        HtttpVisit vist = new HtttpVisit(HomeGuidanceContentActivity.this, true, "206104", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("listnum", 1);
        msg.put("modulenum", "06");
        msg.put("childcode", guidanceCode);
        msg.put("userid", loginBean.getUserid());
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 1);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("homeinstcode", loginBean.getHomeinstcode());
        msg.put("parentcode", loginBean.getParentcode());
        if (HomeGuidanceActivity.identity){
            msg.put("rolecode", loginBean.getHomeinstcode());
        } else {
            msg.put("rolecode", loginBean.getParentcode());
        }
        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("childcode", guidanceCode);
        vist.GetChildParents(msg, del, handler);

    }
}
