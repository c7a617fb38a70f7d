/*
 * Clips everything the ImageView draws to a rounded rectangle covering the whole view.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose corners are rounded (thumbnails in lists).
 */
public class RoundAngleImageView extends ImageView {
	/** Corner radius in dp. */
	private static final float RADIUS_DP = 5f;
	/**
	 * Reused on every draw instead of allocated during drawing.
	 */
	private final Path mClipPath = new Path();
	private final RectF mRect = new RectF();

	public RoundAngleImageView(Context context) {
		super(context);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Converts the dp radius to pixels; at density 3 the radius is 15 pixels.
		float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
		mRect.set(0, 0, getWidth(), getHeight());
		mClipPath.reset();
		mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
		// save and restore limit the clip to what super draws, so drawing after it is not clipped.
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
