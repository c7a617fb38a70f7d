/*
 * Implements the image selector's ImageLoader by passing each path to Glide.
 */
package com.renbevan.onebaby.gallery;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renbevan.onebaby.R;
import com.yancy.imageselector.ImageLoader;

/**
 * 选图界面用 Glide 显示图片
 */
public class GlideLoader implements ImageLoader {

	@Override
	public void displayImage(Context context, String path, ImageView imageView) {
		// Shows default_sj until the image loads, then center-crops the image to fill the view.
		Glide.with(context)
				.load(path)
				.placeholder(R.drawable.default_sj)
				.centerCrop()
				.into(imageView);
	}
}
