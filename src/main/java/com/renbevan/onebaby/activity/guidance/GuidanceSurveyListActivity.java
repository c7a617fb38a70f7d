/*
 * Shows a paged survey list with pull-down refresh and pull-up paging, and opens a detail screen
 * for a tapped row. onCreate reads the saved login bean, then initViews derives request
 * identifiers from it, sets up the list and sends the first request. getData posts the current
 * page number and identifiers, and the reply reaches handler as a message code. The perpage field
 * is shared by the refresh listener, getData and handler: it is set before each request and rolled
 * back by handler when a later page is empty or fails.
 */
package com.renbevan.onebaby.activity.guidance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.guidance.GuideSurveyListAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.guidance.SurveyListBean;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

public class GuidanceSurveyListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Loaded once in onCreate and may be null, in which case the identifier fields stay empty
     * strings and getData sends an empty token.
     */
    private LoginBean loginBean;
    private String userid = "";
    private String usercode = "";
    private String rolecode = "";
    private String parentcode = "";

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;

    /**
     * One-based page number sent as perpage. Pull-down sets it to 1 and pull-up increments it
     * before the request. handler decrements it again, never below 1, when no new page arrives, so
     * a failed pull-up from page 3 to 4 leaves it at 3 for the next try.
     */
    private int perpage=1;

    /**
     * Replaced rather than reused whenever page 1 loads or code 102 arrives; later pages are
     * appended to the list it holds.
     */
    private GuideSurveyListAdapter adapter;
    /**
     * Panel for empty or failed results; tapping it retries the request for the current page.
     */
    LinearLayout filedLayout;
    private TextView emptyView;
    private ImageView emptyImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance_survey_list);
        ButterKnife.bind(this);
        // Must run before initViews, which reads loginBean to fill the identifier fields.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        if(loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            parentcode = loginBean.getParentcode();
            // Managers use the parent code as their role code; any other user type uses the home
            // institution code.
            if (usercode.equals(Constants.MANAGER_USER_CODE))
                rolecode = loginBean.getParentcode();
            else
                rolecode = loginBean.getHomeinstcode();
        }

        // Starts with a null list so the adapter exists before any reply, but it is not attached
        // to the list view until page 1 succeeds or code 102 arrives.
        adapter = new GuideSurveyListAdapter(mContext, null);
        // Proxy (true, false) sets the pull-down header labels, and proxy (false, true) below sets
        // the pull-up footer labels.
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        // One listener handles both directions; Mode.BOTH below enables them.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                perpage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                perpage++;
                getData();
            }
        });
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        rightLayout.setOnClickListener(this);
        pullToRefreshListView.setOnItemClickListener(this);

        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        emptyView = (TextView) findViewById(R.id.empty_text);
        emptyImg =  (ImageView) findViewById(R.id.empty_image);
        // Stays hidden until a reply reports no data or a failure.
        filedLayout.setVisibility(View.GONE);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });
        // The loading dialog shown here is dismissed by handler whatever code the reply carries.
        showdialog(45);
        getData();
    }


    private void getData(){
        HtttpVisit vist = new HtttpVisit(this, true, "205101", loginBean != null ? loginBean.getToken() : "");
        HashMap data = new HashMap();
        data.put("nhfpccode", HomeActivity.commissionCode);
        data.put("modulenum", "05");
        // Fixed page size of 15 rows; perpage selects which page is fetched.
        data.put("pagesize", 15);
        data.put("perpage", perpage);
        data.put("listnum",1);
        data.put("homeinstcode",loginBean != null ? loginBean.getHomeinstcode() : "");
        data.put("parentcode",parentcode);
        data.put("childcode","0");
        data.put("usertypecode",usercode);
        data.put("userid",userid);
        data.put("rolecode",rolecode);
        data.put("imwidth","0");
        data.put("imheight","0");

        // A second map passed alongside data, with both counters sent as zero.
        HashMap deal = new HashMap();
        deal.put("partakenum",0);
        deal.put("invalidday",0);
        // The result comes back through handler, which dispatches on codes 101 to 104.
        vist.getSurveyNoList(data,deal, handler);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every reply first clears both dialogs and ends the pull animation, so the list is
            // not left in its refreshing state whatever the code.
            dismissdialog();
            dismissupdialog();
            pullToRefreshListView.onRefreshComplete();
            switch (msg.what) {
                case 101:
                    // A first-page reply replaces the adapter wholesale, so a pull-down refresh
                    // discards any pages appended earlier.
                    if(perpage == 1){
                        final HttpResultBean resultBean = (HttpResultBean) msg.obj;
                        final ArrayList<SurveyListBean> list = (ArrayList<SurveyListBean>) resultBean.obj;
                        if (list == null||list.size() == 0) {
                            emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                            emptyView.setText("暂无数据");
                            filedLayout.setVisibility(View.VISIBLE);
                            perpage = 1;
                        } else {
                            filedLayout.setVisibility(View.GONE);
                            adapter = new GuideSurveyListAdapter(mContext, list);
                            pullToRefreshListView.setAdapter(adapter);
                        }
                    }else{
                        // Later pages are appended to the adapter's current list, which is then
                        // refreshed in place. Example: 15 rows on screen plus 15 fetched gives 30
                        // rows.
                        HttpResultBean resultBean = (HttpResultBean) msg.obj;
                        ArrayList<SurveyListBean> list = (ArrayList<SurveyListBean>) resultBean.obj;
                        // An empty later page or a missing adapter rolls perpage back, so the next
                        // pull-up asks for the same page again.
                        if (list == null || list.size() <= 0 || adapter == null) {
                            if (perpage > 1) {
                                perpage--;
                            }else{
                                perpage = 1;
                            }
                            toast.ToastShow(GuidanceSurveyListActivity.this, null, "没有更多数据了");
                        } else {
                            // The new page is added to the list returned by adapter.getData and
                            // redrawn with notifyDataSetChanged; a null list is handled like an
                            // empty page.
                            ArrayList<SurveyListBean> mList=adapter.getData();
                            if(mList!=null){
                                mList.addAll(list);
                                filedLayout.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }else{
                                if (perpage > 1) {
                                    perpage--;
                                }else{
                                    perpage = 1;
                                }
                                toast.ToastShow(GuidanceSurveyListActivity.this, null, "没有更多数据了");
                            }
                        }
                    }
                    break;
                // Code 103 shows the empty panel but, unlike 102, keeps the current adapter and
                // its rows.
                case 103:
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    emptyView.setText("暂无数据");
                    if (perpage > 1) {
                        perpage--;
                    } else {
                        perpage = 1;
                    }
                    break;
                // Code 104 only shows a toast and rolls back the page, leaving the list visible.
                case 104:
                    filedLayout.setVisibility(View.GONE);
                    toast.ToastShow(GuidanceSurveyListActivity.this, null, "没有更多数据了");
                    if (perpage > 1) {
                        perpage--;
                    } else {
                        perpage = 1;
                    }
                    break;
                // Code 102 shows the panel with a connection error text and swaps in an adapter
                // with a null list, clearing any rows on screen.
                case 102:
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    emptyView.setText("网络连接错误");
                    adapter = new GuideSurveyListAdapter(mContext, null);
                    pullToRefreshListView.setAdapter(adapter);
                    if (perpage > 1) {
                        perpage--;
                    }else {
                        perpage = 1;
                    }
                    break;
            }
            // Returning false lets the Handler run its own handleMessage as well, which a plain
            // Handler leaves empty.
            return false;
        }
    });

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<SurveyListBean> mm=adapter.getData();
        if(mm!=null){
            // The position is reduced by one before indexing, so a tap at position 1 opens element
            // 0.
            SurveyListBean bean = mm.get(position-1);
            Intent intent = new Intent(this,GuidanceSurveyParentListActivity.class);
            // The detail screen receives the question id and name under the keys id and name.
            intent.putExtra("id",bean.getQuestionid());
            intent.putExtra("name",bean.getQuestionname());
            startActivity(intent);
            Util.activity_In(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the right icon is registered with this listener, and tapping it closes the
            // screen.
            case R.id.circle_right_layout:
                finish();
                break;
        }
    }
}
