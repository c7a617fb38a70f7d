/*
 * Base activity for pull-to-refresh list screens. A subclass hands its PullToRefreshListView to
 * setPullToRefreshListView, which sets the mode and the footer labels and registers this class for
 * pull events, and then loads pages through getPagedData. Each pull into the refresh state stamps
 * the header's last-updated label with today's date. getPagedData stops the refresh animation on
 * every outcome, passes non-empty results to the caller's callback and counts loaded pages in
 * mPageIndex.
 */
package com.renbevan.onebaby.activity.instant;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.utils.CommonUtils;
import com.renbevan.onebaby.utils.HttpReqCallback;
import com.renbevan.onebaby.utils.OnFetchDoneDataCallback;
import com.renbevan.onebaby.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 封装PullToRefreshListView：
 * 使用注意事项：
 * 1.请求网络对listview数据进行填充用：getPagedData(String apiName, Map<String, String> params, OnFetchDoneDataCallback callback);
 *      请求前先调用：setPullToRefreshListView(PullToRefreshListView pullToRefreshListView, PullToRefreshBase.Mode mode);
 *      设置参数：apiName：请求地址
 *              params：请求参数
 *              PullToRefreshBase.Mode：上拉下拉模式，可选参数，默认上下拉都可用（BOTH）；
 *              OnFetchDoneDataCallback callback：回调，有数据时调用onFetchDoneData，无数据时调用onFetchEmptyData
 *
 * 2.基类的方法：void setPullToRefreshListView(PullToRefreshListView pullToRefreshListView);设置上下拉模式
 *         void setPullToRefreshListView(PullToRefreshListView pullToRefreshListView, PullToRefreshBase.Mode mode);设置上下拉模式
 *         PullToRefreshListView getPullToRefreshListView();获取当前的listview
 *
 */
public class RefreshListViewActivity extends BaseActivity implements PullToRefreshBase.OnPullEventListener<ListView> {

    //若请求接口有分页，提交初始页码
    protected int mPageIndex;

    /**
     * Null until setPullToRefreshListView runs; getPagedData refuses to start before then.
     */
    private PullToRefreshListView pullToRefreshListView;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
                            PullToRefreshBase.Mode direction) {
        // Only the PULL_TO_REFRESH state updates the label; the release and refreshing states
        // leave it as it is.
        if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
            String label = StringUtils.milliseconds2DateString(
                    String.valueOf(System.currentTimeMillis()),
                    "yyyy年MM月dd日");
            String updateTime = String.format(
                    getString(R.string.update_time_format), label);
            // The (true, false) proxy covers only the header loading layout, so the pull-up footer
            // keeps its own labels.
            refreshView.getLoadingLayoutProxy(true, false)
                    .setLastUpdatedLabel(updateTime);
        }
    }

    public void setPullToRefreshListView(PullToRefreshListView pullToRefreshListView) {
        // Defaults to BOTH, which allows both pull-down and pull-up.
        setPullToRefreshListView(pullToRefreshListView, PullToRefreshBase.Mode.BOTH);
    }


    public void setPullToRefreshListView(PullToRefreshListView pullToRefreshListView, 
                                         PullToRefreshBase.Mode mode) {
        this.pullToRefreshListView = pullToRefreshListView;
        this.pullToRefreshListView.setMode(mode);
        // The (false, true) proxy targets the footer at the pull-up end, so these labels apply to
        // loading more.
        this.pullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_up_loading_msg));
        this.pullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getString(R.string.pull_to_up_releasing_msg));
        this.pullToRefreshListView.setOnPullEventListener(this);
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return pullToRefreshListView;
    }


    /**
     * 分页请求获取接口数据，可用在上下拉返回
     * 注意：调用此方法之前，必须
     * 用setPullToRefreshListView(PullToRefreshListView pullToRefreshListView, PullToRefreshBase.Mode mode)设置上下拉刷新模式，否则抛出NullPointerException
     *
     * @param apiName  api地址
     * @param params   参数
     * @param callback 回调处理
     */

    public void getPagedData(String apiName, Map<String, String> params, final OnFetchDoneDataCallback callback) {
        // Fails before any request is sent when no list has been set.
        if (this.pullToRefreshListView == null)
            throw new NullPointerException("The PullToRefreshListView is null");

        // params is sent as given and mPageIndex is not added here, so a caller that pages must
        // put the index into params itself.
        httpGetReq(apiName, params, new HttpReqCallback() {

            @Override
            public void onSuccess(Context context, int code, List<Map<String, String>> result) {
                if (pullToRefreshListView.isRefreshing()) {
                    pullToRefreshListView.onRefreshComplete();
                }

                // A non-empty page advances mPageIndex after the callback, for example from its
                // default 0 to 1 after the first page. An empty page calls onFetchEmptyData and
                // leaves the index unchanged.
                if (!result.isEmpty()) {
                    callback.onFetchDoneData(result);

                    mPageIndex++;
                } else {
                    callback.onFetchEmptyData(context);
                }
            }

            @Override
            public void onFailure(Context context, int code, String msg) {

                if (pullToRefreshListView.isRefreshing()) {
                    pullToRefreshListView.onRefreshComplete();
                }
                // Shows the failure message passed to onFailure as a toast.
                CommonUtils.showToast(context, msg, 0);

            }

            @Override
            public void onError(Context context, int statusCode, String responseString, Throwable throwable) {
                // Stops the refresh animation before falling back to HttpReqCallback's own
                // onError.
                if (pullToRefreshListView.isRefreshing()) {
                    pullToRefreshListView.onRefreshComplete();
                }
                //封装的http请求回调中包括此方法，默认实现，框架提供的默认处理方法
                super.onError(context, statusCode, responseString, throwable);
            }
        });
    }

}
