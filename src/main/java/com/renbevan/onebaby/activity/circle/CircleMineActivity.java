/*
 * Shows the signed-in user's posts in one circle as a paged list, and lets the user select and
 * delete them. getData sends a page request built from the login data, the class id from the
 * starting intent and perpage; the reply reaches handler, which replaces the list on page 1 and
 * appends on later pages. Pull gestures change perpage before calling getData, and handler steps
 * perpage back when a later page fails or is empty. Selection mode is tracked by num, isEdit,
 * count and deleteFlag; getData resets the flags, so any reload leaves selection mode. Tapping a
 * post opens it and records it in a local history table.
 */
package com.renbevan.onebaby.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.cyclopedia.ForumHomeActivity;
import com.renbevan.onebaby.adapter.circle.CircleMineAdapter;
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
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 我的圈子
 */
public class CircleMineActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CircleMineAdapter.onCheckLisener, PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.circle_right_layout)
    ImageView rightLayout;
    @Bind(R.id.circle_mine_edit_view)
    TextView editView;
    @Bind(R.id.circle_mine_delete_view)
    TextView deleteView;
    @Bind(R.id.listView)
    CustomListView listView;
@Bind(R.id.circle_mine_empty_layout)
LinearLayout emptyLayout;
    /**
     * Circle class id read from the starting intent's "classid" extra and sent with every list
     * request.
     */
    private String mclassId;
    private FinalDb finalDb;
    /**
     * Read from preferences in onCreate; may be null, in which case getData sends an empty user
     * id, type code and token.
     */
    private LoginBean loginBean;
    private String userid = "";
    private String usercode = "";
    private ArrayList<CircleDetailBean> circleDetailBean;
    private CircleMineAdapter circleMineAdapter;
    /**
     * 1 while not in selection mode; the first edit tap or a long press sets it to 2, after which
     * edit taps toggle select-all.
     */
    private int num;
    /**
     * Number of currently checked posts; sent as listnum when deleting and kept in step by
     * setCheck and the select-all toggle.
     */
    private int count;
    /**
     * Page number sent with each list request, starting at 1; pull-up raises it and handler lowers
     * it again on failure or an empty page.
     */
    private int perpage = 1;
    /**
     * 0 makes back and the right button close the screen; 1 makes them reload instead.
     */
    private int isEdit = 0; //是否处于可编辑状态
    /**
     * True when every post is checked; decides whether the next edit tap selects all or clears
     * all. Static, so it is shared by all instances of this screen.
     */
    public static Boolean deleteFlag;
    /**
     * Rows requested per page.
     */
    private int PAGE_SIZE = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_mine_layout);
        ButterKnife.bind(this);
        // The local database holds the viewed-post history written in onItemClick.
        finalDb = FinalDb.create(this, HttpDate.DBNAME, true);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
    }

    @Override
    protected void initViews() {
        // The end (pull-up) loading layout gets load-more text, while the start (pull-down)
        // layout's labels are blanked.
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setVillable(false);
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        pullToRefreshScrollView.setOnRefreshListener(this);

        rightLayout.setOnClickListener(this);
        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Must be read before getData, which sends it.
        mclassId = getIntent().getStringExtra("classid");
        /**
         * 点击加载失败布局时重新请求数据
         */
       filedLayout = (LinearLayout) findViewById(R.id.ll_filed_layout);
        filedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filedLayout.setVisibility(View.GONE);
                showupdialog();
                getData();
            }
        });
        showdialog(45);
        // init must run before getData so the adapter and its backing list exist when the reply
        // arrives.
        init();
        getData();
    }

    private void init() {
        // handler clears and refills this list in place rather than replacing it, then notifies
        // the adapter.
        circleDetailBean = new ArrayList<CircleDetailBean>();
        circleMineAdapter = new CircleMineAdapter(mContext, circleDetailBean);
        listView.setAdapter(circleMineAdapter);
        setListViewHeight(listView);
        circleMineAdapter.setCheckLisener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads from the first page, which drops any earlier appended
        // pages when the reply arrives.
        perpage = 1;
        getData();
    }

    /**
     * 获取我的圈子的数据
     */
    private void getData() {
        // Resetting these flags here means every reload, including those triggered by back and the
        // right button, leaves selection mode.
        num = 1;
        isEdit = 0;
        deleteFlag = false;
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
        }
        // Without a login an empty token is sent.
        HtttpVisit vist = new HtttpVisit(CircleMineActivity.this, true, "402102", loginBean != null ? loginBean.getToken() : "");
        HashMap msg = new HashMap<String, Object>();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "02");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", PAGE_SIZE);
        msg.put("perpage", perpage);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        HashMap deal = new HashMap<String, Object>();
        deal.put("classtype", "300000");
        deal.put("classid", mclassId);
        deal.put("type", "2");
        // The reply is delivered to handler as a Message.
        vist.CircleData(msg, deal, handler);
    }

    /**
     * 删除所选帖子
     */
    private void deletePost() {
        showupdialog();
        HtttpVisit vist = new HtttpVisit(CircleMineActivity.this, true, "402004", loginBean.getToken());
        HashMap msg = new HashMap<String, Object>();
        msg.put("imheight", 0);
        msg.put("imwidth", 0);
        msg.put("usertypecode", usercode);
        // count is expected to equal the number of checked posts collected below.
        msg.put("listnum", this.count);
        msg.put("modulenum", "02");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("listflag", "1");
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        List<HashMap> deal = new ArrayList<HashMap>();
        // Only checked posts are sent, each as flag "2" with its contentid and classid; with posts
        // A, B, C and only B checked, deal holds a single map for B.
        for (int i = 0; i < circleDetailBean.size(); i++) {
            if (circleDetailBean.get(i).isState()) {
                HashMap map = new HashMap<String, Object>();
                map.put("flag", "2");
                map.put("contentid", circleDetailBean.get(i).getContentid());
                map.put("classid", circleDetailBean.get(i).getClassid());
                deal.add(map);
            }
        }
        // handler receives the result; code "0000" there triggers a reload.
        vist.Bbs_Content_Delete(msg, deal, handler);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_right_layout:
                // Outside selection mode the button closes the screen with the exit animation;
                // inside it, getData resets the flags and reloads, which ends selection mode.
                if (isEdit == 0) {
                    finish();
                    Util.activity_Out(CircleMineActivity.this);
                } else {
                    this.getData();
                }
                break;
            case R.id.circle_mine_edit_view:
                if (Util.isNetworkAvailable(this)) {
                    isEdit = 1;
                    // The first tap only enters selection mode and relabels the button to select
                    // all; later taps toggle between checking every post and clearing every check,
                    // using deleteFlag to know which.
                    if (num == 1) {
                        editView.setText("全选");
                        num = 2;
                        circleMineAdapter.setTemp(1);
                    } else {
                        if (deleteFlag) {
                            editView.setText("全选");
                            deleteView.setVisibility(View.GONE);
                            for (int i = 0; i < circleDetailBean.size(); i++) {
                                circleDetailBean.get(i).setState(false);
                            }
                            // Clearing all resets count so setCheck counts from zero again.
                            count = 0;
                        } else {
                            editView.setText("取消全选");
                            deleteView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < circleDetailBean.size(); i++) {
                                circleDetailBean.get(i).setState(true);
                            }
                            // count must match the checked posts, since setCheck adjusts it one at
                            // a time and deletePost sends it.
                            count = circleDetailBean.size();
                        }
                        deleteFlag = !deleteFlag;
                        circleMineAdapter.setData(circleDetailBean);
                    }
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }

                break;
            case R.id.circle_mine_delete_view:
                if (Util.isNetworkAvailable(this)) {
                    // Deletion runs only from the dialog's confirm button, and only if Util.dialog
                    // is still set.
                    Util.showDeleteDialog(this, "是否删除所选帖子？", "", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.dialog != null) {
                                Util.dialog.dismiss();
                                deletePost();
                            }
                        }
                    }, null);
                } else {
                    toast.ToastShow(this, null, "网络链接错误，请稍后再试");
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled; held-key repeats fall through to the default
        // handling. Returning true stops the default back action, so leaving goes through the same
        // exit-or-reload choice as the right button.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            if (isEdit == 0) {
                finish();
                Util.activity_Out(CircleMineActivity.this);
            } else {
                getData();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCheck(int index, boolean tag) {
        // Called by the adapter for one row. With three posts, checking two gives count 2 and
        // shows the delete button with the label unchanged; checking the third makes count equal
        // the size, so the label becomes cancel-all and deleteFlag true; unchecking one then drops
        // count to 2 without changing label or flag.
        if (tag) {
            count++;
        } else {
            count--;
        }
        if (count > 0) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        if (count == 0) {
            editView.setText("全选");
            deleteFlag = false;
        } else if (count == circleDetailBean.size()) {
            editView.setText("取消全选");
            deleteFlag = true;
        }
        // The row's state is stored before the list is handed back to the adapter to redraw.
        circleDetailBean.get(index).setState(tag);
        circleMineAdapter.setData(circleDetailBean);
    }


    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity, and the callback can touch views directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every reply, success or failure, first closes both progress dialogs and ends any
            // pull refresh.
            dismissdialog();
            dismissupdialog();
            pullToRefreshScrollView.onRefreshComplete();
            switch (msg.what) {
                case 102:
                    // A failed load-more rolls perpage back so the next pull-up asks for the same
                    // page again; a failed request for page 3 leaves perpage at 2.
                    if (perpage > 1) perpage--;
                    Util.Toasts((String) msg.obj, CircleMineActivity.this);
                    break;
                case 104:
                    Util.Toasts((String) msg.obj, CircleMineActivity.this);
                    break;
                case 1119:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    if (HttpDate.SUCCESS_CODE.equals(bean.code)) {
                        ArrayList<CircleDetailBean> listtemp = (ArrayList<CircleDetailBean>) bean.obj;
                        // Page 1 replaces the list; an empty page 1 clears it and shows the empty
                        // layout instead.
                        if (perpage == 1) {
                            if (listtemp != null && listtemp.size() != 0) {
                                circleDetailBean.clear();
                                emptyLayout.setVisibility(View.GONE);
                                for (CircleDetailBean tem : listtemp) {
                                    circleDetailBean.add(tem);
                                }
                                circleMineAdapter.notifyDataSetChanged();
                                setListViewHeight(listView);
                            } else {
                                circleDetailBean.clear();
                                circleMineAdapter.notifyDataSetChanged();
                                filedLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                deleteView.setVisibility(View.GONE);
                            }
                        } else {
                            if (listtemp != null&&listtemp.size()!=0) {
                                for (CircleDetailBean tem : listtemp) {
                                    circleDetailBean.add(tem);
                                }
                                circleMineAdapter.notifyDataSetChanged();
                                setListViewHeight(listView);
                            } else {
                                // An empty later page means no more data: pull-up raised perpage
                                // from 2 to 3, and this sets it back to 2.
                                perpage--;
                                showShortToast(getResources().getString(R.string.loadmore_nodata_warnning));
                            }
                        }
                    } else {
                        if (perpage > 1) perpage--;
                        showShortToast(bean.error);
                    }
                    break;
                case 105:
                    HttpResultBean Bbs_Content_Delete = (HttpResultBean) msg.obj;
                    // After a successful delete the list reloads and count returns to zero, since
                    // the deleted posts were the checked ones.
                    if ("0000".equals(Bbs_Content_Delete.code)) {
                        showShortToast("删除帖子成功");
                        getData();
                        count = 0;
                    } else {
                        Util.Toasts(Bbs_Content_Delete.error, CircleMineActivity.this);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (Util.isNetworkAvailable(this)) {
            // Pull-down always reloads page 1. Without network the refresh animation is ended
            // here, since no reply will reach handler to end it.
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
            // perpage is raised before the request; handler undoes it if the page fails or comes
            // back empty.
            perpage++;
            getData();
        } else {
            pullToRefreshScrollView.onRefreshComplete();
            toast.ToastShow(this, null, "网络链接错误，请稍后再试");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the post with its bean, then records the visit in the local history table.
        Intent intent = new Intent(this, ForumHomeActivity.class);
        CircleDetailBean datayes = circleDetailBean.get(position);
        intent.putExtra("bean", datayes);
        startActivity(intent);
        Util.activity_In(this);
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
        // 转义双引号，避免拼接的条件语句被篡改
        String safeContentid = String.valueOf(datayes.getContentid()).replace("\"", "\"\"");
        // Existing history rows for this contentid are removed before saving, so a post visited
        // twice keeps one entry.
        finalDb.deleteByWhere(CircleHistoryRecordBean.class, " contentid=\"" + safeContentid + "\"");
        finalDb.deleteById(CircleHistoryRecordBean.class, " contentid=\"" + datayes.getContentid() + "\"");
        Log.e("", "===============>" + historyBeans);
        finalDb.save(historyBeans);
    }

    //动态设置ListView的高度
    public void setListViewHeight(ListView listView) {
        if (listView == null) return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Each row is built and measured with measure(0, 0), that is with unspecified size, and
        // the heights are summed.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + MyUtil.dp2px(this, 0);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so there is one fewer than rows: three rows of 100 px with 2
        // px dividers give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press enters selection mode directly, setting num to 2 so the next edit tap
        // selects all; returning true consumes the event so onItemClick does not also fire.
        editView.setText("全选");
        num = 2;
        isEdit = 1;
        circleMineAdapter.setTemp(1);
        return true;
    }

}
