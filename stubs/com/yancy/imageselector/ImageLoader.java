// Stand-in for yancy ImageSelector's com.yancy.imageselector.ImageLoader: how the picker shows a picture
// file in a cell (the app gives its Glide-based gallery.GlideLoader).
package com.yancy.imageselector;

import java.io.Serializable;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader extends Serializable {
	void displayImage(Context context, String path, ImageView imageView);
}
