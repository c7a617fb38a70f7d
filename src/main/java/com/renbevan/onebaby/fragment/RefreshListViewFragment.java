/*
 * Gives list fragments pull-to-refresh paging on top of BaseFragment. A subclass first passes its
 * PullToRefreshListView to setPullToRefreshListView, which sets the mode and footer labels and
 * registers this fragment as the pull listener. getPagedData then sends a GET through the hosting
 * BaseActivity and hands the rows to an OnFetchDoneDataCallback. Each outcome stops the refresh
 * animation, and mPageIndex goes up by one only after a non-empty page.
 */
package com.renbevan.onebaby.fragment;

import android.content.Context;
import android.widget.Toast;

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

public class RefreshListViewFragment extends BaseFragment implements PullToRefreshBase.OnPullEventListener {

    private PullToRefreshListView pullToRefreshListView;

    /**
     * Counts the pages fetched so far, for subclasses to read when they build request params;
     * after the first page of rows it goes from 0 to 1.
     */
    protected int mPageIndex;

    @Override
    public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Only the PULL_TO_REFRESH state changes the label, and only on the start (header) layout.
        // The header then shows the date of the moment the pull begins, in the year-month-day
        // pattern, placed into update_time_format.
        if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
            String label = StringUtils.milliseconds2DateString(
                    String.valueOf(System.currentTimeMillis()), "yyyy\u5e74MM\u6708dd\u65e5");
            refreshView.getLoadingLayoutProxy(true, false)
                    .setLastUpdatedLabel(String.format(getString(R.string.update_time_format), label));
        }
    }

    public void setPullToRefreshListView(PullToRefreshListView pullToRefreshListView) {
        // Defaults to Mode.BOTH, so the list can be pulled from the top and from the bottom.
        setPullToRefreshListView(pullToRefreshListView, PullToRefreshBase.Mode.BOTH);
    }

    public void setPullToRefreshListView(PullToRefreshListView pullToRefreshListView, PullToRefreshBase.Mode mode) {
        this.pullToRefreshListView = pullToRefreshListView;
        this.pullToRefreshListView.setMode(mode);
        // The (false, true) proxy targets the end (footer) layout, so pulling up gets its own pull
        // and release text.
        this.pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_up_loading_msg));
        this.pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_up_releasing_msg));
        this.pullToRefreshListView.setOnPullEventListener(this);
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return pullToRefreshListView;
    }

    /**
     * 获取分页数据
     *
     * @param apiName  接口名称
     * @param params   接口参数
     * @param callback
     */
    public void getPagedData(String apiName, Map<String, String> params, final OnFetchDoneDataCallback callback) {
        // setPullToRefreshListView must be called first, because every callback below uses the
        // list.
        if (pullToRefreshListView == null) {
            throw new NullPointerException("The PullToRefreshListView is null");
        }

        ((BaseActivity) mActivity).httpGetReq(apiName, params, new HttpReqCallback() {

            @Override
            public void onSuccess(Context context, int resultNumber, List<Map<String, String>> result) {
                if (pullToRefreshListView.isRefreshing()) {
                    pullToRefreshListView.onRefreshComplete();
                }

                // An empty page goes to onFetchEmptyData and leaves mPageIndex unchanged, so a
                // later request built from it asks for the same page again.
                if (result.isEmpty()) {
                    callback.onFetchEmptyData(context);
                } else {
                    callback.onFetchDoneData(result);
                    mPageIndex++;
                }
            }

            @Override
            public void onFailure(Context context, int statusCode, String msg) {
                if (pullToRefreshListView.isRefreshing()) {
                    pullToRefreshListView.onRefreshComplete();
                }

                CommonUtils.showToast(context, msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Context context, int statusCode, String responseString, Throwable error) {
                if (pullToRefreshListView.isRefreshing()) {
                    pullToRefreshListView.onRefreshComplete();
                }

                super.onError(context, statusCode, responseString, error);
            }
        });
    }
}
