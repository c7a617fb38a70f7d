// Stand-in for afinal's net.tsz.afinal.FinalBitmap: shows an image from a URL in an ImageView by
// handing on to universal-image-loader (set up with its defaults if the app has not done so).
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FinalBitmap {
	private final ImageLoader loader = ImageLoader.getInstance();

	private FinalBitmap(Context context) {
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(ImageView imageView, String uri) {
		loader.displayImage(uri, imageView);
	}
}
