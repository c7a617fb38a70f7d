/*
 * Constructing a VersionChecker sends one appUpdate request at once. The request carries a header,
 * a page code and a deal, serialised with Gson into the ebData form field. The callback stores the
 * server's version and the installed version name in ACache. If the server version is non-empty
 * and newer() says it is newer, a dialog appears whose update button opens the returned url.
 * Otherwise a toast can report that the app is current. toastIfLatest also decides whether network
 * error messages are shown.
 */
package com.renbevan.onebaby.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.activity.my_mine.MySettingActivity;
import com.renbevan.onebaby.net.HttpClient;
import com.renbevan.onebaby.net.bean.Header;
import com.renbevan.onebaby.net.bean.Request;
import com.renbevan.onebaby.net.bean.RequestHeader;
import com.renbevan.onebaby.net.bean.Response;
import com.renbevan.onebaby.net.bean.ResponseHeader;
import com.renbevan.onebaby.net.bean.request.VersionCheckRequest;
import com.renbevan.onebaby.utils.ACache;

import java.lang.reflect.Type;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * 检查新版本(appUpdate): 有新版本时弹出更新对话框; 记下服务端版本号(serviceCodeStr)与本地版本号(versionCodeStr)
 */
public class VersionChecker {

	public VersionChecker(final Context context, final boolean toastIfLatest) {
		Header header = new Header();
		header.setMsgNo(Header.MessageNo.appUpdate);
		RequestHeader requestHeader = new RequestHeader();
		requestHeader.setPageCode(RequestHeader.PageCode.about);
		Request<VersionCheckRequest> request = new Request<VersionCheckRequest>(header, requestHeader);
		VersionCheckRequest deal = new VersionCheckRequest();
		deal.setPhoneos("1");
		request.setDeal(deal);
		AjaxParams params = new AjaxParams();
		params.put("ebData", new Gson().toJson(request));
		// Read before posting, so the callback compares against the installed versionName.
		final String local = OneBabyApplication.getInstance().getAppPackageInfo().versionName;
		HttpClient.post("http://service.example/mobile/common.do?appUpdate", params, new HttpClient.CallBack<Map<String, String>>() {
			@Override
			protected Type getResponseType() {
				return new TypeToken<Response<Map<String, String>>>() {
				}.getType();
			}

			@Override
			protected void onResult(Header header, ResponseHeader msgHeader, final Map<String, String> deal) {
				// String.valueOf stores the text "null" when the reply has no version, so this key
				// is written on every reply.
				ACache.get(context).put("serviceCodeStr", String.valueOf(deal.get("version")));
				ACache.get(context).put("versionCodeStr", local);
				// The emptiness check must come first, because newer() splits and parses the
				// string with no guard of its own.
				if (!android.text.TextUtils.isEmpty(deal.get("version")) && newer(deal.get("version"), local)) {
					new AlertDialog.Builder(context).setTitle("发现新版本 " + deal.get("version")).setMessage(deal.get("message"))
							.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deal.get("url"))));
								}
							}).setNegativeButton("以后再说", null).show();
				} else if (toastIfLatest) {
					Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onErrorMessage(String message) {
				if (toastIfLatest) {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/** 是否必须先更新(与 B 版本的强制更新判断相同) */
	public static boolean checkUpdate(Context context, String serviceCodeStr, String versionCodeStr) {
		return MySettingActivity.checkForceUpdate(context, serviceCodeStr, versionCodeStr);
	}

	/** a 比 b 新, 逐段比较数字("2.10" > "2.9") */
	static boolean newer(String a, String b) {
		// A null b counts as no segments, so any non-zero first segment of a decides against all
		// zeros.
		String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// Missing segments count as 0. For "2.10" against "2.9", 2-2=0 and then 10-9=1, so the
			// result is true. "1.0" against "1" ends equal and returns false.
			int diff = (i < x.length ? Integer.parseInt(x[i].trim()) : 0) - (i < y.length ? Integer.parseInt(y[i].trim()) : 0);
			if (diff != 0) {
				return diff > 0;
			}
		}
		return false;
	}
}
