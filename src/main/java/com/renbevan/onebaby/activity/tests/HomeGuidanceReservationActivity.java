/*
 * Shows a child's existing guidance reservations and lets the user open HomeGuidanceAddActivity,
 * either to create a new reservation or for a tapped entry. onCreate reads the reservation list
 * from the "data" intent extra, and initView either fills the list through
 * HomeGuiResvationListAdapter or hides the list area when there is nothing to show. Both launch
 * paths pass a HomeGudanSubItemBean under "data". The handler can replace the list from a server
 * result, rebuilding the adapter in the same way.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.home.HomeGuiResvationListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomGudanyyBean;
import com.renbevan.onebaby.bean.home.HomeGudanSubItemBean;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;

/**
 * <p>Description:</p  >:预约
 */
public class HomeGuidanceReservationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;

    @Bind(R.id.home_guidance_resvation_title_view)
    TextView homeGuidanceResNameView;

    @Bind(R.id.guidance_resvation_listview)
    CustomListView guiListView;

    @Bind(R.id.home_guidance_add_layout)
    LinearLayout guidanceLayout;

    @Bind(R.id.home_guidance_add_layout1)
    LinearLayout listLayout;

    /**
     * 适配器
     */
    private HomeGuiResvationListAdapter adapter;

    private ArrayList<HomeGudanSubItemBean> gudanSubItemBean;

    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_guidance_resvation_layout);
        ButterKnife.bind(this);
        // The extra may be absent, which gives null here; initView and the add click both check
        // for null and empty before using the list.
        gudanSubItemBean = (ArrayList<HomeGudanSubItemBean>) this.getIntent().getSerializableExtra("data");
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initView();
    }

    @Override
    protected void initViews() {

    }

    private void initView() {
        rightLayout.setOnClickListener(this);
        guidanceLayout.setOnClickListener(this);
        guiListView.setOnItemClickListener(this);

        // An empty or missing list hides listLayout rather than showing an empty ListView.
        if (gudanSubItemBean != null && gudanSubItemBean.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            adapter = new HomeGuiResvationListAdapter(this, gudanSubItemBean);
            guiListView.setAdapter(adapter);
        } else {
            listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                // finish() only schedules the close, so the Util.activity_Out call that follows
                // still runs on this live activity.
                finish();
                Util.activity_Out(this);
                break;
            case R.id.home_guidance_add_layout:
                // Only the child code and name are copied from the first entry, if there is one. The
                // add screen opens with every other field unset.
                HomeGudanSubItemBean bean = new HomeGudanSubItemBean();
                if (gudanSubItemBean != null && gudanSubItemBean.size() > 0) {
                    bean.setChildcode(gudanSubItemBean.get(0).getChildcode());
                    bean.setChildname(gudanSubItemBean.get(0).getChildname());
                }
                Intent intent = new Intent(this, HomeGuidanceAddActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
                Util.activity_In(this);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends the tapped entry with "flag" set to true. The add button sends a fresh bean and no
        // "flag" extra, so the two launches differ in these extras.
        Intent intent = new Intent(this, HomeGuidanceAddActivity.class);
        intent.putExtra("data", (HomeGudanSubItemBean) adapter.getItem(position));
        intent.putExtra("flag", true);
        startActivity(intent);
        Util.activity_In(this);
    }

    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is dismissed for every message, before the what code is checked, so even
            // an unhandled code clears it.
            dismissdialog();
            switch (msg.what) {
                // Only code 103 is handled: msg.obj is cast to HttpResultBean, and its obj is cast
                // to a list of HomGudanyyBean.
                case 103:
                    HttpResultBean result = (HttpResultBean) msg.obj;
                    ArrayList<HomGudanyyBean> list = (ArrayList<HomGudanyyBean>) result.obj;
                    if (list != null && list.size() > 0){

                        // Reset to an empty list, so that if no entry has status "2", the check
                        // below sees size 0 and hides the list.
                        gudanSubItemBean = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {

                            // Each match overwrites the previous one, so the last entry with
                            // status "2" wins; for example, statuses 1, 2, 2 take the info of the
                            // third entry.
                            if ("2".equals(list.get(i).getStatus())){
                                gudanSubItemBean = list.get(i).getInfo();
                            }
                        }

                        // A null info list from the matched entry is treated the same as an empty
                        // one.
                        if (gudanSubItemBean != null && gudanSubItemBean.size() > 0){
                            listLayout.setVisibility(View.VISIBLE);
                            adapter = new HomeGuiResvationListAdapter(HomeGuidanceReservationActivity.this, gudanSubItemBean);
                            guiListView.setAdapter(adapter);
                        }else {
                            listLayout.setVisibility(View.GONE);
                        }


                    }else {
                        // An empty or missing server list both hides the list and shows a toast.
                        listLayout.setVisibility(View.GONE);
                        toast.ToastShow(mContext, null, "暂无数据");
                    }
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });
}
