// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (sharing service, not rebuilt): nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
