/*
 * Passes each new vertical scroll position to one listener. After each lift or cancel of the
 * finger, it checks the position every 50 ms until the position stops changing, then calls a
 * second listener once.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position, and reports once more when a scroll the finger
 * started has come to rest (after any fling).
 */
public class MyScrollView extends ScrollView {
	/**
	 * Milliseconds between position checks.
	 */
	private static final int CHECK_DELAY = 50;
	private OnScrollListener onScrollListener;
	private OnScrollOverListener onScrollOverListener;
	private int lastScrollY;

	/** Posted after the finger lifts; repeats until the position stops changing. */
	private final Runnable scrollOverCheck = new Runnable() {
		@Override
		public void run() {
			if (getScrollY() != lastScrollY) {
				lastScrollY = getScrollY();
				postDelayed(this, CHECK_DELAY);
			} else if (onScrollOverListener != null) {
				onScrollOverListener.onScrollOver();
			}
		}
	};

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public void setOnScrollOverListener(OnScrollOverListener onScrollOverListener) {
		this.onScrollOverListener = onScrollOverListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// t is the new vertical scroll position.
			onScrollListener.onScroll(t);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// Dropping a pending check keeps only one chain of checks running per lift.
			removeCallbacks(scrollOverCheck);
			lastScrollY = getScrollY();
			// Example: a lift at 0 followed by a fling to 800 sees 300, 600, 800 and then 800
			// again, so onScrollOver fires on the fourth check; a lift with no motion fires after
			// one check.
			postDelayed(scrollOverCheck, CHECK_DELAY);
		}
		return super.onTouchEvent(ev);
	}

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	public interface OnScrollOverListener {
		void onScrollOver();
	}
}
