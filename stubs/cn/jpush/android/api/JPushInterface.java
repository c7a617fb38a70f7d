// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service, not rebuilt): lets the app
// run without a push connection. Nothing is registered and no message ever arrives; setAliasAndTags
// reports success (0) to its callback on the main thread.
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
	private static final String TAG = "JPush";

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		Log.i(TAG, "push stand-in: no push service");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
