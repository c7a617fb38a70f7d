/*
 * Shows one picture through a matrix built in two parts: baseMatrix fits the whole picture into
 * the view, and suppMatrix holds the user's zoom and pan on top of it. Every change to suppMatrix
 * goes through applyMatrix. applyMatrix pulls the picture back over the view, gives the ImageView
 * base followed by supp, and updates displayRect, the picture's bounds on screen. onTouchEvent
 * sends pinches to the scale detector and the other gestures to the gesture detector, then uses
 * displayRect to decide whether the parent may intercept. A new drawable or a new view size drops
 * all zoom and pan.
 */
package com.renbevan.onebaby.views.MultiZoomPicView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for a full-screen picture: it fits the picture in the view, zooms with two fingers
 * (up to 3x) or a double tap (2x, and back), and drags a zoomed picture. While the picture is
 * zoomed and not at a side, the pager holding it does not turn the page.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 3f;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	/**
	 * Scratch array for reading suppMatrix values.
	 */
	private final float[] values = new float[9];
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The detector gives the change since its last event, so that change multiplies
				// the current scale.
				zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Distances are the previous position minus the current one, so they are negated
				// to move the picture with the finger.
				suppMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Using 1.01 rather than 1 absorbs float error: any zoom goes back to fit, and a
				// fitted picture doubles about the tapped point.
				zoomTo(getScale() > 1.01f ? 1f : 2f, e.getX(), e.getY());
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	private int viewWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private int viewHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	/** Back to the whole picture, centred and fitted in the view. */
	private void resetMatrix() {
		if (suppMatrix == null) {
			// Called from ImageView's constructor, before the fields exist.
			return;
		}
		baseMatrix.reset();
		suppMatrix.reset();
		Drawable drawable = getDrawable();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& viewWidth() > 0 && viewHeight() > 0) {
			// CENTER keeps the aspect ratio and centres the picture; without a drawable size and a
			// view size, base stays identity.
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth(), viewHeight()), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private float getScale() {
		suppMatrix.getValues(values);
		// Zoom relative to the fitted picture: 1 is fitted and 3 is the most.
		return values[Matrix.MSCALE_X];
	}

	private void zoomTo(float scale, float focusX, float focusY) {
		// Example: at scale 2, a pinch asking for 4 is clamped to 3, which gives a factor of 1.5
		// about the focus point.
		scale = Math.max(1f, Math.min(MAX_SCALE, scale));
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focusX, focusY);
		applyMatrix();
	}

	/** Keeps the picture over the view: centred where it is smaller, edge to edge where larger. */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			updateDisplayRect(drawable);
			float dx = 0;
			float dy = 0;
			if (displayRect.width() <= viewWidth()) {
				// Example: a picture 600 pixels wide at left 100 in a 1000 pixel view gets dx =
				// 200 - 100 = 100, which centres it.
				dx = (viewWidth() - displayRect.width()) / 2 - displayRect.left;
			} else if (displayRect.left > 0) {
				// A picture wider than the view never shows a gap: its left edge is pulled to 0,
				// or its right edge to the view's width.
				dx = -displayRect.left;
			} else if (displayRect.right < viewWidth()) {
				dx = viewWidth() - displayRect.right;
			}
			if (displayRect.height() <= viewHeight()) {
				dy = (viewHeight() - displayRect.height()) / 2 - displayRect.top;
			} else if (displayRect.top > 0) {
				dy = -displayRect.top;
			} else if (displayRect.bottom < viewHeight()) {
				dy = viewHeight() - displayRect.bottom;
			}
			suppMatrix.postTranslate(dx, dy);
			// displayRect is measured again after the shift, because onTouchEvent reads it.
			updateDisplayRect(drawable);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		setImageMatrix(drawMatrix);
	}

	private void updateDisplayRect(Drawable drawable) {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Panning is skipped while a pinch runs so two fingers don't also drag the picture.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// An edge within one pixel of the view's side counts as at a side, so a swipe there can
		// turn the page.
		boolean atSide = displayRect.left >= -1 || displayRect.right <= viewWidth() + 1;
		if (getParent() != null) {
			// Two fingers always keep the parent out, and so does a zoomed picture that is away
			// from its sides.
			getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || (getScale() > 1.01f && !atSide));
		}
		return true;
	}
}
