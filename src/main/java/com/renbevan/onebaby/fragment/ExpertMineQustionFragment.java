/*
 * Shows the logged-in user's own questions in a pull-to-refresh list, fetched from the server 20
 * items per page. Building the view, resuming, pulling down, pulling up and tapping the failure
 * panel all set the page counter perpage and then call isNet, which calls getCont to send the
 * request with the login data read in onCreateView. Each reply arrives on the hander callback. The
 * callback closes the progress dialogs and the refresh animation, then does one of three things:
 * it replaces the shown rows for page 1, appends rows for later pages, or shows the failure panel
 * or a toast. The rows live in questionBean, which is handed to the adapter, so every change is
 * made in place and followed by notifyDataSetChanged.
 */
package com.renbevan.onebaby.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.ProblemDetailActivity;
import com.renbevan.onebaby.adapter.home.HomeQuestionAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeQuestionBean;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.ToastCommom;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * function ： 我的问题
 */
public class ExpertMineQustionFragment extends Fragment implements
        AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView pullToRefreshListView;

    /**
     * Failure or empty-state panel; tapping it hides it and repeats the request for the current
     * perpage.
     */
    public LinearLayout filedLayout;
    /**
     * getCont reads the token, user id and user type from this, so it must be loaded before the
     * first request in onResume.
     */
    private LoginBean loginBean;

    private HomeQuestionAdapter questionAdapter;
    /**
     * Holds only the latest page taken from msg.obj; its items are copied into questionBean, which
     * is what the list shows.
     */
    private ArrayList<HomeQuestionBean> homeQuestionBean; //专家问一问

    private ImageView emptyImg;
    private TextView emptyView;

    /**
     * upDialog is shown when retrying from the failure panel, and dialog once while the views are
     * built; every reply dismisses whichever is showing.
     */
    private UpProgressDialog upDialog;
    private MyProgressDialog dialog;

    /**
     * Backing list given to the adapter; list row positions are one higher than indexes here
     * because of the header row.
     */
    private ArrayList<HomeQuestionBean> questionBean;

    ToastCommom toastCommom =ToastCommom.createToastConfig();

    /**
     * One-based page number sent as "perpage". Pull-up increments it before requesting, and
     * failure or empty replies step it back, so a retry asks for the same page. Example: after two
     * pull-ups it is 3; reply 104 sets it to 2, and the next pull-up requests page 3 again.
     */
    private int perpage = 1;
    /**
     * 创建的时候系统调用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_expert_what, container, false);
        filedLayout=(LinearLayout)v.findViewById(R.id.ll_filed_layout);
        pullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.list_homeexpert_listview);
        // Bound after the manual lookups above; those fields are already set either way.
        ButterKnife.bind(this, v);

        //请求前设置下拉刷新滑动时候显示的数据
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setVillable(false);
        // The header (pull-down) layout gets empty labels, so only the footer shows loading text.
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");

        // The fragment itself handles both pull directions and row taps.
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);

        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean"); //登陆信息

        // Must run after pullToRefreshListView is found, because initAdapter attaches the adapter
        // to it.
        initViews(v);

        return v;
    }

    private void initViews(View v) {

        // Stays hidden until a reply reports a failure or no data.
        filedLayout.setVisibility(View.GONE);

        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                // upDialog is created further down in this method, but this listener only runs on
                // a tap, after creation.
                if (upDialog!=null&&!upDialog.isShowing()){
                    upDialog.show();
                }
                isNet();  //重新加载数据
            }
        });

        // Starts empty so the field is not null before the first reply replaces it.
        homeQuestionBean = new ArrayList<>();

        dialog = new MyProgressDialog(getActivity(), 45);
        dialog.setCancelable(false);
        upDialog = new UpProgressDialog(getActivity());
        dialog.setCancelable(false);
        emptyView = (TextView) v.findViewById(R.id.empty_text);
        emptyImg = (ImageView) v.findViewById(R.id.empty_image);

        // This dialog stays up until the first reply, triggered from onResume, reaches hander.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Only warns the user; the request is still sent from onResume.
        if (!Util.isNetworkAvailable(getActivity())) {
            ToastCommom toast = ToastCommom.createToastConfig();
            toast.ToastShow(getActivity(), null, "网络链接错误，请稍后再试");
        }
        // Creates questionBean; the reply handler calls clear on it, so this must happen before
        // any request returns.
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, reloads page 1 and replaces the
        // list.
        perpage = 1;
        isNet();
    }

    /**
     获取专家问一问的方法
     */
    private void getCont() {
        // A new request object is made per load; passing hander makes results come back as
        // Messages on it.
        HtttpVisit vist = new HtttpVisit(getActivity(), true,"208106",loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("nhfpccode", 1);
        msg.put("perpage", perpage);
        // Page size is fixed at 20; with perpage this selects the slice of the user's questions.
        msg.put("pagesize",20);
        msg.put("imwidth", 0);
        msg.put("reversal", "1");
        msg.put("userid",loginBean.getUserid());
        msg.put("childcode",0);
        msg.put("modulenum","08");
        msg.put("listnum",1);
        msg.put("usertypecode",loginBean.getUsertypecode());
        msg.put("imheight", 0);
        msg.put("parentcode",0);
        vist.MyQuestions(msg, null, hander);
    }

    private Handler hander = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Dialogs and the refresh indicator are closed for every reply code before branching.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (upDialog != null && upDialog.isShowing()) {
                upDialog.dismiss();
            }
            pullToRefreshListView.onRefreshComplete();

            switch (msg.what) {
                case 101:  //成功
                    try {
                        filedLayout.setVisibility(View.GONE);
                        HttpResultBean resultBean = (HttpResultBean) msg.obj;
                        // Later page: new items are appended after the rows already shown.
                        if (perpage > 1) {    //上拉刷新
                            homeQuestionBean = (ArrayList<HomeQuestionBean>)resultBean.obj;
                            if (null != homeQuestionBean && homeQuestionBean.size() > 0) {
                                for (int i = 0; i < homeQuestionBean.size(); i++)
                                {
                                    if (null != questionBean) {
                                        questionBean.add(homeQuestionBean.get(i));
                                    }
                                }
                                questionAdapter.notifyDataSetChanged();
                            }
                        }
                        else {

                            // Page 1: the list is cleared first, so a reply with no items leaves
                            // the list empty.
                            homeQuestionBean = (ArrayList<HomeQuestionBean>)resultBean.obj;
                            questionBean.clear();
                            if (null != homeQuestionBean && homeQuestionBean.size() > 0) {

                                for (int i = 0; i < homeQuestionBean.size(); i++)
                                {
                                    if (null != questionBean) {
                                        questionBean.add(homeQuestionBean.get(i));
                                    }
                                }
                            }
                            questionAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply lands here. Later pages only get a
                        // toast, while page 1 shows the failure panel; perpage is not stepped back
                        // in this branch.
                        if (perpage > 1) {
                            toastCommom.ToastShow(getActivity(),null,"数据异常");
                        } else if (perpage == 1) {
                            filedLayout.setVisibility(View.VISIBLE);
                            emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                            emptyView.setText("数据异常");
                        }
                    }
                    break;
                case 102: //异常
                    // Shows the panel for every page, then steps perpage back if a later page was
                    // requested.
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    emptyView.setText("程序在访问网络过程中出现异常！");
                    if (perpage > 1) {
                        perpage--;
                    }
                    break;
                case 103: //为空
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
                    emptyView.setText("暂时没有数据");
                    // An empty first page keeps perpage at 1; a later page steps back one.
                    if (perpage > 1) {
                        perpage--;
                    } else {
                        perpage = 1;
                    }

                    break;
                case 104:   //没有更多
                    // The current rows stay visible and only a toast is shown.
                    filedLayout.setVisibility(View.GONE);
                    toastCommom.ToastShow(getActivity(),null,"没有更多的数据");
                    if (perpage > 1) {
                        perpage--;
                    } else {
                        perpage = 1;
                    }
                    break;
                case 105:
                    Toast.makeText(getActivity(), "网络连接错误", 0).show();
                    HttpResultBean errorResultBean = (HttpResultBean) msg.obj;
                    // If the reply still carries a non-empty list, it replaces the shown rows and
                    // the break at the end of that block skips the failure panel; otherwise the
                    // panel is shown below.
                    if (errorResultBean != null) {
                        homeQuestionBean = (ArrayList<HomeQuestionBean>)errorResultBean.obj;
                        questionBean.clear(); //把现有现实的清空
                        if (null != homeQuestionBean && homeQuestionBean.size() > 0) {
                            Toast.makeText(getActivity(), "网络连接错误", 0).show();
                            for (int i = 0; i < homeQuestionBean.size(); i++)
                            {
                                if (null != questionBean) {
                                    questionBean.add(homeQuestionBean.get(i));
                                }
                            }
                            questionAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    emptyView.setText("网络连接错误");
                    break;
                case 107:
                    // Shows the server-supplied text from msg.obj as a toast and keeps the list
                    // visible.
                    filedLayout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 106:
                    // Shows the server-supplied text from msg.obj on the failure panel.
                    filedLayout.setVisibility(View.VISIBLE);
                    emptyImg.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                    emptyView.setText(msg.obj.toString());
                    break;
            }
            // Returns false, marking the message as not handled by this callback.
            return false;
        }
    });

    /**
     * 列表项点击，position 含下拉头部，需减一
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(getActivity(), ProblemDetailActivity.class);
            // Position 0 is the pull-to-refresh header, so tapping the first question gives
            // position 1 and index 0.
            HomeQuestionBean bean = questionBean.get(position-1);
            intent.putExtra("data", bean);
            startActivity(intent);
            Util.activity_In(getActivity());
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts at page 1, so the reply replaces the whole list.
        perpage = 1;
        isNet();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request; the 102, 103 and 104 branches in hander step it back.
        perpage ++;
        isNet();
    }

    private void initAdapter() {
        // The same list object is passed to the adapter and updated in place by hander.
        questionBean = new ArrayList<HomeQuestionBean>();
        questionAdapter = new HomeQuestionAdapter(getActivity(), questionBean);
        pullToRefreshListView.setAdapter(questionAdapter);
    }

    /**
     * Every load path in this class goes through here, and it calls getCont directly.
     */
    private void isNet() {
        getCont();
    }

}
