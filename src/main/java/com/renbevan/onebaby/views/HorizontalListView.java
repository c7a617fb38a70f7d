/*
 * Lays out one view per adapter item in a row and scrolls them sideways by moving the children
 * itself, not through the View scroll position. The adapter observer rebuilds every child on any
 * data change. onLayout places the children from mScrollX and sets the scroll limit, and scrollToX
 * and the Scroller move them after that. dispatchTouchEvent feeds every event to the
 * GestureDetector and passes events to the children only until a sideways scroll begins. At that
 * point the children get one cancel instead. Taps and long presses find the child under the
 * finger, whose index is its adapter position.
 */
package com.renbevan.onebaby.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list whose items stand side by side and scroll sideways. A tap on an item that no clickable
 * part of the item takes goes to the item click listener, a long press to the long-click
 * listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/**
	 * Pixels the row is shifted left, kept between 0 and mMaxScrollX by scrollToX.
	 */
	private int mScrollX;
	/**
	 * Content width plus horizontal padding minus view width, set in onLayout; 0 when every item
	 * fits.
	 */
	private int mMaxScrollX;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	/** A child view took the current touch's down event (a button inside an item). */
	private boolean mChildTookDown;
	/** The current touch turned into a sideways scroll; the children got a cancel. */
	private boolean mScrolling;

	/**
	 * Any change or invalidation rebuilds all children from the adapter.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuildChildren();
		}

		@Override
		public void onInvalidated() {
			rebuildChildren();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Until the touch becomes a scroll, a mostly vertical move is ignored so an outer
				// container can scroll vertically.
				if (!mScrolling && Math.abs(distanceX) < Math.abs(distanceY)) {
					return false;
				}
				mScrolling = true;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is the previous x minus the current x, so a finger moving left gives a
				// positive value and shows items further right.
				scrollToX(mScrollX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated for the same reason, and the fling stays within
				// 0..mMaxScrollX.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				int position = positionAt(e);
				// Skips taps whose down a clickable part of the item already took.
				if (position >= 0 && !mChildTookDown) {
					performItemClick(getChildAt(position), position, mAdapter.getItemId(position));
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				int position = positionAt(e);
				if (position >= 0 && !mChildTookDown && !mScrolling && getOnItemLongClickListener() != null) {
					getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(position),
							position, mAdapter.getItemId(position));
				}
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mScrollX = 0;
		rebuildChildren();
	}

	@Override
	public View getSelectedView() {
		// Selection is not supported: there is no selected view and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** One child per adapter item, in order, so child index equals position. */
	private void rebuildChildren() {
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// A null convertView is passed, so the adapter makes a new view for every item.
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Adding in layout avoids a layout pass per child; one requestLayout follows the
				// loop.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	private int childHeightSpec(int heightMeasureSpec) {
		// An EXACTLY height becomes AT_MOST so an item may be shorter than the row; UNSPECIFIED
		// stays unbounded.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			return heightMeasureSpec;
		}
		return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec(heightMeasureSpec));
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : maxHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x - mScrollX, getPaddingTop(), x - mScrollX + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Example: items 100, 150 and 200 wide with no padding in a 300 pixel row give x = 450 and
		// a limit of 150.
		mMaxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
		if (mScrollX > mMaxScrollX) {
			// If the data or size shrank, the old offset may pass the new limit: with mScrollX 200
			// and limit 150, the children just laid out at x - 200 shift right by 50.
			scrollToX(mMaxScrollX);
		}
	}

	private void scrollToX(int x) {
		x = Math.max(0, Math.min(mMaxScrollX, x));
		// Children move by the difference instead of being laid out again: going from 40 to 100
		// gives dx = -60, shifting every child 60 pixels left.
		int dx = mScrollX - x;
		mScrollX = x;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetLeftAndRight(dx);
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollToX(mScroller.getCurrX());
			postInvalidateOnAnimation();
		}
	}

	/**
	 * Returns the index of the child under the event, or -1 when the touch is on no item.
	 */
	private int positionAt(MotionEvent e) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
					&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mScrolling = false;
			// The children see the down first, and whether one took it decides later whether a tap
			// counts as an item click.
			mChildTookDown = super.dispatchTouchEvent(ev);
			mGesture.onTouchEvent(ev);
			// Returning true keeps every later event of the gesture coming to this view.
			return true;
		}
		boolean wasScrolling = mScrolling;
		mGesture.onTouchEvent(ev);
		if (!wasScrolling) {
			if (mScrolling) {
				// The children get one cancel when the scroll begins and nothing after it, so a
				// pressed button inside an item is released.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			} else {
				super.dispatchTouchEvent(ev);
			}
		}
		return true;
	}
}
