/*
 * Shows a splash screen, saves the screen size, and asks the server for the newest Android
 * version; the reply comes back through the shared handler, which either runs the update check or
 * falls through to play(). play() waits three seconds, then opens MainActivity (after sending a
 * login log) when a saved login bean and the login flag are both present, and LoginActivity
 * otherwise. An optional update lets the user go on at once, while a forced one offers only the
 * download. The download reports progress in a notification and hands the file to the system
 * installer only if its package name and signatures match the installed app.
 * getCurrentVersionCode() must fill currentVersion before isUpdate() compares versions.
 */
package com.renbevan.onebaby.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.VersionBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.ACache;
import com.renbevan.onebaby.utils.DevicesUtil;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.NotificationHelperUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WelcomeActivity extends Activity {

	private VersionBean versionBean;
	private String currentVersion;
	private NotificationHelperUtil mNotificationHelperUtil;
	private LoginBean loginBean;

	/**
	 * Public and static so other classes can tell whether this screen is showing; set true in
	 * onResume and false in onPause.
	 */
	public static boolean isForeground=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThisApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_welcome_layout);

		PerfHelper.getPerferences();
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width and height in pixels are saved under "p_width" and "p_height" for other
		// screens to read.
		PerfHelper.setInfo("p_width", dm.widthPixels);
		PerfHelper.setInfo("p_height", dm.heightPixels);

		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");	

		// Without a network only a toast is shown: no version request is sent, so the handler
		// never runs and play() is not reached from here.
		if (Util.isNetworkAvailable(this)) {
			getUpDate("1");//安卓 1
		}else
			Toast.makeText(this, "网络链接错误，请稍后再试", 0).show();
	}
	@Override
	protected void onResume() {
		isForeground = true;
		// Reports the resume and pause lifecycle to the JPush SDK, paired with the call in
		// onPause.
		JPushInterface.onResume(getApplicationContext());
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(getApplicationContext());
		super.onPause();
	}


	/**
	 * Reached only from the logged-in branch of play(); it reads the loginBean field that onCreate
	 * loaded from the same preference key.
	 */
	private void loginLog(){	
		HtttpVisit vist = new HtttpVisit(this, true, "301010", "");
		HashMap<String,Object> msg = new HashMap<String, Object>();
		msg.put("modulenum", "03");
		msg.put("pagecode", "0");
		msg.put("listflag", "0");
		msg.put("listnum", 1);
		msg.put("reversal", 1);
		msg.put("taskflag", "1");
		msg.put("userid", loginBean.getUserid());

		HashMap<String,String> detail = new HashMap<String, String>();
		detail.put("mobile", loginBean.getMobile());
		detail.put("loginname", loginBean.getLoginname());
		detail.put("logintype", "2");
		detail.put("ipaddr", DevicesUtil.getIpAddress(this));
		detail.put("clientver", getVersion());
		detail.put("systemver", DevicesUtil.getReleaseVersion());
		detail.put("screensize",  DevicesUtil.getScreenWidth(this) + "," + DevicesUtil.getScreenHeight(this));
		detail.put("devid", DevicesUtil.getDeviceId(this));
		detail.put("model", DevicesUtil.getDeviceModel());
		detail.put("location", "");
		if (Util.isNetworkAvailable(this)) {
			// The reply goes to the same handler as the version check; that handler acts only on
			// what == 101.
			vist.poLog(msg, detail, handler);
		}else
			Log.i("iv","当前网络不可用");
	}
	private String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			// Concatenating with "" turns a null versionName into the text "null" rather than a
			// null value.
			return "" + version;
		} catch (Exception e) {
			e.printStackTrace();
			return "未获取到版本号";
		}
	}

	private void play(){
		// The Handler is built on the main thread, so the Runnable runs there three seconds later,
		// where starting activities and finish() are allowed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The login bean is read again when the delay ends, not taken from the field, so a
				// value saved during the delay is seen.
				LoginBean loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");	
				if(loginBean != null && PerfHelper.getPerferences().getBoolean(HttpDate.LOGINSTATE, false)){//有用户信息，登陆成功，则进入主页
					loginLog();
					Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
					startActivity(intent);	
					finish();
					Util.activity_In(WelcomeActivity.this);
				}else{//无用户信息，则进入登陆页
					Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
					Util.activity_In(WelcomeActivity.this);
				}
			}
		}, 3000);
	}

	/**
	 * type  
	 * 安卓    1.Android 
	 * ios     2.IOS
	 * 版本更新
	 */
	private void getUpDate(String type){
		HtttpVisit vist = new HtttpVisit(this, true, "203102", "");
		/**配置参数*/
		HashMap<String,Object> msg = new HashMap<String, Object>();
		msg.put("imheight", 0);
		msg.put("listnum", 1);
		msg.put("modulenum", "01");
		msg.put("childcode", 0);
		msg.put("userid", null);
		msg.put("rolecode", null);
		msg.put("usertypecode", null);
		msg.put("listflag",0);
		msg.put("reversal", "1");
		msg.put("imwidth", 0);
		msg.put("pagesize", 0);
		msg.put("perpage", 0);
		msg.put("nhfpccode", 0);
		msg.put("parentcode", 0);
		/**具体参数*/
		HashMap<String,String> deal = new HashMap<String, String>();
		deal.put("APPType", type);
		// The result arrives later on the handler below, so nothing after this call may depend on
		// versionBean.
		vist.GetVersionUpdate(msg, deal, handler);
	}

	/**
	 * 处理版本检查的返回结果
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Any message with a value other than 101 is consumed without navigating anywhere.
			switch (msg.what) {
			case 101:
				HttpResultBean resultBean = (HttpResultBean) msg.obj;
				if(resultBean != null && !TextUtils.isEmpty(resultBean.code) && resultBean.code.equals(HttpDate.SUCCESS_CODE)){//请求成功
					versionBean = (VersionBean) resultBean.obj;
					if(versionBean != null){
						// currentVersion must be set before checkUpdate, because isUpdate returns
						// false while it is null.
						getCurrentVersionCode();
						// The notification helper is created here, before checkUpdate, so downAPK
						// can always rely on it.
						mNotificationHelperUtil = new NotificationHelperUtil(WelcomeActivity.this);
						checkUpdate(versionBean);
					}else{//非空判定
						play();
					}
				}else{//请求失败
					play();
				}
				break;
			}
			return true;
		}
	});

	private void checkUpdate(VersionBean mSoftUpdateDeal) {
		/**无更新说明*/
		if(TextUtils.isEmpty(mSoftUpdateDeal.getMessage())){
			// The two halves differ only in whether the server's change notes are appended; isneed
			// "0" means optional and "1" means forced. If isUpdate is true but isneed is neither,
			// no dialog is shown and play() is not called.
			if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("0")) {
				showNoticeDialog("软件更新", "发现新版本:"+mSoftUpdateDeal.getVersion() + ",请更新!\n ", mSoftUpdateDeal);
			} else if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("1")) {
				showNoticeDialog("发现新版本:"+mSoftUpdateDeal.getVersion(), "您的呱呱育儿版本已过期，为保证正常使用请进行升级。\n", mSoftUpdateDeal);
			} else if (!isUpdate(mSoftUpdateDeal)) {
				play();
			} 	
		}else{/**有更新说明*/
			if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("0")) {
				showNoticeDialog("软件更新", "发现新版本:"+mSoftUpdateDeal.getVersion() + ",请更新!\n新版本修改内容：" + mSoftUpdateDeal.getMessage(), mSoftUpdateDeal);
			} else if (isUpdate(mSoftUpdateDeal) && mSoftUpdateDeal.getIsneed().equals("1")) {
				showNoticeDialog("发现新版本:"+mSoftUpdateDeal.getVersion(), "您的呱呱育儿版本已过期，为保证正常使用请进行升级。\n新版本修改内容：" + mSoftUpdateDeal.getMessage(), mSoftUpdateDeal);
			} else if (!isUpdate(mSoftUpdateDeal)) {
				play();
			} 
		}
		//存储更新标识
		ACache.get(this).put("isForceUpdate",mSoftUpdateDeal.getIsneed());
		//存储服务器版本号
		ACache.get(this).put("serviceCodeStr", mSoftUpdateDeal.getVersion());
		//存储当前版本号
		ACache.get(this).put("versionCodeStr", currentVersion );
	}

	/**
	 * 显示更新对话框
	 */
	private void showNoticeDialog(String title,String message,final VersionBean mSoftUpdateDeal) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		// For an optional update every exit, whether a button or a cancel, reaches play(), so the
		// user always goes on to the next screen.
		if(mSoftUpdateDeal.getIsneed().equals("0")){
			builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					downAPK(mSoftUpdateDeal.getUrl());
					// play() runs right after the download starts, so the download goes on in the
					// background while the app moves on.
					play();
				}
			});
			builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					play();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					play();
				}
			});
		}else if(mSoftUpdateDeal.getIsneed().equals("1")){
			// The forced branch never calls play(); the user stays on this screen while the
			// download runs and the installer opens.
			builder.setPositiveButton("现在升级", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					downAPK(mSoftUpdateDeal.getUrl());
				}
			});
		}
		Dialog noticeDialog = builder.create();
		// Taps outside the dialog cannot dismiss it.
		noticeDialog.setCanceledOnTouchOutside(false);
		noticeDialog.show();
	}

	/**
	 * 下载apk
	 * 
	 * @param path
	 */
	private void downAPK(String path) {
		mNotificationHelperUtil.buildDownloadFileNoti("正在下载新版本", R.layout.notification_process_item);

		RequestParams params = new RequestParams(path);
		// Auto-resume lets xUtils continue a partly downloaded file instead of starting over.
		params.setAutoResume(true);
		x.http().get(params, new Callback.ProgressCallback<File>() {

			@Override
			public void onSuccess(File result) {
				mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.progress_tv, "下载完成");
				// FLAG_AUTO_CANCEL makes the finished notification go away when the user taps it.
				mNotificationHelperUtil.getNotification().flags = Notification.FLAG_AUTO_CANCEL;
				mNotificationHelperUtil.sendNotify(R.layout.notification_process_item);
				// 安装
				WelcomeActivity.this.getString(R.string.app_name);
				// The downloaded file still has to pass the package and signature check inside
				// installApk before the installer opens.
				installApk(result.getAbsolutePath());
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
				mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.notice_title_tv, "正在下载最新版本");
				mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.progress_tv, "当前下载进度:0%");
				mNotificationHelperUtil.sendNotify(R.layout.notification_process_item);
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// Progress is computed in float before the cast: 512 of 2048 bytes gives 0.25 *
				// 100 = 25%.
				int percent = (int) ((current / (float) total) * 100);
				mNotificationHelperUtil.getNotification().contentView.setTextViewText(R.id.progress_tv, "当前下载进度:" + percent + "%");
				mNotificationHelperUtil.sendNotify(R.layout.notification_process_item);
			}
		});
	}

	/**
	 * 判断服务器版本是否比当前版本新
	 */
	private boolean isUpdate(VersionBean mSoftUpdateDeal) {
		// Compares dot-separated segments as integers, left to right, up to the shorter length;
		// the first segment that differs decides. For example, "1.3" against "1.2.9" is decided at
		// the second segment (3 > 2), giving true. A segment that is not a plain integer makes
		// Integer.valueOf throw NumberFormatException.
		if (mSoftUpdateDeal.getVersion() != null) {
			if (currentVersion != null) {
				String[] sernum = mSoftUpdateDeal.getVersion().split("\\.");
				String[] version = currentVersion.split("\\.");
				int size = 0;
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
				// 前面各段相同时，段数更多的服务器版本较新
				if (sernum.length > version.length) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	private void getCurrentVersionCode() {
		PackageInfo info = getPackageInfo();
		// When the package lookup fails, getPackageInfo returns an empty PackageInfo, so this can
		// be null and isUpdate then returns false.
		currentVersion = info.versionName;
	}

	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		// Never returns null; callers get an empty PackageInfo instead of an exception.
		if (info == null) {
			info = new PackageInfo();
		}
		return info;
	}

	/**
	 * 安装apk
	 * 
	 * @param savePath
	 */
	private void installApk(String savePath) {
		File apkfile = new File(savePath, "");
		if (!apkfile.exists()) {
			return;
		}
		// A file whose package name or signatures differ from the running app is rejected with the
		// same failure toast used for download errors.
		if (!matchesInstalledPackage(apkfile.getAbsolutePath())) {
			Toast.makeText(this, "软件更新失败", Toast.LENGTH_LONG).show();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		startActivity(i);
	}

	/**
	 * 校验apk包名及签名与当前应用一致
	 */
	private boolean matchesInstalledPackage(String apkPath) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		// The archive must carry at least one signature and declare this app's package name,
		// otherwise it fails at once.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Signatures are compared as sets, so order does not matter, but the installed and
			// archive sets must match exactly, with no extra or missing entry.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
