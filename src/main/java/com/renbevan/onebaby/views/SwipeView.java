/*
 * Lets a row slide left to show a menu by scrolling the whole view, whose menu child sits just
 * past the right edge. Interception takes the touch from the children once the finger moves
 * sideways past the touch slop. onTouchEvent then follows the finger between 0 and the menu width.
 * On lift, a 200 ms Scroller animation, driven by computeScroll, settles the row open or closed.
 * The listener hears every down and each change between open and closed.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * List row that slides sideways. Its first child is the row content, as wide as the row; its
 * second child is the menu, laid out just right of the content and revealed by swiping left.
 * Released past half the menu width the row opens, otherwise it closes.
 */
public class SwipeView extends FrameLayout {
	private final Scroller scroller;
	private final int touchSlop;
	private float downX, downY, lastX;
	private boolean dragging;
	private boolean opened;
	private OnSwipeChangeListener onSwipeChangeListener;

	public SwipeView(Context context) {
		this(context, null);
	}

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSwipeChangeListener(OnSwipeChangeListener onSwipeChangeListener) {
		this.onSwipeChangeListener = onSwipeChangeListener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// FrameLayout gravity and margins are not used: the content fills the row, and the menu
		// keeps its measured width.
		int width = right - left;
		int height = bottom - top;
		if (getChildCount() > 0) {
			getChildAt(0).layout(0, 0, width, height);
		}
		if (getChildCount() > 1) {
			View menu = getChildAt(1);
			menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
		}
	}

	private int menuWidth() {
		// With no menu child the width is 0, so the row cannot move.
		return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
	}

	private void touchDown(MotionEvent event) {
		downX = lastX = event.getX();
		downY = event.getY();
		dragging = false;
		// Stops a settling animation so a new drag starts from where the row is.
		scroller.abortAnimation();
		if (onSwipeChangeListener != null) {
			onSwipeChangeListener.onDown(this);
		}
	}

	/** True once the finger has moved sideways further than it moved up or down. */
	private boolean startsDrag(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		// Both tests must pass, past the slop and more sideways than vertical; once dragging is
		// true, it stays true until the lift.
		if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
			dragging = true;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (startsDrag(event)) {
					// Saving lastX here lets the first move in onTouchEvent continue from this
					// point without a jump.
					lastX = event.getX();
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging || startsDrag(event)) {
					// A finger moving left makes lastX minus x positive, which raises the scroll
					// and uncovers more of the menu.
					int x = getScrollX() + (int) (lastX - event.getX());
					scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
				}
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					// Example: with a 200 pixel menu, a release at 120 opens and a release at 80
					// closes; a tap that never dragged leaves the row as it is.
					if (getScrollX() > menuWidth() / 2) {
						open();
					} else {
						close();
					}
				}
				dragging = false;
				break;
		}
		return true;
	}

	private void open() {
		smoothScrollTo(menuWidth());
		// The listener hears only real changes, while the animation runs on every call.
		if (!opened) {
			opened = true;
			if (onSwipeChangeListener != null) {
				onSwipeChangeListener.onOpen(this);
			}
		}
	}

	public void close() {
		smoothScrollTo(0);
		if (opened) {
			opened = false;
			if (onSwipeChangeListener != null) {
				onSwipeChangeListener.onClose(this);
			}
		}
	}

	private void smoothScrollTo(int x) {
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	public interface OnSwipeChangeListener {
		void onOpen(SwipeView swipeView);

		void onDown(SwipeView swipeView);

		void onClose(SwipeView swipeView);
	}
}
