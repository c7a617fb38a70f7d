/*
 * Gallery subclass that only forwards the three standard view constructors, so it can be inflated
 * from XML and behaves as a plain Gallery.
 */
package com.renbevan.onebaby.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动的分类选择(布局 activity_special_search_layout 中的 gallery_flow)
 */
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context) {
		super(context);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
