/*
 * Shows a paged list of questions for the expert code passed in the launching intent, and opens a
 * question screen when an item is tapped. The list request and the answer request both send their
 * results to the same handler, which updates the list, the failure layout or the page counter
 * depending on the message code. The page counter perpage is shared state: pulling down resets it
 * to 1 and replaces the list, pulling up increments it and appends, and failed or empty responses
 * step it back. A tapped item is kept in clickBean before the answer request goes out, so the
 * handler can pick the screen to open.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.instant.OtherProblemActivity;
import com.renbevan.onebaby.activity.instant.ProblemDetailActivity;
import com.renbevan.onebaby.adapter.home.HomeExpertDataAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.QuesContBean;
import com.renbevan.onebaby.bean.UseranswersBean;
import com.renbevan.onebaby.bean.cyclopedia.ExpertQuestionBean;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @类描述：专家问题列表页
 */
public class ExpertQuestionListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener {


    @Bind(R.id.list_expertlist_view)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;

    private HomeExpertDataAdapter homeExpertDataAdapter;
    private LoginBean loginBean;
    /**
     * Expert code from the intent's "data" extra; getData sends it as "expertcode".
     */
    private String tempData = "";
    /**
     * Items from the latest list response, copied into questionList by the handler.
     */
    private ArrayList<ExpertQuestionBean> expertList;
    /**
     * Backing list owned by the adapter. It is cleared and filled in place, so
     * notifyDataSetChanged shows the changes; assigning a new list here would detach it from the
     * adapter.
     */
    private ArrayList<ExpertQuestionBean> questionList;
    private TextView emptyView;
    private ImageView emptyImg;
    //下拉刷新页数
    private int perpage = 1;
    /**
     * Item last tapped, read by getMyCont and by handler case 111.
     */
    private ExpertQuestionBean clickBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extra is read here, and the views are bound before innitviews because
        // innitviews uses both bound fields at once.
        setContentView(R.layout.activity_expert_questionlist_layout);
        tempData = getIntent().getStringExtra("data");
        ButterKnife.bind(this);
        // loginBean supplies the token, user id and user type for every request and the id check
        // in case 111.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        innitviews();
    }

    /**
     * Left empty; view setup happens in innitviews, called from onCreate.
     */
    @Override
    protected void initViews() {

    }

    private void innitviews() {
        filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setVisibility(View.GONE);
        // Tapping the failure layout hides it and reloads from page 1.
        filedLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                perpage = 1;
                isNetWork();
            }
        });

        rightLayout.setOnClickListener(this);
        // The (false, true) proxy is the pull-up footer and gets load-more labels; the (true,
        // false) header proxy below gets empty labels.
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setVillable(false);
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);

        emptyView = (TextView) findViewById(R.id.empty_text);
        emptyImg = (ImageView) findViewById(R.id.empty_image);



        // Only a toast is shown here; the first request is still sent.
        if (!Util.isNetworkAvailable(this)) {
            toast.ToastShow(ExpertQuestionListActivity.this, null, "网络链接错误，请稍后再试");
        }
        showdialog(HttpDate.tHigh);
        isNetWork();
        // Creates questionList and attaches the adapter, which the handler cases fill.
        initAdapter();
    }

    //获取列表数据
    private void getData() {
        // Lists of 15 are requested for page perpage; the second map carries the expert code, and
        // the response arrives at handler.
        HtttpVisit vist=new HtttpVisit(ExpertQuestionListActivity.this,true,"208106",loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", perpage);
        msg.put("pagesize",15);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid",loginBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "08");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);

        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("expertcode",tempData);
        vist.GetExpertList(msg,del,handler);
    }

    //CLICK
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_right_layout:
                ExpertQuestionListActivity.this.finish();
                Util.activity_Out(ExpertQuestionListActivity.this);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One is subtracted from the row position, so position 1 maps to questionList index 0.
        clickBean = questionList.get(position - 1);
        showupdialog();
        // The answer request reports to handler case 111, which uses clickBean to choose the next
        // screen.
        getMyCont();
    }

    //PULLTOREFRASH
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reloading from page 1 makes handler case 101 clear and replace the list.
        perpage = 1;
        isNetWork();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incrementing first makes case 101 append the new page; a failure response then
        // decrements it, so a later pull-up requests the same page again.
        perpage++;
        isNetWork();

    }

    //获取QUESTION答案
    private void getMyCont() {
        HtttpVisit vist=new HtttpVisit(ExpertQuestionListActivity.this,true,"208107",loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        // Page and page size are 0 here; only the question id in the second map selects the data.
        msg.put("perpage", 0);
        msg.put("pagesize",0);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid",loginBean.getUserid());
        msg.put("childcode", 0);
        msg.put("modulenum", "08");
        msg.put("listnum", 1);
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode", 0);

        HashMap<String, Object> del = new HashMap<String, Object>();
        del.put("userquestionid",clickBean.getUserquestionid());
        vist.GetQuestionCont(msg,del,handler);
    }

    /**
     * Delegates straight to getData; every refresh path sets perpage before calling it.
     */
    private void isNetWork() {
        getData();
    }

    //ADAPTER
    private void initAdapter() {
        questionList = new ArrayList<ExpertQuestionBean>();
        homeExpertDataAdapter = new HomeExpertDataAdapter(ExpertQuestionListActivity.this, questionList);
        pullToRefreshListView.setAdapter(homeExpertDataAdapter);
    }

    //HANDLER
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Both dialogs are dismissed and the refresh animation is ended for every message, so
            // no outcome leaves the list stuck in its refreshing state.
            dismissupdialog();
            dismissdialog();
            pullToRefreshListView.onRefreshComplete();
            HttpResultBean resultBean;
            Intent intent = null;
            switch (msg.what) {
                case 101:
                    try {
                        filedLayout.setVisibility(View.GONE);
                        resultBean = (HttpResultBean) msg.obj;
                        // Later pages are appended; page 1 is handled in the else branch.
                        if (perpage > 1) {
                            expertList = (ArrayList<ExpertQuestionBean>) resultBean.obj;
                            if (expertList != null && expertList.size() > 0) {
                                for (int i = 0; i < expertList.size(); i++) {
                                    if (questionList != null) {
                                        questionList.add(expertList.get(i));
                                    }
                                }
                                homeExpertDataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            expertList = (ArrayList<ExpertQuestionBean>) resultBean.obj;
                            // Clearing before the copy drops the old items, and the notify below
                            // runs even when the response is empty, so the list shows empty.
                            questionList.clear();
                            if (expertList != null && expertList.size() > 0) {
                                for (int i = 0; i < expertList.size(); i++) {
                                    if (questionList != null) {
                                        questionList.add(expertList.get(i));
                                    }
                                }
                            }

                            homeExpertDataAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // A failed page 2 or later keeps the items already shown and only steps
                        // perpage back, while a failed page 1 shows the failure layout instead.
                        if (perpage > 1) {
                            toast.ToastShow(ExpertQuestionListActivity.this, null, "数据异常");
                            perpage = perpage - 1;
                        } else if (perpage == 1) {
                            filedLayout.setVisibility(View.VISIBLE);
                            emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                            emptyView.setText("数据异常");
                        }
                    }
                    break;
                case 104:
                    filedLayout.setVisibility(View.GONE);
                    toast.ToastShow(ExpertQuestionListActivity.this, null, "没有更多的数据");
                    // Example: a pull-up from page 3 asks for page 4; this case sets perpage back
                    // to 3. On page 1 it stays at 1.
                    if (perpage > 1) {
                        perpage = perpage - 1;
                    } else {
                        perpage = 1;
                    }
                    break;
                case 102:
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    emptyView.setText("程序在访问网络过程中出现异常！");
                    // The failure layout is shown, and a failed later page is undone so perpage
                    // matches the last page loaded.
                    if (perpage > 1) {
                        perpage = perpage - 1;
                    }
                    break;
                case 106:
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    // The text of msg.obj becomes the failure message, so this case expects a
                    // non-null obj.
                    emptyView.setText(msg.obj.toString());
                    break;
                case 107:
                    filedLayout.setVisibility(View.GONE);
                    Toast.makeText(ExpertQuestionListActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    filedLayout.setVisibility(View.VISIBLE);
                    // Empty-content image and text instead of the load-failed ones; perpage is
                    // stepped back the same way as in case 104.
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
                    emptyView.setText("暂时没有数据");
                    if (perpage > 1) {
                        perpage = perpage - 1;
                    } else {
                        perpage = 1;
                    }
                    break;
                case 111:
                    resultBean = (HttpResultBean) msg.obj;
                    QuesContBean cont = (QuesContBean) resultBean.obj;
                    // Nothing opens when the first answer list is empty or the content is null.
                    if (cont != null && cont.getUseranswers().size() > 0) {
                        UseranswersBean uBean = (UseranswersBean) cont.getUseranswers().get(0);
                        // If the first answer's user id equals the logged-in user's id, the detail
                        // screen gets a new HomeQuestionBean holding only that answer's question
                        // id; otherwise the tapped item goes to OtherProblemActivity.
                        if (uBean != null && loginBean.getUserid().equals(uBean.getUserid())) {
                            HomeQuestionBean mBean = new HomeQuestionBean();
                            mBean.setUserquestionid(uBean.getUserquestionid());
                            intent = new Intent(ExpertQuestionListActivity.this, ProblemDetailActivity.class);
                            intent.putExtra("data", mBean);
                            startActivity(intent);
                            Util.activity_In(ExpertQuestionListActivity.this);
                        } else {//其他人的问题
                            intent = new Intent(ExpertQuestionListActivity.this, OtherProblemActivity.class);
                            intent.putExtra("data", clickBean);
                            startActivity(intent);
                            Util.activity_In(ExpertQuestionListActivity.this);
                        }
                    }


                    break;
                case 105:
                    Toast.makeText(ExpertQuestionListActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
                    resultBean = (HttpResultBean) msg.obj;
                    // A list in the result replaces the current items just as case 101 does for
                    // page 1; a missing or empty list shows the failure layout.
                    if (resultBean != null) {
                        expertList = (ArrayList<ExpertQuestionBean>) resultBean.obj;
                        questionList.clear();
                        if (expertList != null && expertList.size() > 0) {
                            Toast.makeText(ExpertQuestionListActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < expertList.size(); i++) {
                                if (questionList != null) {
                                    questionList.add(expertList.get(i));
                                }

                            }
                            homeExpertDataAdapter.notifyDataSetChanged();


                        } else {
                            filedLayout.setVisibility(View.VISIBLE);
                            emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                            emptyView.setText("网络连接错误");
                        }
                    } else {
                        filedLayout.setVisibility(View.VISIBLE);
                        emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                        emptyView.setText("网络连接错误");
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

}
