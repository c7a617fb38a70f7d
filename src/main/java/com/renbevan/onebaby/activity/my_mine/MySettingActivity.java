/*
 * Runs the user's settings page: it reads the saved login record to derive user and role codes,
 * shows the cache size, and routes taps to sub-pages, cache clearing, logout or an update check.
 * The update check sends a version request whose reply comes back through the shared handler,
 * which compares the server version with the installed versionName and may show an optional or a
 * forced update dialog. Accepting that dialog downloads the package with its progress shown in a
 * notification. The package name and signatures are then checked against the installed app before
 * the system installer opens. The notification helper is created on the update tap, before any
 * download can use it.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.login.LoginActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.VersionBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.ACache;
import com.renbevan.onebaby.utils.CleanCache;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.JPushHelperUtil;
import com.renbevan.onebaby.utils.NotificationHelperUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {
    private String userid = "";
    private String usercode = "";
    /**
     * Parent code for manager users and home institution code for everyone else; it stays empty
     * when there is no saved login.
     */
    private String rolecode = "";
    private String loginMobile, currentVersionStr;
    /**
     * Set only when the user confirms a manual update check; it gates the already-latest toast in
     * checkUpdate.
     */
    private boolean mIsPopuToast = false;
    private LoginBean loginBean;
    /**
     * Created on each update tap; downAPK and its callbacks use it to show download progress.
     */
    private NotificationHelperUtil mNotificationHelperUtil;
    private VersionBean bean;

    @Bind(R.id.gbcont_back_img)
    ImageView gbcontBackImg;//返回
    @Bind(R.id.ll_safety)
    LinearLayout llSafety;//账号安全
    @Bind(R.id.ll_message)
    LinearLayout llMessage;//消息提醒
    @Bind(R.id.ll_aboyt)
    LinearLayout llAboyt;//关于
    @Bind(R.id.ll_updata)
    LinearLayout llUpdata;//版本更新
    @Bind(R.id.ll_clean)
    LinearLayout llClean;//清理缓存
    @Bind(R.id.btn_ok)
    TextView btnOk;//退出
    @Bind(R.id.tv_size)
    TextView mTvSize;//缓存大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids exist, and the login
        // record must be loaded before initViews, which reads it.
        setContentView(R.layout.activity_mysetting_layout);
        ButterKnife.bind(this);
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        initViews();
        ThisApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        // Without a saved login the ids keep their empty defaults, and requests go out with empty
        // user fields.
        if (loginBean != null) {
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            loginMobile = loginBean.getMobile();
            PerfHelper.setInfo("ebaby_login_mobile", loginMobile);
            // Managers take their role code from the parent code; every other user type uses the
            // home institution code.
            if (usercode.equals(Constants.MANAGER_USER_CODE)) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }

        // A failure while measuring the cache is only logged, leaving the size label as the layout
        // set it.
        try {
            mTvSize.setText("" + CleanCache.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        llSafety.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llAboyt.setOnClickListener(this);
        gbcontBackImg.setOnClickListener(this);
        llUpdata.setOnClickListener(this);
        llClean.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // Reads the installed version name now so isUpdate has it when a reply arrives.
        getCurrentVersionCode();
    }

    /**
     * 获取当前应用的版本号
     */
    private void getCurrentVersionCode() {
        PackageInfo info = getPackageInfo();
        // This is null when getPackageInfo fell back to an empty PackageInfo, and in that case
        // isUpdate reports no update.
        currentVersionStr = info.versionName;
    }

    /**
     * 获得应用信息
     *
     * @return
     */
    public PackageInfo getPackageInfo() {
        // Never returns null: a lookup failure is logged and an empty PackageInfo is returned
        // instead, so callers can read its fields without a null check.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gbcont_back_img://返回
                // Finishes first, then applies the exit transition for this activity.
                finish();
                Util.activity_Out(MySettingActivity.this);
                break;
            // Logout unregisters push, marks the saved login state false, closes the activities
            // registered with the application object and then starts the login screen.
            case R.id.btn_ok://退出

                //注销推送信息
                JPushHelperUtil.unregisterPush();
                //注销登陆
                PerfHelper.setInfo("ebaby_login_state", false);
                finish();
                Util.activity_In(MySettingActivity.this);
                ThisApplication.getInstance().finishAllActivity();
                Intent mintent = new Intent(MySettingActivity.this, LoginActivity.class);
                startActivity(mintent);
                break;
            case R.id.ll_safety://账号安全
                Intent intent = new Intent(MySettingActivity.this, MyAccountSafetyActivity.class);
                startActivity(intent);
                Util.activity_In(MySettingActivity.this);
                break;
            case R.id.ll_message://消息
                Intent intent1 = new Intent(MySettingActivity.this, MyMsgNoticeActivity.class);
                startActivity(intent1);
                Util.activity_In(MySettingActivity.this);
                break;
            case R.id.ll_aboyt://关于
                Intent intent2 = new Intent(MySettingActivity.this, MyAboutActivity.class);
                startActivity(intent2);
                Util.activity_In(MySettingActivity.this);
                break;
            case R.id.ll_updata://检查更新
                // The helper is built before the dialog so that downAPK can use it if the update
                // flow reaches a download.
                mNotificationHelperUtil = new NotificationHelperUtil(MySettingActivity.this);
                Util.showDeleteDialog(this, "是否更新版本？", "", "取消", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Acts only while the shared Util dialog exists. The dialog is dismissed
                        // first, and the network is checked before any request, so an offline tap
                        // only shows a toast.
                        if (Util.dialog != null) {
                            Util.dialog.dismiss();
                            if (Util.isNetworkAvailable(mContext)) {
                                // Marks the check as user-started so that a reply with no newer
                                // version still shows the already-latest toast.
                                mIsPopuToast = true;
                                getUpDateData("1");
                            } else {
                                toast.ToastShow(mContext, null, "网络链接错误，请稍后再试");
                            }
                        }
                    }
                }, null);

                break;
            case R.id.ll_clean://清理缓存
                Util.showDeleteDialog(this, "是否清除缓存？", "", "取消", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Clears both internal and external caches, then writes 0KB directly
                        // instead of measuring the cache again.
                        if (Util.dialog != null) {
                            Util.dialog.dismiss();
                            //清除内部缓存
                            CleanCache.cleanInternalCache(mContext);
                            //清除外部缓存
                            CleanCache.cleanExternalCache(mContext);
                            try {
                                mTvSize.setText("0KB");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, null);
                break;

            default:
                break;
        }
    }

    /**
     * 获取版本更新信息
     */
    private void getUpDateData(String type) {
        // Shows the progress dialog before sending; the handler dismisses it when any reply
        // message arrives.
        showupdialog();
        // Uses the login token when there is a saved login and an empty token otherwise; the reply
        // is posted to handler.
        HtttpVisit visit = new HtttpVisit(this, true, "203102", loginBean != null ? loginBean.getToken() : "");
        // Fixed paging and image fields plus the user's id, role and type codes; the app type
        // travels separately in the second map.
        HashMap msg = new HashMap();
        msg.put("imheight", 0);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("rolecode", rolecode);
        msg.put("usertypecode", usercode);
        msg.put("listflag", 0);
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        HashMap deal = new HashMap();
        deal.put("APPType", type);
        visit.GetVersionUpdate(msg, deal, handler);
    }


    /**
     * Receives request replies on the thread that built this activity. Both progress dialogs are
     * dismissed before the message is examined, whatever its what code is.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            dismissdialog();
            switch (msg.what) {
                // A what-109 reply with code 0000 closes the registered activities and opens the
                // login screen. Any other code shows the server's error text if there is one.
                case 109:
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    if (resultBean != null) {
                        if (resultBean.code != null) {
                            if (resultBean.code.equals("0000")) {
                                ThisApplication.getInstance().finishAllActivity();
                                Intent mintent = new Intent(MySettingActivity.this, LoginActivity.class);
                                startActivity(mintent);
                            } else {
                                if (resultBean.error != null) {
                                    Toast.makeText(MySettingActivity.this, resultBean.error, Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }
                    break;
                // A successful what-101 reply carries a VersionBean. A null bean shows a no-update
                // toast; otherwise checkUpdate decides what to show. Other result codes show
                // nothing.
                case 101:
                    HttpResultBean resultbean = (HttpResultBean) msg.obj;
                    if (resultbean.code.equals(HttpDate.SUCCESS_CODE)) {
                        bean = (VersionBean) resultbean.obj;
                        if (bean != null) {
                            checkUpdate(bean);
                        } else {
                            showShortToast("暂无更新");
                        }
                    }
                    break;

            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    private void postCancel() {
        // Reads the token straight from loginBean, so it needs a saved login. Its payload matches
        // the update request without the role code, list flag and app type, and the reply goes to
        // the same handler.
        HtttpVisit vist = new HtttpVisit(this, true, "301024", loginBean.getToken());
        HashMap msg = new HashMap();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", 0);
        msg.put("parentcode", 0);
        vist.Cancel(msg, null, handler);
    }

    /**
     * 检查是否有更新内容
     */

    private void checkUpdate(VersionBean mSoftUpdateDeal) {
        // The message text only decides whether change notes are appended. Isneed 0 gives an
        // optional-update dialog and isneed 1 a forced one. With no newer version, a toast appears
        // only for a user-started check.
        if (TextUtils.isEmpty(mSoftUpdateDeal.getMessage())) {
            if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("0")) {
                showNoticeDialog("软件更新", "发现新版本:" + mSoftUpdateDeal.getVersion() + ",请更新!" + "\n "
                        ,
                        mSoftUpdateDeal);
            } else if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("1")) {
                showNoticeDialog("发现新版本:" + mSoftUpdateDeal.getVersion(), "您的1家园版本已过期，为保证正常使用请进行升级。\n",
                        mSoftUpdateDeal);
            } else if (!isUpdate(mSoftUpdateDeal) && mIsPopuToast) {
                Toast.makeText(mContext, "已是最新版本！", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("0")) {
                showNoticeDialog("软件更新", "发现新版本:" + mSoftUpdateDeal.getVersion() + ",请更新!" + "\n新版本修改内容："
                                + mSoftUpdateDeal.getMessage(),
                        mSoftUpdateDeal);
            } else if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("1")) {
                showNoticeDialog("发现新版本:" + mSoftUpdateDeal.getVersion(), "您的1家园版本已过期，为保证正常使用请进行升级。\n新版本修改内容：" + mSoftUpdateDeal.getMessage(),
                        mSoftUpdateDeal);
            } else if (!isUpdate(mSoftUpdateDeal) && mIsPopuToast) {
                Toast.makeText(mContext, "已是最新版本！", Toast.LENGTH_SHORT).show();
            }
        }
        // Stores the force flag, the server version and the installed version in ACache on every
        // call, whether or not a dialog was shown.
        ACache.get(mContext).put("isForceUpdate", mSoftUpdateDeal.getIsneed());
        ACache.get(mContext).put("serviceCodeStr", mSoftUpdateDeal.getVersion());
        ACache.get(mContext).put("versionCodeStr", currentVersionStr);
    }

    /**
     * 检查服务端返回的版本号，是否比当前应用的版本号大
     *
     * @param mSoftUpdateDeal
     * @return
     */
    private boolean isUpdate(VersionBean mSoftUpdateDeal) {
        // If either version is missing, there is no update.
        if (mSoftUpdateDeal.getVersion() != null && currentVersionStr != null) {
            // Compares dot-separated segments numerically, left to right over the shorter length.
            // Server 1.2.10 against installed 1.2.9 reaches 10 > 9 and returns true, and 1.10
            // against 1.9 is also true, unlike a string comparison. Each segment must parse as an
            // integer, or Integer.valueOf throws NumberFormatException.
            String[] sernum = mSoftUpdateDeal.getVersion().split("\\.");
            String[] version = currentVersionStr.split("\\.");
            int size;
            if (sernum.length < version.length) {
                size = sernum.length;
            } else {
                size = version.length;
            }
            for (int i = 0; i < size; i++) {
                if (Integer.valueOf(sernum[i]) > Integer.valueOf(version[i])) {
                    return true;
                } else if (Integer.valueOf(sernum[i]) < Integer.valueOf(version[i])) {
                    return false;
                }
            }
            // 前缀相同时，段数更多的服务端版本更新
            if (sernum.length > version.length) {
                return true;
            }
        }
        // Equal versions fall through to false, as 1.2 against 1.2 does; so does server 1.2
        // against installed 1.2.0, because only a longer server version counts as newer.
        return false;
    }


    /**
     * 显示新版本的内容
     */
    private void showNoticeDialog(String title, String message, final VersionBean mSoftUpdateDeal) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);   // 先得到构造器
        builder.setTitle(title);        // 提示框标题
        builder.setMessage(message);    // 提示内容
        // Isneed 0 offers update-now and later buttons, and isneed 1 offers only the upgrade
        // button. Any other value would build a dialog with no buttons, though checkUpdate only
        // calls this with 0 or 1.
        if (mSoftUpdateDeal.getIsneed().equals("0")) {
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() { // 设置确定按钮及其点击事件
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    downAPK(mSoftUpdateDeal.getUrl());
                }
            });
            builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() { // 设置取消按钮及其点击监听事件
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (mSoftUpdateDeal.getIsneed().equals("1")) {
            builder.setPositiveButton("现在升级", new DialogInterface.OnClickListener() { // 设置确定按钮及其点击事件
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    downAPK(mSoftUpdateDeal.getUrl());
                }
            });
        }

        Dialog noticeDialog = builder.create();
        // Touching outside does not close the dialog, so by touch the forced dialog can only be
        // left through its single button.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
    }

    /**
     * 下载安装新的版本应用
     */
    private void downAPK(String path) {
        // The notification is built before the request starts so the callbacks below can update
        // its layout.
        mNotificationHelperUtil.buildDownloadFileNoti("正在下载新版本", R.layout.notification_process_item);

        RequestParams params = new RequestParams(path);
        // 设置断点续传
        params.setAutoResume(true);
        // Progress flows through these callbacks: onStarted shows 0%, onLoading updates the
        // percentage, onSuccess marks completion and installs, and onError shows a failure toast
        // and cancels the notification.
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                //更新通知栏下载进度
                mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.progress_tv, "下载完成");
                // Auto-cancel lets a tap on the finished notification clear it.
                mNotificationHelperUtil.getNotification().flags = Notification.FLAG_AUTO_CANCEL;
                mNotificationHelperUtil.sendNotify(R.layout.notification_process_item);

                //安装
                getString(R.string.app_name);
                String absolutePath = result.getAbsolutePath();
                // Installation still depends on the signature check inside installApk.
                installApk(absolutePath);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), "软件更新失败", Toast.LENGTH_LONG).show();
                mNotificationHelperUtil.cancleNotify();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                //更新通知栏下载进度
                mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.notice_title_tv, "正在下载最新版本");
                mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.progress_tv, "当前下载进度:0%");
                mNotificationHelperUtil.sendNotify(R.layout.notification_process_item);
            }


            // Percent uses float division, so 512 of 2048 bytes gives 25. If total is 0, the
            // division yields NaN or Infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            @Override
            public void onLoading(long total, long current,
                                  boolean isDownloading) {
                // 计算百分比
                int percent = (int) (((float) current / (float) total) * 100);

                //更新通知栏下载进度
                mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.progress_tv, "当前下载进度:" + percent + "%");
                mNotificationHelperUtil.sendNotify(R.layout.notification_process_item);

            }
        });


    }

    /**
     * 安装apk
     *
     * @param savePath
     */
    private void installApk(String savePath) {
        File apkfile = new File(savePath, "");
        // A missing file is ignored without any message.
        if (apkfile.exists()) {
            // The downloaded package must carry this app's package name and signing certificates;
            // otherwise a failure toast is shown and nothing is installed.
            if (!isSignedLikeThisApp(apkfile.getAbsolutePath())) {
                Toast.makeText(x.app(), "软件更新失败", Toast.LENGTH_LONG).show();
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the system package installer through a file URI with the APK mime type; the
            // NEW_TASK flag starts it in its own task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            startActivity(i);
        }
    }

    /**
     * 检查安装包的包名和签名是否与当前应用一致
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        // Reads the signatures from the archive without installing it. A null result, a different
        // package name or missing signatures all reject the archive.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order, so a package signed with
            // an extra or a different certificate is rejected. An installed app without signatures
            // also leads to rejection.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the archive is rejected.
            return false;
        }
    }

    /**
     * 是否激活强制更新
     *
     * @param serviceCodeStr 服务端返回的版本号
     * @param versionCodeStr 当前应用的版本号
     * @return
     */
    public static boolean checkForceUpdate(Context context, String serviceCodeStr, String versionCodeStr) {
        return false;
    }
}
