/*
 * Shows a paged list of SurveyListOkBean rows in a pull-to-refresh ListView. On each resume it
 * copies ids from the stored login bean, rebuilds the adapter over a fresh list and requests page
 * 1. Pull-down reloads page 1 and pull-up asks for the next page. getData sends the request
 * through HtttpVisit, and the reply reaches handler as a Message. The handler then replaces or
 * appends rows, or shows an error or empty panel, stepping perpage back on failure.
 */
package com.renbevan.onebaby.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.renbevan.onebaby.adapter.home.HomeSurveyOkAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.SurveyListOkBean;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.ToastCommom;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 调查问卷 已填写列表
 */
public class HomeSurveyOkListFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Bound in onCreateView and nulled in onDestroyView, so handler null-checks it because a reply
     * can arrive after the view is gone.
     */
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;


    View messageLayout;
    /**
     * Read from PerfHelper in onCreateView and may be null; the id fields then stay "" and getData
     * sends an empty token.
     */
    private LoginBean loginBean;


    /**
     * handler mutates this list in place and then notifies, so it must stay the instance given to
     * the adapter.
     */
    ArrayList<SurveyListOkBean> data;
    ArrayList<SurveyListOkBean> dataPage;
    HomeSurveyOkAdapter homeSurveyOkAdapter;
    private UpProgressDialog upProgressDialog;

    /**
     * Request parameters copied from loginBean in initView; all stay "" when no login bean is
     * stored.
     */
    private String userid = "";
    private String usercode = "";
    private String parentcode = "";
    private String rolecode = "";
    LinearLayout no_contentLayout;    //显示加载失败or无数据图片
    TextView empty_text;
    ImageView empty_image;
    /**
     * One-based page index sent as "perpage": reset to 1 for a reload, raised by pull-up, lowered
     * again when a request fails.
     */
    private int perpage = 1;
    private final String page_size = "7";
    private ToastCommom toast = ToastCommom.createToastConfig();


    public HomeSurveyOkListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        messageLayout = inflater.inflate(R.layout.fragment_home_log_list1, container, false);
        ButterKnife.bind(this, messageLayout);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        return messageLayout;
    }


    /**
     * Called from every onResume, so each resume replaces the list and adapter and then loads the
     * current perpage.
     */
    private void initView(View v) {
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();   //如果管理员登录的话,请求接口的时候传递rolecode为管理员机构编码（parentcode）
            parentcode = loginBean.getParentcode();
            // Managers send their parentcode as rolecode; every other user type sends
            // homeinstcode.
            if (usercode.equals(Constants.MANAGER_USER_CODE)) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }
        initAdapter();
        initPullToFresh();
        no_contentLayout = (LinearLayout) v.findViewById(R.id.ll_filed_layout);

        no_contentLayout.setVisibility(View.GONE);
        // Tapping the panel retries: it hides the panel, shows the blocking dialog and requests
        // the same perpage again.
        no_contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_contentLayout.setVisibility(View.GONE);
                showupdialog();
                isNet();
            }
        });
        empty_text = (TextView) v.findViewById(R.id.empty_text);
        empty_image = (ImageView) v.findViewById(R.id.empty_image);
        lv_list.setOnItemClickListener(this);
        isNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reset must come before initView, because initView ends by requesting perpage.
        perpage = 1;
        initView(messageLayout);
    }

    /**
     * Builds the request map and passes it to HtttpVisit.getSurveyOkList with handler as the
     * target for its reply.
     */
    private void getData() {
        HtttpVisit vist = new HtttpVisit(getActivity(), true, "205103", loginBean != null ? loginBean.getToken() : "");
        HashMap<String, Object> msg = new HashMap<>();
        msg.put("userid", userid);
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

        vist.getSurveyOkList(msg, null, handler);
    }

    /**
     * Creates a new non-cancelable dialog on each call; handler dismisses whichever dialog
     * upProgressDialog refers to.
     */
    public void showupdialog() {
        upProgressDialog = new UpProgressDialog(getActivity());
        upProgressDialog.setCancelable(false);
        if (upProgressDialog != null && !upProgressDialog.isShowing()) {
            upProgressDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        perpage = 1;
        isNet();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances to the next page; handler steps it back if that page fails or comes back empty.
        perpage++;
        isNet();
    }

    private void initAdapter() {
        data = new ArrayList<>();
        homeSurveyOkAdapter = new HomeSurveyOkAdapter(getActivity(), data);
        lv_list.setAdapter(homeSurveyOkAdapter);
    }


    private void isNet() {
        getData();
    }


    /**
     * msg.what selects the outcome; for 101 and 105, msg.obj is cast to HttpResultBean.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // These run before the activity check, so the dialog and the refresh indicator are
            // cleared even when the UI update is skipped.
            if (upProgressDialog != null && upProgressDialog.isShowing()) {
                upProgressDialog.dismiss();
            }
            if (lv_list != null) {
                lv_list.onRefreshComplete();
            }

            // Skips UI work once the fragment is detached or its activity is finishing, since the
            // cases below call getActivity and getResources.
            if ((getActivity() != null) && (!getActivity().isFinishing())) {
                switch (msg.what) {
                    case 101:

                        no_contentLayout.setVisibility(View.GONE);
                        HttpResultBean resultBean = (HttpResultBean) msg.obj;
                        // Later pages are appended: with 15 rows shown and perpage 2, a 15-row
                        // reply gives 30 rows, and an empty reply changes nothing.
                        if (perpage > 1) {
                            dataPage = (ArrayList<SurveyListOkBean>) resultBean.obj;
                            if (dataPage != null && dataPage.size() > 0) {
                                for (int i = 0; i < dataPage.size(); i++) {
                                    if (data != null) {
                                        data.add(dataPage.get(i));

                                    }
                                }
                                homeSurveyOkAdapter.notifyDataSetChanged();

                            }
                        } else {
                            // Page 1 replaces everything, and the adapter is notified even when
                            // the reply is null or empty, which clears the list.
                            dataPage = (ArrayList<SurveyListOkBean>) resultBean.obj;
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


                        break;
                    // Request error: shows the load-failed picture and message, then undoes the
                    // page advance.
                    case 102:
                        no_contentLayout.setVisibility(View.VISIBLE);
                        empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                        empty_text.setText("程序在访问网络过程中出现异常！");
                        // Undoes the pull-up: if perpage 3 fails it becomes 2, so the next pull-up
                        // asks for 3 again, and page 1 stays 1.
                        if (perpage > 1) {
                            perpage--;
                        } else {
                            perpage = 1;
                        }
                        break;
                    // Empty result: shows the no-content picture with the "no data" text.
                    case 103:
                        no_contentLayout.setVisibility(View.VISIBLE);
                        empty_image.setImageDrawable(getResources().getDrawable(R.drawable.no_content));
                        empty_text.setText("暂无数据");
                        if (perpage > 1) {
                            perpage--;
                        } else {
                            perpage = 1;
                        }
                        break;
                    // No more rows: keeps the list visible, shows a "no more data" toast and
                    // undoes the page advance.
                    case 104:
                        no_contentLayout.setVisibility(View.GONE);
                        toast.ToastShow(getActivity(), null, "没有更多的数据");
                        if (perpage > 1) {
                            perpage--;
                        } else {
                            perpage = 1;
                        }
                        break;
                    // Network error: shows a toast first, then falls back on any rows still
                    // carried in the result.
                    case 105:
                        Toast.makeText(HomeSurveyOkListFragment.this.getActivity(), "网络连接错误", Toast.LENGTH_SHORT).show();
                        HttpResultBean resultBean1 = (HttpResultBean) msg.obj;
                        if (resultBean1 != null) {
                            dataPage = (ArrayList<SurveyListOkBean>) resultBean1.obj;
                            // Like page 1 in case 101, this replaces the rows rather than
                            // appending, whatever perpage is.
                            data.clear();
                            if (dataPage != null && dataPage.size() > 0) {
                                for (int i = 0; i < dataPage.size(); i++) {
                                    if (data != null) {
                                        data.add(dataPage.get(i));
                                    }
                                }
                                homeSurveyOkAdapter.notifyDataSetChanged();
                            } else {
                                no_contentLayout.setVisibility(View.VISIBLE);
                                empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                                empty_text.setText("网络连接错误");
                                if (perpage > 1) {
                                    perpage--;
                                } else {
                                    perpage = 1;
                                }
                            }
                        } else {
                            no_contentLayout.setVisibility(View.VISIBLE);
                            empty_image.setImageDrawable(getResources().getDrawable(R.drawable.load_failed));
                            empty_text.setText("网络连接错误");
                            if (perpage > 1) {
                                perpage--;
                            } else {
                                perpage = 1;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    });


    /**
     * BOTH turns on pull-down at the top and pull-up at the bottom; the paging rules live in the
     * listener below.
     */
    private void initPullToFresh() {
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                perpage = 1;
                isNet();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                perpage++;
                isNet();
            }
        });

        // The (true, false) proxy labels the top pull-down indicator and the (false, true) proxy
        // labels the bottom pull-up one.
        lv_list.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        lv_list.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        lv_list.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        lv_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lv_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");
        lv_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
    }


}
