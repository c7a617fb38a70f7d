/*
 * Shows a paged list of growth log records and passes their heights and weights to the hosting
 * HomeLogRecordActivity for charting. getData sends a page request built from the stored login
 * data, and the reply comes back through handler, which either rebuilds the list adapter, shows a
 * retry layout or shows an error toast. Resume and pull-down reset the page to 1, pull-up moves it
 * forward, and index counts requests still waiting for a reply so the progress dialogs close only
 * after the last one. The handler also accepts standard-range replies (what 103) and hands their
 * age labels and max/min values to the activity for the chart fragments.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ellavel.libary.util.PerfHelper;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.activity.tests.HomeExpertDetailActivity;
import com.renbevan.onebaby.activity.tests.HomeLogRecordActivity;
import com.renbevan.onebaby.adapter.home.HomeLogLogAdapter;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.HomeLogListBeans;
import com.renbevan.onebaby.bean.home.HomeLogStandardBeans;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.views.CustomListView;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeLogListFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    @Bind(R.id.log_listview)
    CustomListView listView;
    /**
     * Rebuilt on every non-empty list reply from the rows to show; null until the first such
     * reply.
     */
    HomeLogLogAdapter homeTabListAdapter;
    private LoginBean loginBean;
    private MyProgressDialog dialog;
    private UpProgressDialog upDialog;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Rows from the latest list reply; on later pages it is reassigned to the whole accumulated
     * list.
     */
    private ArrayList<HomeLogListBeans> bean;
    private ArrayList<HomeLogStandardBeans> bean33;
    /**
     * Every row loaded since the last non-empty first-page reply; each later page is appended
     * here.
     */
    private ArrayList<HomeLogListBeans> logList = new ArrayList<HomeLogListBeans>();
    /**
     * Number of getData requests whose reply the handler has not yet handled; the dialogs are
     * dismissed only when it drops back to 0.
     */
    private int index = 0;
    /**
     * Page number sent as perpage: 1 on resume and pull-down, raised on pull-up, and lowered again
     * when a later page comes back empty.
     */
    private int perpage = 1;
    /**
     * Retry layout, shown on an empty first page, a failed list reply or a null standard reply;
     * clicking it hides it and requests again.
     */
    public LinearLayout layout;
    private ArrayList<Double> yList;
    private ArrayList<Double> A_List;
    private ArrayList<Double> B_List;
    private ArrayList<String> xRawDatas;
    private ArrayList<Double> A_Listw;
    private ArrayList<Double> B_Listw;
    private ArrayList<String> xRawDatasw;
    /**
     * Static, so shared by every instance; on each non-empty list reply it is replaced by a new
     * list with one entry per loaded row.
     */
    public static ArrayList<Double> weightlist;

    public static ArrayList<Double> heightlist;

    /**
     * Handles replies on the thread that created the fragment: what 101 carries a list page and
     * what 103 a standard range, each as an HttpResultBean in obj.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // After onDestroyView the bound views are null, so a late reply only lowers the
            // pending count and is otherwise dropped.
            if ((msg.what == 101 || msg.what == 103) && pullToRefreshScrollView == null) {
                index--;
                return false;
            }
            switch (msg.what) {
                case 101:
                    pullToRefreshScrollView.onRefreshComplete();
                    index--;
                    // Example: a pull-down while the first request is still out raises index to 2;
                    // the first reply brings it to 1 and the dialogs stay, and the second brings
                    // it to 0 and they close.
                    if (index == 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (upDialog != null && upDialog.isShowing()) {
                            upDialog.dismiss();
                        }
                    }
                    HttpResultBean bean2 = (HttpResultBean) msg.obj;
                    // Only a success code is read as data; any other code shows the server's error
                    // text and the retry layout.
                    if (HttpDate.SUCCESS_CODE.equals(bean2.code)) {
                        bean = (ArrayList<HomeLogListBeans>) bean2.obj;
                        if (perpage == 1) {
                            if (bean != null && bean.size() > 0) {



                                // The casts below require the host to be HomeLogRecordActivity,
                                // otherwise they throw ClassCastException; on a first page the
                                // height and weight series cover these rows alone.
                                heightlist=new ArrayList<Double>();
                               weightlist=new ArrayList<Double>();
                                for (int k = 0; k <bean.size() ; k++) {
                                    // parseDouble throws on a null or non-numeric string, so every
                                    // row must carry a numeric height and weight.
                                    heightlist.add(Double.parseDouble(bean.get(k).getHeight()));
                                    weightlist.add(Double.parseDouble(bean.get(k).getWeight()));

                                }
                                ((HomeLogRecordActivity) getActivity()).setHeight(heightlist);
                                ((HomeLogRecordActivity) getActivity()).setWeight(weightlist);


                                // The adapter is rebuilt from this first page; later pages are
                                // appended to it.
                                logList = new ArrayList<HomeLogListBeans>(bean);
                                homeTabListAdapter = new HomeLogLogAdapter(getActivity(), bean);
                                listView.setAdapter(homeTabListAdapter);
                                homeTabListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page shows the retry layout and leaves the list
                                // as it was.
                                layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (bean != null && bean.size() > 0) {
                                logList.addAll(bean);
                                // Example: a first page of 20 rows and a second page of 5 leave
                                // logList and bean with 25 rows, so the new adapter and both chart
                                // series cover all 25.
                                bean = logList;
                                heightlist=new ArrayList<Double>();
                                weightlist=new ArrayList<Double>();
                                for (int k = 0; k <bean.size() ; k++) {
                                    heightlist.add(Double.parseDouble(bean.get(k).getHeight()));
                                    weightlist.add(Double.parseDouble(bean.get(k).getWeight()));

                                }
                                ((HomeLogRecordActivity) getActivity()).setHeight(heightlist);
                                ((HomeLogRecordActivity) getActivity()).setWeight(weightlist);

                                homeTabListAdapter = new HomeLogLogAdapter(getActivity(), bean);
                                listView.setAdapter(homeTabListAdapter);
                                homeTabListAdapter.notifyDataSetChanged();

                            } else {
                                // Stepping back means the next pull-up asks for the same page
                                // again; for example, an empty page 3 leaves perpage at 2.
                                perpage--;
                                Toast.makeText(getActivity(), getResources().getString(R.string.loadmore_nodata_warnning), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), bean2.error, Toast.LENGTH_SHORT).show();
                        layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 103:
                    pullToRefreshScrollView.onRefreshComplete();
                    HttpResultBean bean3 = (HttpResultBean) msg.obj;
                    // The standard reply is read without checking its code; a null list shows the
                    // retry layout.
                    bean33 = (ArrayList<HomeLogStandardBeans>) bean3.obj;
                    index--;
                    if (index == 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (upDialog != null && upDialog.isShowing()) {
                            upDialog.dismiss();
                        }
                    }
                    if (bean33 != null) {
                        // arg1 picks the series: 0 fills the unsuffixed age labels and max/min
                        // lists, and 1 fills the w-suffixed ones that HomeLogWeightFragment reads.
                        if (msg.arg1 == 0) {
                            A_List = new ArrayList<Double>();
                            B_List = new ArrayList<Double>();
                            xRawDatas = new ArrayList<String>();
                            for (int k = 0; k < bean33.size(); k++) {
                                // Each age becomes an x-axis label with a month suffix; for
                                // example, age 6 gives "6个月".
                                xRawDatas.add(bean33.get(k).getAge() + "个月");
                                A_List.add(bean33.get(k).getMaxvalue());
                                B_List.add(bean33.get(k).getMinvalue());
                            }
                            ((HomeLogRecordActivity) getActivity()).setxRawDatas(xRawDatas);
                            ((HomeLogRecordActivity) getActivity()).setMaxvalue(A_List);
                            ((HomeLogRecordActivity) getActivity()).setMinvalue(B_List);


                        } else if (msg.arg1 == 1) {
                            A_Listw = new ArrayList<Double>();
                            B_Listw = new ArrayList<Double>();
                            xRawDatasw = new ArrayList<String>();
                            for (int k = 0; k < bean33.size(); k++) {
                                xRawDatasw.add(bean33.get(k).getAge() + "个月");
                                A_Listw.add(bean33.get(k).getMaxvalue());
                                B_Listw.add(bean33.get(k).getMinvalue());
                            }

                            ((HomeLogRecordActivity) getActivity()).setxRawDatasw(xRawDatasw);
                            ((HomeLogRecordActivity) getActivity()).setMaxvaluew(A_Listw);
                            ((HomeLogRecordActivity) getActivity()).setMinvaluew(B_Listw);


                        }
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retry layout is looked up and the views are bound before initView, which uses both.
        View messageLayout = inflater.inflate(R.layout.fragment_home_log_list, container, false);
        layout = (LinearLayout) messageLayout.findViewById(R.id.ll_filed_layout);
        ButterKnife.bind(this, messageLayout);
        // getData dereferences this login data, so it must already be stored under this key when
        // the screen opens.
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initView();
        pullToRefreshScrollView.smoothScrollTo(0, 0L);
        return messageLayout;
    }


    private void initView() {
        // The end (pull-up) loading layout gets load-more labels, while the start (pull-down)
        // layout below gets empty labels.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setVillable(false);

        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        pullToRefreshScrollView.setOnRefreshListener(this);
        // Neither dialog can be cancelled, so each closes only through the handler once index
        // reaches 0.
        dialog = new MyProgressDialog(getActivity(), 45);
        dialog.setCancelable(false);
        upDialog = new UpProgressDialog(getActivity());
        upDialog.setCancelable(false);
        layout.setVisibility(View.GONE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.setVisibility(View.GONE);
                if (upDialog != null && !upDialog.isShowing()) {
                    upDialog.show();
                }

                // A retry resends with the current perpage value.
                getData();
            }
        });

        // The first-load dialog opens here and is closed by the reply to the request that onResume
        // sends.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Every return to the foreground hides the retry layout and reloads from page 1, which
     * rebuilds logList.
     */
    public void onResume() {
        super.onResume();
        layout.setVisibility(View.GONE);

        perpage = 1;

        getData();

    }

    private void getData() {
        index++;
        // Needs a non-null loginBean and HomeActivity.studentBean, whose child code selects the
        // records; the reply is delivered to handler.
        HtttpVisit vist = new HtttpVisit(getActivity(), true, "210101", loginBean.getToken());
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("usertypecode", loginBean.getUsertypecode());
        msg.put("userid", loginBean.getUserid());
        msg.put("nhfpccode", 0);
        msg.put("perpage", perpage);
        // Twenty rows per page, so perpage 2 asks for rows 21 to 40.
        msg.put("pagesize", 20);
        msg.put("imwidth", 0);
        msg.put("reversal","1");
        msg.put("childcode", HomeActivity.studentBean.getChildcode());
        msg.put("homeinstcode", 0);
        msg.put("rolecode", loginBean.getParentcode());
        msg.put("modulenum", "10");
        msg.put("parentcode", loginBean.getParentcode());
        msg.put("listnum", 1);
        msg.put("imheight", 0);

        vist.HomeLogList(msg, null, handler);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are routed by the id of the list that raised them; only lv_list opens the expert
        // detail screen, with no extras.
        switch (parent.getId()) {
            case R.id.lv_list:
                Intent intent = new Intent(getActivity(), HomeExpertDetailActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is what the handler's guard checks for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down requests page 1 again, and its reply replaces the accumulated rows.
        perpage = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        //加载更多时perpage自加并访问接口
        perpage++;
        getData();
    }
}
