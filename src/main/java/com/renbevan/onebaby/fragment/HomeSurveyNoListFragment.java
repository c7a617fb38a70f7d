/*
 * Shows a paged survey list that can be refreshed by pulling down and extended by pulling up. Each
 * onResume runs initView, which builds a new adapter over a new empty list, sets up the pull
 * listeners and requests page 1. Every request goes through isNet to getData, which sends the
 * current perpage. Results come back as messages to handler. The handler closes the dialogs, then
 * either appends to or replaces the data list, or shows the empty or error layout. perpage is
 * shared by all paths: it moves forward before a pull-up request and moves back when that page
 * fails or comes back empty.
 */
package com.renbevan.onebaby.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.adapter.home.HomeSurveyNoAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.guidance.SurveyListBean;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.ToastCommom;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragment implements OnRefreshListener2 itself, but the listener registered on lv_list is the
 * anonymous one in initPullToFresh, which repeats the same paging steps.
 */
public class HomeSurveyNoListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so it is null outside that window.
     */
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    private HomeSurveyNoAdapter homeSurveyOkAdapter;    //调查问卷未上传列表适配器
    private View messageLayout; //fragment布局
    LinearLayout no_contentLayout;        //无数据布局
    private TextView empty_text;
    private ImageView empty_image;
    private UpProgressDialog upProgressDialog;
    private MyProgressDialog myProgressDialog;
    private LoginBean loginBean;    //登录返回的数据实体类
    private String userid = "";        //用户id
    private String usercode = "";//用户类型

    private String rolecode = "";        //如果是客户经理账号登录此值为parentcode，否则此值为homeinstcode
    private String parentcode = "";

    /**
     * The 1-based page sent with each request. Pull-up raises it before asking, and each failure
     * or no-more case in handler lowers it again, never below 1. Example: on page 2, a pull-up
     * sends 3; if the answer is 104, perpage returns to 2, so the next pull-up asks for 3 again.
     */
    private int perpage = 1;    //分页页码
    private final String page_size = "7";    //每页显示多少条数据
    private ToastCommom toast = ToastCommom.createToastConfig();            //提示框


    /**
     * Holds only the rows of the most recent result. data collects the rows across pages.
     */
    ArrayList<SurveyListBean> dataPage;    //网络返回的数据
    /**
     * Rows shown by the adapter. handler edits this list in place and then calls
     * notifyDataSetChanged; initAdapter replaces it with a new empty list on every resume.
     */
    private ArrayList<SurveyListBean> data; //适配器并的数据

    /**
     * 接收网络请求的结果
     *
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // Every result first closes both dialogs and the pull indicator, so a load never leaves a
        // spinner running, whatever the outcome. A result that arrives after the fragment left its
        // activity is dropped: the dialogs went with that activity.
        public boolean handleMessage(Message msg) {
            if (!isAdded()) {
                return false;
            }
            //关闭数据加载弹出框
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            if (upProgressDialog != null && upProgressDialog.isShowing()) {
                upProgressDialog.dismiss();
            }
            // lv_list is null once the view has been unbound, so this check keeps a late result
            // from touching a released view.
            if (lv_list != null) {
                lv_list.onRefreshComplete();    //通知pull刷新完毕
            }
            switch (msg.what) {
                case 101:    //如果这个页面的某一页有数据,就取出来
                    no_contentLayout.setVisibility(View.GONE);    //隐藏无数据布局
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    if (resultBean != null) {
                        // perpage above 1 means the result answers a pull-up, so its rows go after
                        // the current ones. Page 1 replaces the whole list. Example: with 15 rows
                        // shown, a page 2 of 15 rows gives 30.
                        if (perpage > 1) {
                            dataPage = (ArrayList<SurveyListBean>) resultBean.obj;
                            if (dataPage != null && dataPage.size() > 0) {
                                for (int i = 0; i < dataPage.size(); i++) {
                                    if (data != null) {
                                        data.add(dataPage.get(i));
                                    }
                                }
                                homeSurveyOkAdapter.notifyDataSetChanged();
                            }
                        } else {//如果是默认加载第一页的时候
                            dataPage = (ArrayList<SurveyListBean>) resultBean.obj;
                            // Cleared before the size check, so a first page with no rows empties
                            // the list shown.
                            data.clear();
                            if (dataPage != null && dataPage.size() > 0) {
                                for (int i = 0; i < dataPage.size(); i++) {
                                    if (data != null) {
                                        data.add(dataPage.get(i));
                                    }
                                }
                            }
                            homeSurveyOkAdapter.notifyDataSetChanged();

                        }
                    }
                    break;
                case 102:    //当这页有网络问题，请求超时
                    // Stepping back keeps the failed page requestable on the next pull-up. At page
                    // 1 there is nothing to undo.
                    if (perpage > 1) {
                        perpage -= 1;
                    }
                    no_contentLayout.setVisibility(View.VISIBLE);    //显示无数据布局
                    // getResources needs an attached fragment, which the isAdded check at the top
                    // guarantees.
                    empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    empty_text.setText("程序在访问网络过程中出现异常！");
                    break;
                case 103:    //没有数据
                    no_contentLayout.setVisibility(View.VISIBLE);    //显示无数据布局
                    empty_image.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
                    empty_text.setText("暂时没有数据");
                    if (perpage > 1)
                        perpage -= 1;
                    else
                        perpage = 1;
                    break;
                case 104:    //当拉到下面说没有更多的时候
                    no_contentLayout.setVisibility(View.GONE);    //隐藏无数据布局
                    // Unlike 103, the rows already shown stay visible and only a toast reports the
                    // end.
                    toast.ToastShow(getActivity(), null, "没有更多的数据");
                    if (perpage > 1)
                        perpage -= 1;
                    else
                        perpage = 1;
                    break;
                // Replaces the list with whatever rows the message carries. If there are rows,
                // they are shown along with a connection-error toast. If there are none, or no
                // result object, the failure layout is shown and perpage steps back.
                case 105:
                    HttpResultBean listResultBean = (HttpResultBean) msg.obj;
                    if (listResultBean != null) {
                        dataPage = (ArrayList<SurveyListBean>) listResultBean.obj;
                        data.clear();
                        if (dataPage != null && dataPage.size() > 0) {
                            Toast.makeText(getActivity(), "网络连接错误", Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < dataPage.size(); i++) {
                                if (data != null) {
                                    data.add(dataPage.get(i));
                                }
                            }
                            homeSurveyOkAdapter.notifyDataSetChanged();

                        } else {
                            homeSurveyOkAdapter.notifyDataSetChanged();
                            no_contentLayout.setVisibility(View.VISIBLE);    //显示无数据布局
                            empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                            empty_text.setText("网络连接错误");
                            if (perpage > 1)
                                perpage -= 1;
                            else
                                perpage = 1;
                        }
                    } else {
                        no_contentLayout.setVisibility(View.VISIBLE);    //显示无数据布局
                        empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                        empty_text.setText("网络连接错误");
                        if (perpage > 1)
                            perpage -= 1;
                        else
                            perpage = 1;
                    }
                    break;
                case 106:    // 当出现网络问题  网络超时的可能~~~
                    no_contentLayout.setVisibility(View.VISIBLE);    //显示无数据布局
                    empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    // The message text is shown as it is, so msg.obj must be non-null here or
                    // toString throws.
                    empty_text.setText(msg.obj.toString());
                    if (perpage > 1) {
                        perpage -= 1;
                    } else {
                        perpage = 1;
                    }
                    break;
                case 107:
                    no_contentLayout.setVisibility(View.GONE);    //隐藏无数据布局
                    // Same as 106, but the error appears as a toast and the current rows stay
                    // visible.
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    if (perpage > 1) {
                        perpage -= 1;
                    } else {
                        perpage = 1;
                    }
                    break;
                default:
                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, which for this
            // plain Handler does nothing.
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first request is made from onResume through initView, not here. handler dismisses
        // the loading dialog shown below when that answer arrives.
        messageLayout = inflater.inflate(R.layout.fragment_home_log_list1, container, false);
        ButterKnife.bind(this, messageLayout);
        // May be null when no login is stored; initView and getData then keep empty ids and an
        // empty token.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        myProgressDialog = new MyProgressDialog(getActivity(), 45);
        myProgressDialog.setCancelable(false);
        if (myProgressDialog != null && !myProgressDialog.isShowing()) {
            myProgressDialog.show();
        }
        return messageLayout;
    }

    /**
     * 初始化控件并设置监听
     */
    private void initView(View v) {
        // Without a stored login, the ids keep their empty-string defaults. For managers rolecode
        // is parentcode; for all other users it is homeinstcode.
        if (null != loginBean) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            parentcode = loginBean.getParentcode();
            if (usercode.equals(Constants.MANAGER_USER_CODE)) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }
        // Runs on every resume, so each return to the fragment starts again from a new empty list
        // and page 1.
        initAdapter();
        initPullToFresh();
        // These three views must be found before isNet below, because handler uses them as soon as
        // a result arrives.
        no_contentLayout = (LinearLayout) v.findViewById(R.id.ll_filed_layout);    //获取无数据布局
        no_contentLayout.setVisibility(View.GONE);        //隐藏无数据布局
        no_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error layout hides it, blocks the screen with the upload
                // dialog and retries the current perpage. For example, after a failed page 1 it
                // asks for page 1 again.
                no_contentLayout.setVisibility(View.GONE);        //隐藏无数据布局
                showupdialog();
                isNet();
            }
        });
        empty_text = (TextView) v.findViewById(R.id.empty_text);
        empty_image = (ImageView) v.findViewById(R.id.empty_image);
        isNet();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset before initView so the new list asks for page 1, not the page reached by earlier
        // scrolling.
        perpage = 1;
        initView(messageLayout);
    }

    /**
     * 链接网络获取调查问卷列表
     */
    private void getData() {
        // handler is passed to getSurveyNoList below; its message codes are the ones handled
        // above.
        HtttpVisit vist = new HtttpVisit(getActivity(), true, "205101", loginBean != null ? loginBean.getToken() : "");
        HashMap msg = new HashMap();
        msg.put("userid", userid);
        // The page number comes from perpage; the page size sent is the fixed 15 below.
        msg.put("perpage", perpage);
        msg.put("rolecode", rolecode);
        msg.put("usertypecode", usercode);
        msg.put("imheight", "0");
        msg.put("parentcode", parentcode);
        msg.put("listnum", 1);
        msg.put("imwidth", "0");
        msg.put("homeinstcode", loginBean != null ? loginBean.getHomeinstcode() : "");
        msg.put("modulenum", "05");
        msg.put("childcode", "0");
        msg.put("pagesize", 15);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        vist.getSurveyNoList(msg, null, handler);
    }

    /**
     * 上传数据界面弹出框
     */
    public void showupdialog() {
        // Builds a new dialog on each call. It is made non-cancelable so it stays up until handler
        // dismisses it when the next result arrives.
        upProgressDialog = new UpProgressDialog(getActivity());
        upProgressDialog.setCancelable(false);
        if (upProgressDialog != null && !upProgressDialog.isShowing()) {
            upProgressDialog.show();
        }
    }

    //控件的绑定要在对应的生命周期中完成和解绑定，所以onDestroyView中要加上下面的语句：
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs the ViewBinder's unbind, which sets lv_list to null; the null check in
        // handler depends on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Same paging as the anonymous listener: pulling down always reloads from page 1.
        perpage = 1;
        isNet();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances before the request; a failed or empty answer undoes it in handler.
        ++perpage;
        isNet();
    }

    /**
     * 请求网络数据
     */
    private void isNet() {
        // Both refresh directions, the retry tap and initView all send their request through here.
        getData();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // A new list on each call, so rows from earlier pages do not survive a resume.
        data = new ArrayList<SurveyListBean>();
        homeSurveyOkAdapter = new HomeSurveyNoAdapter(getActivity(), data);
        lv_list.setAdapter(homeSurveyOkAdapter);
    }

    /**
     * 配置PullToRefreshListView监听
     */
    private void initPullToFresh() {
        // BOTH enables pull-down at the top and pull-up at the bottom; the listener turns these
        // into page 1 and the next page.
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                perpage = 1;
                isNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so every failure case in handler must undo it
                // (see perpage).
                ++perpage;
                isNet();
            }
        });

        // 显示上拉加载更多和下拉刷新的提示
        lv_list.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        lv_list.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        lv_list.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        // The (true, false) proxy is the top header and (false, true) is the bottom footer, so
        // each direction gets its own labels.
        lv_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lv_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");
        lv_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
    }

}
