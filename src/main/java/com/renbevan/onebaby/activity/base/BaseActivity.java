/*
 * Base screen for the app's activities: it creates an async and a sync HTTP client plus a popup
 * loading view, and cancels every request on both clients when the screen is destroyed or the
 * loading view is cancelled. Request helpers turn an api name into an absolute URL through
 * SundryUtils and hand the raw callback to WrappedResponseHandler. The submit/info/upload wrappers
 * then dismiss the loading view or turn errors into onFailure calls on an UnpagedReqCallback. It
 * also offers toast and progress-dialog helpers, and an empty-state view whose insert and hide
 * indices are shared between showEmptyImage and hideEmptyImage through mEmptyPos and mHideViewPos.
 */
package com.renbevan.onebaby.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.BaseApp;
import com.renbevan.onebaby.bean.PositionBean;
import com.renbevan.onebaby.utils.HttpReqCallback;
import com.renbevan.onebaby.utils.StringUtils;
import com.renbevan.onebaby.utils.SundryUtils;
import com.renbevan.onebaby.utils.UnpagedReqCallback;
import com.renbevan.onebaby.utils.WrappedResponseHandler;
import com.renbevan.onebaby.views.MyProgressDialog;
import com.renbevan.onebaby.views.PWLoadingView;
import com.renbevan.onebaby.views.ToastCommom;
import com.renbevan.onebaby.views.UpProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * Implements PWLoadingView.OnCancelListener so that cancelling the loading popup aborts the
 * requests it was covering.
 */
public abstract class BaseActivity extends FragmentActivity implements PWLoadingView.OnCancelListener {
    public ToastCommom toast = ToastCommom.createToastConfig();
    private static final String TAG = "BaseActivity";

    private setOnEmptyViewOnClickListener msetOnEmptyViewOnClickListener;
    public interface setOnEmptyViewOnClickListener{
        public void emptyViewOnClickListener(View v);
    }

    /**
     * 页大小，目前是从资源文件中取
     */
    protected int mPageSize;

    public LinearLayout filedLayout;
    /**
     * Child index where showEmptyImage inserted the empty-state view; -1 means none is inserted,
     * so hideEmptyImage removes nothing.
     */
    public int mEmptyPos=-1;
    /**
     * Child index hidden while the empty-state view is shown; -1 means no child was hidden.
     */
    public int mHideViewPos=-1;
    /**
     * Null until initComponents runs in onCreate; getPosition relies on it being set.
     */
    protected Activity mContext = null;
    /**
     * The clients and the loading view are built in initComponents, so request and loading helpers
     * only work after super.onCreate has run.
     */
    protected AsyncHttpClient mAsyncClient = null;
    protected SyncHttpClient mSyncClient = null;
    protected PWLoadingView mPwLoadingView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass that calls super.onCreate first has the
        // clients, the loading view and mPageSize ready before its own setup.
        initComponents();
    }

    public AsyncHttpClient getmClient() {
        return mAsyncClient;
    }

    public PWLoadingView getmPwLoadingView() {
        return mPwLoadingView;
    }

    /**
     * Called by PWLoadingView when the user cancels it; true asks both clients to interrupt
     * requests already in progress, not just drop queued ones.
     */
    @Override
    public void onCancel() {
        // 保证取消请求
        if (null != mAsyncClient)
            mAsyncClient.cancelAllRequests(true);
        if (null != mSyncClient)
            mSyncClient.cancelAllRequests(true);
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    private MyProgressDialog myProgressDialog;
    private UpProgressDialog upProgressDialog;

    /**
     * Each call builds a new dialog and keeps only the newest in myProgressDialog, which is the
     * one dismissdialog closes; it is not cancellable, so it stays up until dismissdialog.
     */
    public void showdialog(int height) {
        myProgressDialog = new MyProgressDialog(BaseActivity.this, height);
        myProgressDialog.setCancelable(false);
        if (null != myProgressDialog && !myProgressDialog.isShowing()) {
            myProgressDialog.show();
        }
    }

    public void showdialog(int height, int bhigh) {
        myProgressDialog = new MyProgressDialog(BaseActivity.this, height, bhigh);
        myProgressDialog.setCancelable(false);
        if (null != myProgressDialog && !myProgressDialog.isShowing()) {
            myProgressDialog.show();
        }
    }

    /**
     * Any exception thrown while dismissing is caught and ignored, so callers need no guard of
     * their own.
     */
    public void dismissdialog() {
        try {
            if (null != myProgressDialog && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike showdialog, this dialog can be closed by the user with the back key; dismissupdialog
     * closes the most recently created one.
     */
    public void showupdialog() {
        upProgressDialog = new UpProgressDialog(BaseActivity.this);
        upProgressDialog.setCancelable(true);
        if (null != upProgressDialog && !upProgressDialog.isShowing()) {
            upProgressDialog.show();
        }
    }

    public void dismissupdialog() {
        if (null != upProgressDialog && upProgressDialog.isShowing()) {
            upProgressDialog.dismiss();
        }
    }

    /**
     * Requests are cancelled before super.onDestroy so no response handler runs against a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        // 保证取消请求
        if (null != mAsyncClient)
            mAsyncClient.cancelAllRequests(true);
        if (null != mSyncClient)
            mSyncClient.cancelAllRequests(true);

        super.onDestroy();
    }

    protected abstract void initViews();

    /**
     * 初始化组件
     */
    private void initComponents() {
        mContext = this;

        // The page_size string resource must hold a plain integer, otherwise parseInt throws and
        // onCreate fails.
        mPageSize = Integer.parseInt(getString(R.string.page_size));

        mAsyncClient = new AsyncHttpClient();
        mSyncClient = new SyncHttpClient();
        mPwLoadingView = new PWLoadingView(this);
        // Registers this activity so a cancel on the loading view reaches onCancel.
        mPwLoadingView.setOnCancelListener(this);
    }

    /**
     * GET with no query parameters.
     */
    public void httpGetReq(String apiName, HttpReqCallback callback) {
        httpGetReq(apiName, null, callback);
    }

    /**
     * get请求
     *
     * @param apiName
     * @param map
     * @param callback
     */
    public void httpGetReq(String apiName, Map<String, String> map, HttpReqCallback callback) {
        // A null map leaves params null, so the request goes out with no parameters; otherwise
        // every entry is sent UTF-8 encoded.
        RequestParams params = null;
        if (null != map) {
            params = new RequestParams(map);
            params.setContentEncoding("UTF-8");
        }
        // A new SundryUtils is made per request only to resolve apiName into the full URL.
        SundryUtils sundryUtils =  new SundryUtils(BaseActivity.this);
        // Asynchronous: this returns at once and WrappedResponseHandler later passes the parsed
        // result to callback.
        mAsyncClient.get(this, sundryUtils.getAbsoluteUrl(apiName),
                params, new WrappedResponseHandler(this, callback));
    }

    /**
     * post请求
     *
     * @param apiName
     * @param map
     * @param callback
     */
    public void httpPostReq(String apiName, Map<String, String> map, HttpReqCallback callback) {
        RequestParams params = null;
        if (null != map) {
            params = new RequestParams(map);
            params.setContentEncoding("UTF-8");
        }
        SundryUtils sundryUtils =  new SundryUtils(BaseActivity.this);
        mAsyncClient.post(this, sundryUtils.getAbsoluteUrl(apiName),
                params, new WrappedResponseHandler(this, callback));
    }

    /**
     * Meant to pair with initLoadingView: the loading view is dismissed on every outcome before
     * the caller hears of it. Success and failure are forwarded, but onError falls back to
     * HttpReqCallback's own onError and callback is not told.
     */
    public void postSubmit(String apiName, Map<String, String> params, final UnpagedReqCallback callback) {
        httpPostReq(apiName, params, new HttpReqCallback() {
            @Override
            public void onSuccess(Context context, int status, List<Map<String, String>> list) {
                if (mPwLoadingView != null && mPwLoadingView.isShowing()) {
                    mPwLoadingView.dismiss();
                }

                callback.onSuccess(context, status, list);
            }

            @Override
            public void onFailure(Context context, int errorPrompt, String s) {
                if (mPwLoadingView != null && mPwLoadingView.isShowing()) {
                    mPwLoadingView.dismiss();
                }

                callback.onFailure(context, errorPrompt, s);
            }

            @Override
            public void onError(Context context, int statusCode, String responseString, Throwable throwable) {
                if (mPwLoadingView != null && mPwLoadingView.isShowing()) {
                    mPwLoadingView.dismiss();
                }

                super.onError(context, statusCode, responseString, throwable);
            }
        });
    }


    /**
     * post同步请求
     *
     * @param apiName
     * @param map
     * @param callback
     */
    public void httpSyncPostReq(String apiName, Map<String, String> map, HttpReqCallback callback) {
        // Runs on SyncHttpClient, which completes the request and runs the handler on the calling
        // thread before post returns.
        RequestParams params = new RequestParams(map);
        params.setContentEncoding("UTF-8");
        SundryUtils sundryUtils =  new SundryUtils(BaseActivity.this);
        mSyncClient.post(this, sundryUtils.getAbsoluteUrl(apiName),
                params, new WrappedResponseHandler(this, callback));
    }

    /**
     * post同步请求,处理及错误
     *
     * @param apiName
     * @param params
     * @param callback
     */
    public void syncPostSubmit(String apiName, Map<String, String> params, final UnpagedReqCallback callback) {
        // Unlike postSubmit this leaves the loading view alone and reports every error through
        // callback.onFailure.
        httpSyncPostReq(apiName, params, new HttpReqCallback() {
            @Override
            public void onSuccess(Context context, int status, List<Map<String, String>> list) {
                callback.onSuccess(context, status, list);
            }

            @Override
            public void onFailure(Context context, int errorCode, String errorMsg) {
                callback.onFailure(context, errorCode, errorMsg);
            }

            @Override
            public void onError(Context context, int statusCode, String responseString, Throwable throwable) {
                // Status 0 means no HTTP status came back, so the exception message is used; any
                // other status is passed as its own text, e.g. 404 gives the message "404".
                switch (statusCode) {
                    case 0:
                        callback.onFailure(context, statusCode, throwable.getMessage());
                        break;

                    default:
                        callback.onFailure(context, statusCode, statusCode + "");
                        break;
                }
            }
        });
    }

    /**
     * 获取单条数据
     *
     * @param apiName
     * @param callback
     */
    public void getSingleInfo(String apiName, final UnpagedReqCallback callback) {
        // GET with no parameters.
        getSingleInfo(apiName, null, callback);
    }

    /**
     * 获取单条数据
     *
     * @param apiName
     * @param params
     * @param callback
     */
    public void getSingleInfo(String apiName, Map<String, String> params, final UnpagedReqCallback callback) {
        // Same dismiss-then-forward handling as postSubmit, but over GET; errors again go to
        // HttpReqCallback's default onError.
        httpGetReq(apiName, params, new HttpReqCallback() {
            @Override
            public void onSuccess(Context context, int status, List<Map<String, String>> list) {
                if (mPwLoadingView != null && mPwLoadingView.isShowing()) {
                    mPwLoadingView.dismiss();
                }

                callback.onSuccess(context, status, list);
            }

            @Override
            public void onFailure(Context context, int errorCode, String errorMsg) {
                if (mPwLoadingView != null && mPwLoadingView.isShowing()) {
                    mPwLoadingView.dismiss();
                }

                callback.onFailure(context, errorCode, errorMsg);
            }

            @Override
            public void onError(Context context, int statusCode, String responseString, Throwable throwable) {
                if (mPwLoadingView != null && mPwLoadingView.isShowing()) {
                    mPwLoadingView.dismiss();
                }

                super.onError(context, statusCode, responseString, throwable);
            }
        });
    }

    /**
     * 上传图片
     *
     * @param apiName
     * @param title
     * @param img
     * @param callback
     */
    public void uploadPicture(String apiName, String title, File img, HttpReqCallback callback) {
        // Builds a multipart body with fields title and img and sends it with the sync client, so
        // the call blocks until the upload finishes.
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        try {
            params.put("title", title);
            params.put("img", img, "multipart/form-data");
        } catch (FileNotFoundException e) {
            Log.e("upload", e.getMessage());
            callback.onError(this, 0, null, e);
            return;
        }
        SundryUtils sundryUtils =  new SundryUtils(BaseActivity.this);
        mSyncClient.post(this, sundryUtils.getAbsoluteUrl(apiName),
                params, new WrappedResponseHandler(this, callback));
    }

    /**
     * 上传图片
     *
     * @param apiName
     * @param title
     * @param img
     * @param callback
     */
    public void postUploadPicture(String apiName, String title, File img, final UnpagedReqCallback callback) {
        // Turns every outcome into onSuccess or onFailure for an UnpagedReqCallback.
        uploadPicture(apiName, title, img, new HttpReqCallback() {
            @Override
            public void onSuccess(Context context, int status, List<Map<String, String>> list) {
                callback.onSuccess(context, status, list);
            }

            @Override
            public void onFailure(Context context, int errorPrompt, String s) {
                callback.onFailure(context, errorPrompt, s);
            }

            @Override
            public void onError(Context context, int statusCode, String responseString, Throwable throwable) {
                // Status 0, including the missing-file case from uploadPicture, reports the
                // exception message; any other status reports its number as text.
                callback.onFailure(context, statusCode, statusCode == 0 ? throwable.getMessage() : statusCode + "");
            }
        });
    }

    /**
     * 上传视频
     *
     * @param apiName
     * @param title
     * @param video
     * @param callback
     */
    public void uploadVideo(String apiName, String title, File video, HttpReqCallback callback) {
        // Same as uploadPicture, but the file goes in the field named video.
        RequestParams params = new RequestParams();
        params.setContentEncoding("UTF-8");
        try {
            params.put("title", title);
            params.put("video", video, "multipart/form-data");
        } catch (FileNotFoundException e) {
            Log.e("upload", e.getMessage());
            // Missing file: reported as status 0 with the exception, and no request is made.
            callback.onError(this, 0, null, e);
            return;
        }
        SundryUtils sundryUtils =  new SundryUtils(BaseActivity.this);
        mSyncClient.post(this, sundryUtils.getAbsoluteUrl(apiName),
                params, new WrappedResponseHandler(this, callback));
    }

    /**
     * 上传视频
     *
     * @param apiName
     * @param title
     * @param video
     * @param callback
     */
    public void postUploadVideo(String apiName, String title, File video, final UnpagedReqCallback callback) {
        // Error mapping matches postUploadPicture.
        uploadVideo(apiName, title, video, new HttpReqCallback() {
            @Override
            public void onSuccess(Context context, int status, List<Map<String, String>> list) {
                callback.onSuccess(context, status, list);
            }

            @Override
            public void onFailure(Context context, int errorPrompt, String s) {
                callback.onFailure(context, errorPrompt, s);
            }

            @Override
            public void onError(Context context, int statusCode, String responseString, Throwable throwable) {
                // Status 0 yields the exception message, e.g. a missing video file; a 500 yields
                // "500".
                callback.onFailure(context, statusCode, statusCode == 0 ? throwable.getMessage() : statusCode + "");
            }
        });
    }

    /**
     * 初始化加载view
     *
     * @param parent 父视图
     */
    public void initLoadingView(View parent) {
        // Message id 0 keeps whatever message the loading view already has.
        initLoadingView(parent, 0);
    }

    /**
     * 初始化加载view
     *
     * @param parent     父视图
     * @param loadingMsg
     */
    public void initLoadingView(View parent, int loadingMsg) {
        // Does nothing while the view is already showing, so repeated calls don't stack popups;
        // only a positive resource id replaces the message.
        if (null != mPwLoadingView && !mPwLoadingView.isShowing()) {
            if (loadingMsg > 0)
                mPwLoadingView.setLoadingMsg(loadingMsg);
            mPwLoadingView.showAtCenter(parent);
        }
    }

    /**
     * 格式化字符串资源并按html解析
     * @param id 要格式化的strings
     * @param args 格式化对象数组
     * @return
     */
    protected CharSequence stringPolishing(int id,Object... args){
        // Formats the string resource and then parses it as HTML, e.g. a resource "Total
        // <b>%d</b>" with 3 shows "Total 3" with the number in bold.
        return Html.fromHtml(String.format(getString(id), args));
    }

    /**
     * 初始化一般的RecyclerView
     */
    protected void initRecyclerView(RecyclerView recyclerView, int orientation) {
        // 使用优化
        recyclerView.setHasFixedSize(true);
        // 给RecyclerView指定LayoutManager
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // orientation is a LinearLayoutManager constant such as VERTICAL or HORIZONTAL.
        llm.setOrientation(orientation);
        recyclerView.setLayoutManager(llm);
    }

    /**
     * Thin pass-through to StringUtils.wrappedNumberStr for subclasses.
     */
    protected String wrappedNumberStr(String numStr) {
        return StringUtils.wrappedNumberStr(numStr);
    }

    /**
     * 获取位置信息
     *
     * @return
     */
    protected PositionBean getPosition() {
        // The location is stored on the application object; the cast requires the app's
        // Application class to be BaseApp.
        BaseApp baseApp = (BaseApp) mContext.getApplication();
        return baseApp.getmPositionBean();
    }

    /**
     * 显示空的图片
     * @param pos
     * @param hidePos
     * @param rootView
     * @param emptyDrawable
     * @param tipStr
     */
    public void showEmptyImage(int pos, int hidePos, ViewGroup rootView, int emptyDrawable, String tipStr) {
        // Saved so hideEmptyImage can undo exactly this insertion.
        mEmptyPos = pos;
        mHideViewPos = hidePos;
        // Inflated without a parent, so the layout's root params are not applied; full-size
        // centred params are set here instead.
        View loadingView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.filed_layout, null);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity= Gravity.CENTER;
        loadingView.setLayoutParams(lp);

        ImageView iv_empty = (ImageView)loadingView.findViewById(R.id.empty_image);
        TextView tv_empty = (TextView)loadingView.findViewById(R.id.empty_text);

        iv_empty.setImageDrawable(rootView.getContext().getResources().getDrawable(emptyDrawable));
        tv_empty.setText(tipStr);
       // Inserting at pos shifts the child at pos and all after it up by one, so hidePos counts
       // after the insert: pos 0 with hidePos 1 hides the view that was first before the call.
       rootView.addView(loadingView,pos);
        if(hidePos!=-1){
            // hidePos must be a valid index after insertion; getChildAt returns null for an
            // out-of-range index and this line would then throw.
            rootView.getChildAt(hidePos).setVisibility(View.GONE);
        }
    }

    /**
     *
     * @param rootView 移除显示图片
     */
    public void hideEmptyImage(ViewGroup rootView) {
        // The hidden view is made visible before the empty view is removed, because mHideViewPos
        // was counted with the empty view present; removing first would shift it when hidePos is
        // after pos.
        if(mHideViewPos != -1){
            rootView.getChildAt(mHideViewPos).setVisibility(View.VISIBLE);
        }
        if(mEmptyPos != -1){
            rootView.removeViewAt(mEmptyPos);
        }
        // Resetting both to -1 makes a second call a no-op. Calling showEmptyImage twice without a
        // hide in between overwrites the saved indices, so only the last insert is undone.
        mHideViewPos = -1;
        mEmptyPos = -1;
    }
}
