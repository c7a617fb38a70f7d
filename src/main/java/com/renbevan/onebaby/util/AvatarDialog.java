/*
 * An untitled dialog with a camera button stacked over a gallery button. The dialog does nothing
 * on a click by itself; callers attach the behaviour through the two setters.
 */
package com.renbevan.onebaby.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 选择头像来源: 拍照或相册
 */
public class AvatarDialog extends Dialog {
	private final Button cameraButton, galleryButton;

	public AvatarDialog(Context context) {
		super(context);
		// Must run before setContentView, because Android rejects window features that are
		// requested after content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		cameraButton = new Button(context);
		cameraButton.setText("拍照");
		galleryButton = new Button(context);
		galleryButton.setText("从相册选择");
		root.addView(cameraButton);
		root.addView(galleryButton);
		setContentView(root);
	}

	public void setOnCameraClickListener(android.view.View.OnClickListener listener) {
		cameraButton.setOnClickListener(listener);
	}

	public void setOnGalleryClickListener(android.view.View.OnClickListener listener) {
		galleryButton.setOnClickListener(listener);
	}
}
