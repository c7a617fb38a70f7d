package com.renbevan.onebaby.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Horizontal strip whose left and right arrows follow the scroll position: the left arrow shows
 * while there is more of the strip to the left, the right arrow while there is more to the right.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View view;
	private ImageView leftImage;
	private ImageView rightImage;
	private Activity activity;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * view is the strip scrolled inside this view; leftImage and rightImage are its arrows, and
	 * activity the screen they are on.
	 */
	public void setSomeParam(View view, ImageView leftImage, ImageView rightImage, Activity activity) {
		this.view = view;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.activity = activity;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrows(l);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateArrows(getScrollX());
	}

	private void updateArrows(int scrollX) {
		if (view == null || leftImage == null || rightImage == null || activity.isFinishing()) {
			return;
		}
		leftImage.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
		rightImage.setVisibility(view.getWidth() - scrollX > getWidth() ? View.VISIBLE : View.GONE);
	}
}
