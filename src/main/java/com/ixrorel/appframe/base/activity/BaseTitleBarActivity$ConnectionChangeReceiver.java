package com.ixrorel.appframe.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

/**
 * Shows the activity's warning view while neither mobile nor Wi-Fi is connected, and hides it
 * otherwise.
 */
public class BaseTitleBarActivity$ConnectionChangeReceiver extends BroadcastReceiver {
	final BaseTitleBarActivity activity;

	private String tag = "ConnectionChangeReceiver";

	public BaseTitleBarActivity$ConnectionChangeReceiver(BaseTitleBarActivity activity) {
	
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// A null NetworkInfo (that type absent on the device) counts as not connected. A missing
		// warning view throws here; the exception is logged and visibility stays unchanged.
		try {
			if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
				activity.getNetWarnView().setVisibility(View.GONE);
			} else {
				activity.getNetWarnView().setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Log.e(tag, e.toString());
		}
	}

}
