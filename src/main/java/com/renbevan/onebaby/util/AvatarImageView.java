/*
 * Fetches an avatar picture and shows it. pick() names a fresh JPEG in the app cache directory,
 * then starts either the camera, which writes straight into that file through a FileProvider URI,
 * or the gallery picker. The hosting activity must pass its onActivityResult arguments to
 * handleActivityResult. That method copies a gallery pick into the same file, decodes and displays
 * it, and hands the path to the listener. pick() must therefore run on the same instance before
 * the result arrives.
 */
package com.renbevan.onebaby.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像: 拍照(相机经 FileProvider 写入)或从相册取一张图, 存为应用缓存中的文件, 显示它并把路径交给 AfterCropListener
 */
public class AvatarImageView extends ImageView {
	/**
	 * Request codes that let handleActivityResult ignore results meant for other requests of the
	 * same activity.
	 */
	public static final int REQUEST_CAMERA = 0x7101, REQUEST_GALLERY = 0x7102;

	public interface AfterCropListener {
		void afterCrop(String path);
	}

	private AfterCropListener afterCropListener;
	private AvatarDialog avatarDialog;
	private File picture;

	public AvatarImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAfterCropListener(AfterCropListener listener) {
		afterCropListener = listener;
	}

	public void prepareAvatarDialog() {
		if (avatarDialog == null) {
			avatarDialog = new AvatarDialog(getContext());
		}
	}

	public AvatarDialog getAvatarDialog() {
		return avatarDialog;
	}

	/** camera: 拍照, 否则从相册选择 */
	public void pick(boolean camera) {
		// The timestamp gives each pick its own file name. handleActivityResult later reads this
		// field, both as the camera's output and as the gallery copy's target.
		picture = new File(getContext().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
		Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
				.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", picture))
				: new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		((Activity) getContext()).startActivityForResult(intent, camera ? REQUEST_CAMERA : REQUEST_GALLERY);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or unrelated results are dropped: nothing is displayed and the listener is not
		// called.
		if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
			return;
		}
		try {
			if (requestCode == REQUEST_GALLERY) {
				InputStream in = getContext().getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(picture);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
			}
			setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
			if (afterCropListener != null) {
				afterCropListener.afterCrop(picture.getPath());
			}
		} catch (Exception e) {
			Log.w("AvatarImageView", e);
		}
	}
}
