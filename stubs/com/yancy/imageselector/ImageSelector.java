// Stand-in for yancy ImageSelector's com.yancy.imageselector.ImageSelector: opens the picker screen;
// the chosen paths come back to onActivityResult (request 1002) under ImageSelectorActivity.EXTRA_RESULT.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
	public static final int IMAGE_REQUEST_CODE = 1002;

	public static void open(Activity activity, ImageConfig config) {
		ImageSelectorActivity.config = config;
		activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), IMAGE_REQUEST_CODE);
	}
}
