/*
 * Handles the app's push broadcasts in three cases. A JPush custom message has its JSON extra
 * deserialized into a Jpushdeal and is shown as a notification. Tapping that notification sends
 * the app's own open action carrying the bean. The open action starts MainActivity with the bean.
 * A JPush notification-opened broadcast finishes all activities and then starts MainActivity with
 * the bean. printBundle formats the extras for logging. selector maps a type and subtype pair to
 * an activity.
 */
package com.renbevan.onebaby.jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceAffirmActivity;
import com.renbevan.onebaby.activity.tests.HomeGuidanceEvaluateActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.jpush.Jpushdeal;
import com.renbevan.onebaby.utils.JsonUtil;
import com.renbevan.onebaby.utils.NotificationHelperUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
  /**
   * Built once per receiver instance from the application context, not the context passed to
   * onReceive.
   */
  private NotificationHelperUtil mNotificationHelperUtil = new NotificationHelperUtil(ThisApplication
			.getInstance().getApplicationContext());

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Every broadcast's extras are logged before its action is checked.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		
 		if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			 String extra = bundle.getString("cn.jpush.android.EXTRA");
			 Log.i(TAG,"接收到的自定义推送数据为："+extra);
			 Jpushdeal jpushtemp =JsonUtil.deserialize(extra, Jpushdeal.class);
		        // The tap fires this broadcast back to this receiver's second branch rather than
		        // opening an activity directly.
		        Intent intentTemp = new Intent(context.getString(R.string.jpush_message_open_action));
		        intentTemp.putExtra(context.getString(R.string.jpush_key), jpushtemp);
		        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
		        // does not overwrite the bean in an earlier notification's intent.
		        PendingIntent contentIntent = PendingIntent.getBroadcast(context, mNotificationHelperUtil.random.nextInt(), intentTemp,
		                PendingIntent.FLAG_UPDATE_CURRENT);
		        mNotificationHelperUtil.buildDefaultNoti(jpushtemp.getMsgtitle(), "", contentIntent);
		        // The ticker is set on the notification the helper just built, before sendNotify
		        // posts it with the message's misid.
		        mNotificationHelperUtil.getNotification().tickerText = jpushtemp.getMsgct();
		        mNotificationHelperUtil.sendNotify(jpushtemp.getMisid());
		        
		} else if (intent.getAction().equals(context.getString(R.string.jpush_message_open_action))) {
            //打开通知界面
            Log.i("", "点击通知");
            Jpushdeal jpushtemp = (Jpushdeal) intent.getSerializableExtra(context.getString(R.string.jpush_key));
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra(context.getString(R.string.jpush_key), jpushtemp);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only a default case exists, so every message type opens MainActivity.
            switch (jpushtemp.getMsgtype()) {
            default:
                context.startActivity(mainIntent);
                break;
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
        	String extra = bundle.getString("cn.jpush.android.EXTRA");
			Jpushdeal jpushtemp =JsonUtil.deserialize(extra, Jpushdeal.class);
			 Intent mainIntent = new Intent();
	            mainIntent.putExtra(context.getString(R.string.jpush_key), jpushtemp);
	            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            mainIntent.setClass(context, MainActivity.class);
	            // Finishes the app's existing activities first, so MainActivity starts as the only
	            // screen.
	            ThisApplication.getInstance().finishAllActivity();
	            context.startActivity(mainIntent);
			 
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one line per extra, reading known keys with their typed getters and every other
		// key as a string.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty extra string is logged and skipped instead of being parsed.
				if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					// Each top-level JSON field becomes its own line; a parse failure is logged
					// and that key adds nothing.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								  myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}


	/**
	 * Type 0 opens the affirm activity for what 1 and the evaluate activity for what 2; types 4 to
	 * 6 and any other values start nothing.
	 */
	private void selector(Context context, int type, int what) {
		switch (type) {
			case 0:
				switch (what) {
					case 1://问答的通知

						Intent intent = new Intent(context, HomeGuidanceAffirmActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
						break;
					case 2://评估的通知

						Intent intent1 = new Intent(context, HomeGuidanceEvaluateActivity.class);
						intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent1);
						break;
				}
				break;
			case 4:
				switch (what) {
					default:
						break;

				}
				break;
			case 5:
				switch (what) {
					default:
						break;

				}
				break;
			case 6:
				switch (what) {
					default:
						break;

				}
				break;
		}
	}
}
