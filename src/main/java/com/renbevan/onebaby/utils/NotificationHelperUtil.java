/*
 * Builds one notification at a time and posts it through the system NotificationManager: either a
 * plain text notification or an ongoing one with a custom layout. A build method must run before
 * sendNotify or getNotification, because both read the most recently built notification, which is
 * null until then. Each build replaces the previous notification. The JellyBean check chooses the
 * framework builder or the support-library builder, and both get the same settings.
 */
package com.renbevan.onebaby.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.applications.ThisApplication;

import java.util.Random;

@SuppressWarnings("deprecation")
public class NotificationHelperUtil {
	private String TAG = NotificationHelperUtil.class.getSimpleName();

	private Notification mNotification;

	private NotificationManager mNotificationManager;

	private Context mContext;
	public Random random = new Random(System.currentTimeMillis());

	/**
	 * The context is kept for the builders, and the notification manager is fetched once here.
	 */
	public NotificationHelperUtil(Context context) {
		super();
		this.mContext = context;
		this.mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Build normal notification.
	 * 构建文字
	 * @param tickerText
	 *            the content title of the notification
	 * @param eventInfo
	 *            the event information of notification
	 * @param pendingIntent
	 *            the pending intent of a notification.
	 */
	public void buildDefaultNoti(String tickerText, String eventInfo,
								 PendingIntent pendingIntent) {
		if (DevicesUtil.hasJellyBean()) {
			Notification.Builder builder = new Notification.Builder(mContext);
			// DEFAULT_ALL turns on the default sound, vibration and lights; auto-cancel removes
			// the notification when it is tapped.
			mNotification = builder.setDefaults(Notification.DEFAULT_ALL)
					.setContentIntent(pendingIntent).setContentTitle(tickerText)
					.setContentText(eventInfo)
					.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true)
					.build();
		} else {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					mContext);
			mNotification = builder.setDefaults(Notification.DEFAULT_ALL)
					.setContentIntent(pendingIntent).setContentTitle(tickerText)
					.setContentText(eventInfo)
					.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true)
					.build();
		}
		// After building, the legacy icon field is set to the same launcher icon.
		mNotification.icon = R.mipmap.ic_launcher;// the small icon of
		// notification
	}

	/**
	 * 构建文件下载
	 * 
	 * @param tickerText
	 *            the ticket text of statusbar
	 */
	public void buildDownloadFileNoti(String tickerText, int layout) {
		// No title, text or content intent is set; the custom layout assigned below supplies the
		// visible content.
		if (DevicesUtil.hasJellyBean()) {
			Notification.Builder builder = new Notification.Builder(mContext);
			mNotification = builder.setSmallIcon(R.mipmap.ic_launcher)
					.setTicker(tickerText)
					.setWhen(System.currentTimeMillis()).build();
		} else {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					mContext);
			mNotification = builder.setSmallIcon(R.mipmap.ic_launcher)
					.setTicker(tickerText)
					.setWhen(System.currentTimeMillis()).build();
		}
		// The assignment replaces every flag the builder set and leaves only the ongoing flag, so
		// the user cannot swipe the notification away.
		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
		// layout must be a layout resource of this app's package, because RemoteViews looks it up
		// there.
		mNotification.contentView = new RemoteViews(ThisApplication.getInstance()
				.getPackageName(), layout);
	}

	public Notification getNotification() {
		return mNotification;
	}

	/**
	 * 通知notifyId
	 * 
	 * @param notifyId
	 */
	public void sendNotify(int notifyId) {
		// Posting again with the same id replaces the shown notification instead of adding another
		// one.
		mNotificationManager.notify(notifyId, mNotification);
	}

	/**
	 * 取消 notify
	 */
	public void cancleNotify() {
		// Cancels every notification of this app, not only those posted with a particular id.
		mNotificationManager.cancelAll();
	}
}
