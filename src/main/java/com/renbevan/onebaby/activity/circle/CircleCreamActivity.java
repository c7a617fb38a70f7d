/*
 * Shows a paged list of circle posts fetched over HTTP inside a pull-to-refresh scroll view, and
 * records each opened post in a local history table. onCreate binds the views, opens the database
 * and loads the saved login, then initViews sets up the refresh labels, creates the adapter and
 * sends the first request. getData sends the current page number, and the handler gets the reply,
 * replacing the list on page 1 or appending on later pages. The handler steps perpage back when a
 * later page fails or comes back empty. setListViewHeight runs after every data change to stretch
 * the list to the full height of its rows.
 */
package com.renbevan.onebaby.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.adapter.circle.CircleDetailAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.circle.CircleDetailBean;
import com.renbevan.onebaby.bean.circle.CircleHistoryRecordBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalDb;

public class CircleCreamActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    /**
     * Local database opened in onCreate. onItemClick writes the history records through it.
     */
    private FinalDb finalDb;

    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;

    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.listView)
    CustomListView listView;

    @Bind(R.id.circle_cream_empty_layout)
    LinearLayout emptyLayout;
    /**
     * The adapter holds this same list instance from init. The handler therefore changes it in
     * place with clear and add and then notifies, and assigning a new list would cut it off from
     * the adapter.
     */
    private CircleDetailAdapter circleDetailAdapter;
    private ArrayList<CircleDetailBean> circleDetailBean;

    /**
     * 当前页码
     **/
    private int perpage = 1;

    /**
     * 登陆对象
     **/
    private LoginBean loginBean;
    /**
     * Read from the "classid" intent extra in initViews and sent as classid in every request. It
     * is null when the extra is absent.
     */
    private String mclassid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_cream_layout);
        // Must follow setContentView, because the bound views are looked up in the inflated layout
        // and initViews uses them at once.
        ButterKnife.bind(this);
        finalDb = FinalDb.create(this, HttpDate.DBNAME, true);
        // May be null when no login is stored. getData then sends empty strings for the user
        // fields.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        // The proxy for (false, true) sets only the pull-up end's labels. The pull-down end, set
        // through (true, false) below, has its labels blanked.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setVillable(false);
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");// 刚下拉时，显示的提示
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");// 刷新时
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("");// 下来达到一定距离时，显示的提示
        pullToRefreshScrollView.setOnRefreshListener(this);

        listView.setOnItemClickListener(this);

        mclassid = getIntent().getStringExtra("classid");

        rightLayout.setOnClickListener(this);

        // Failure panel, hidden at start. Clicking it hides it again, shows the loading dialog and
        // repeats the request for the current perpage.
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        // 加载失败时点击重新请求
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });

        // init must run before getData so that the list and adapter exist when the reply reaches
        // the handler. The handler dismisses this dialog on every reply.
        showdialog(45);
        init();
        getData();
    }

    private void init() {
        circleDetailBean = new ArrayList<CircleDetailBean>();
        circleDetailAdapter = new CircleDetailAdapter(mContext, circleDetailBean, "2");
        listView.setAdapter(circleDetailAdapter);
        // Runs once on the still-empty list. After that the handler calls it after each data
        // change.
        setListViewHeight(listView);
    }

    private void getData() {
        // Without a login these stay empty strings, and the request is still sent.
        String userid = "";
        String usercode = "";
        String token = "";
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            token = loginBean.getToken();
        }
        HtttpVisit vist = new HtttpVisit(this, true, "402102", token);

        HashMap<String, Object> msg = new HashMap<String, Object>();

        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "02");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 15);
        // 1-based page index with 15 rows per page. Page 3, for example, asks for rows 31 to 45.
        msg.put("perpage", perpage);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);

        HashMap<String, Object> deal = new HashMap<String, Object>();
        deal.put("classtype", "300000");
        deal.put("classid", mclassid);
        deal.put("type", "3");
        // The request completes later. Its result reaches the handler below, not this method.
        vist.CircleData(msg, deal, handler);
    }

    @Override
    public void onClick(View v) {
        // Only the right-corner image registers this listener. It finishes the activity and then
        // calls Util.activity_Out.
        switch (v.getId()) {
            case R.id.circle_right_layout:
                finish();
                Util.activity_Out(this);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the list an explicit height equal to all its rows plus the dividers between them, so
     * the whole list lays out inside the outer scroll view. Each row is built fresh through
     * getView and measured with an unspecified size via measure(0, 0).
     */
    public void setListViewHeight(ListView listView) {
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    View listItem = listAdapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight() + MyUtil.dp2px(this, 0);
                }

                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // Rows are separated by count minus one dividers. For example, 3 rows of 100px
                // with a 2px divider give 300 + 2 * 2 = 304px.
                params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
                listView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down restarts at page 1. When offline, onRefreshComplete is called here because
        // no reply will come to stop the indicator.
        if (Util.isNetworkAvailable(this)) {
            perpage = 1;
            getData();
        } else {
            pullToRefreshScrollView.onRefreshComplete();
            toast.ToastShow(this, null, "网络链接错误，请稍后再试");
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (Util.isNetworkAvailable(this)) {
            // Incremented before sending. The handler undoes the step on an error or an empty
            // page, so the next pull-up asks for the same page again.
            perpage++;
            getData();
        } else {
            pullToRefreshScrollView.onRefreshComplete();
            toast.ToastShow(this, null, "网络链接错误，请稍后再试");
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every reply, success or failure, closes both dialogs and stops the refresh
            // indicator.
            dismissdialog();
            dismissupdialog();
            pullToRefreshScrollView.onRefreshComplete();
            switch (msg.what) {
                case 102:
                    // Message 102 carries an error string. The page is stepped back but never
                    // below 1.
                    if (perpage > 1) perpage--;
                    Util.Toasts((String) msg.obj, CircleCreamActivity.this);
                    break;
                case 1119:
                {
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(resultBean.code)) {
                        ArrayList<CircleDetailBean> listtemp = (ArrayList<CircleDetailBean>) resultBean.obj;
                        // Page 1 replaces the whole list. For example, a pull-down after three
                        // pages are loaded clears all 45 rows and refills them with the first 15,
                        // or shows emptyLayout if none arrive.
                        if (perpage == 1) {
                            if (listtemp == null || listtemp.size() == 0) {
                                circleDetailBean.clear();
                                circleDetailAdapter.notifyDataSetChanged();
                                setListViewHeight(listView);
                                filedLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                filedLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.GONE);
                                circleDetailBean.clear();
                                for (CircleDetailBean tem : listtemp) {
                                    circleDetailBean.add(tem);
                                }
                                circleDetailAdapter.notifyDataSetChanged();
                                setListViewHeight(listView);
                            }
                        } else {
                            if (listtemp == null || listtemp.size() == 0) {
                                // This branch runs only when perpage > 1, so the page never drops
                                // below 1. If page 3 comes back empty, perpage returns to 2 and
                                // the next pull-up asks for 3 again.
                                perpage--;
                                showShortToast(getResources().getString(R.string.loadmore_nodata_warnning));
                            } else {
                                for (CircleDetailBean tem : listtemp) {
                                    circleDetailBean.add(tem);
                                }
                                circleDetailAdapter.notifyDataSetChanged();
                                setListViewHeight(listView);
                            }
                        }
                    } else {
                        // A non-success code rolls back a load-more the same way as message 102.
                        if (perpage > 1) perpage--;
                        showShortToast(resultBean.error);
                    }
                }
                break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, ForumHomeActivity.class);
        // The click position indexes the backing list directly. The post is passed to
        // ForumHomeActivity as the "bean" extra.
        CircleDetailBean datayes = circleDetailBean.get(position);
        intent.putExtra("bean", datayes);
        startActivity(intent);
        Util.activity_In(this);

        // Copies the displayed fields of the clicked post into a history record for the local
        // table.
        CircleHistoryRecordBean historyBeans = new CircleHistoryRecordBean();
        historyBeans.setContentid(datayes.getContentid());
        historyBeans.setUserid(datayes.getUserid());
        historyBeans.setUsername(datayes.getUsername());
        historyBeans.setClassid(datayes.getClassid());
        historyBeans.setInfotime(datayes.getInfotime());
        historyBeans.setTitle(datayes.getTitle());
        historyBeans.setThumb(datayes.getThumb());
        historyBeans.setPicname(datayes.getPicname());
        historyBeans.setContent(datayes.getContent());
        historyBeans.setEssenceflag(datayes.getEssenceflag());
        historyBeans.setStepnum(datayes.getStepnum());
        historyBeans.setCommentnum(datayes.getCommentnum());
        historyBeans.setPraisenum(datayes.getPraisenum());
        historyBeans.setPicpraisenum(datayes.getPicpraisenum());

        // 转义引号，避免拼接进 SQL 条件时被注入
        String escapedContentid = String.valueOf(datayes.getContentid()).replace("\"", "\"\"");
        // Earlier history rows for the same contentid are removed before the new record is saved,
        // so the post is stored again with its latest data.
        finalDb.deleteByWhere(CircleHistoryRecordBean.class, " contentid=\"" + escapedContentid + "\"");
        finalDb.deleteById(CircleHistoryRecordBean.class, " contentid=\"" + datayes.getContentid() + "\"");
        Log.e("", "===============>" + historyBeans);
        finalDb.save(historyBeans);
    }
}
