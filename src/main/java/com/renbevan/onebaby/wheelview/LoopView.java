package com.renbevan.onebaby.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items. The item on the centre line, between the two divider lines, is the
 * selected one. Dragging or flinging turns the wheel, tapping an item turns it to that item, and
 * when the wheel comes to rest the listener gets the index of the selected item. By default the
 * items repeat endlessly; after setNotLoop the wheel stops at the first and last item.
 */
public class LoopView extends View {
	private static final int IDLE = 0;
	private static final int FLING = 1;
	private static final int SETTLE = 2;

	private List<String> items = new ArrayList<String>();
	private boolean loop = true;
	/** Rows shown, the selected one in the middle. */
	private int itemsVisible = 7;
	/** Item index at the centre line; fractional while the wheel turns. */
	private float position;
	private int selectedItem;
	private OnItemSelectedListener listener;

	private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int state = IDLE;
	private int settleTarget;
	private float downY, lastY;
	private boolean moved;
	private int touchSlop, minFling, maxFling;

	public LoopView(Context context) {
		super(context);
		init(context);
	}

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFling = configuration.getScaledMinimumFlingVelocity();
		maxFling = configuration.getScaledMaximumFlingVelocity();
		paintOuter.setColor(0xffafafaf);
		paintCenter.setColor(0xff313131);
		paintLine.setColor(0xffc5c5c5);
		paintOuter.setTextAlign(Paint.Align.CENTER);
		paintCenter.setTextAlign(Paint.Align.CENTER);
		setTextSize(16);
	}

	/** Stops the wheel at its first and last item instead of repeating the items. */
	public void setNotLoop() {
		loop = false;
		position = selectedItem;
		invalidate();
	}

	public void setViewPadding(int left, int top, int right, int bottom) {
		setPadding(left, top, right, bottom);
	}

	/** Shows these items; the selection stays at its index, moved back when the list is shorter. */
	public void setItems(List<String> items) {
		this.items = items == null ? new ArrayList<String>() : items;
		scroller.forceFinished(true);
		state = IDLE;
		selectedItem = clamp(selectedItem);
		position = selectedItem;
		requestLayout();
		invalidate();
	}

	/** Selects the item at this index (the last item when the index is past the end) without telling the listener. */
	public void setInitPosition(int initPosition) {
		scroller.forceFinished(true);
		state = IDLE;
		selectedItem = clamp(initPosition);
		position = selectedItem;
		invalidate();
	}

	/** Text size in sp. */
	public void setTextSize(float size) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
		paintOuter.setTextSize(px);
		paintCenter.setTextSize(px);
		itemHeight = Math.max(1, (int) (px * 2));
		requestLayout();
		invalidate();
	}

	/** Number of rows shown; an odd number keeps the selected row in the middle. */
	public void setItemsVisible(int count) {
		itemsVisible = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/** Index of the item on the centre line when the wheel last came to rest. */
	public int getSelectedItem() {
		return selectedItem;
	}

	private int clamp(int index) {
		if (items.isEmpty() || index < 0) {
			return 0;
		}
		return Math.min(index, items.size() - 1);
	}

	/** Item index shown at wheel position k. */
	private int indexAt(int k) {
		if (!loop) {
			return clamp(k);
		}
		int n = items.size();
		return ((k % n) + n) % n;
	}

	private void clampPosition() {
		if (!loop) {
			position = Math.max(0, Math.min(items.size() - 1, position));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (String item : items) {
			if (item != null) {
				textWidth = Math.max(textWidth, paintCenter.measureText(item));
			}
		}
		int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * itemsVisible + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	private float centerY() {
		return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = centerY();
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		canvas.save();
		canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		if (!items.isEmpty()) {
			float half = (getHeight() / (float) itemHeight) / 2f + 1;
			int first = (int) Math.floor(position - half);
			int last = (int) Math.ceil(position + half);
			for (int k = first; k <= last; k++) {
				if (!loop && (k < 0 || k >= items.size())) {
					continue;
				}
				String text = items.get(indexAt(k));
				if (text == null) {
					continue;
				}
				Paint paint = Math.abs(k - position) < 0.5f ? paintCenter : paintOuter;
				float y = centerY + (k - position) * itemHeight;
				canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
			}
		}
		float top = centerY - itemHeight / 2f;
		float bottom = centerY + itemHeight / 2f;
		canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, paintLine);
		canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, paintLine);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (items.isEmpty()) {
			return super.onTouchEvent(event);
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				state = IDLE;
				downY = lastY = y;
				moved = false;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!moved && Math.abs(y - downY) > touchSlop) {
					moved = true;
				}
				if (moved) {
					position += (lastY - y) / itemHeight;
					clampPosition();
					invalidate();
				}
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				if (moved) {
					velocityTracker.computeCurrentVelocity(1000, maxFling);
					float velocity = velocityTracker.getYVelocity();
					if (Math.abs(velocity) > minFling) {
						fling(-velocity);
					} else {
						settle(Math.round(position));
					}
				} else {
					settle(Math.round(position + (y - centerY()) / itemHeight));
					performClick();
				}
				velocityTracker.recycle();
				velocityTracker = null;
				break;
			case MotionEvent.ACTION_CANCEL:
				settle(Math.round(position));
				velocityTracker.recycle();
				velocityTracker = null;
				break;
		}
		return true;
	}

	private void fling(float velocity) {
		int start = Math.round(position * itemHeight);
		int min = loop ? Integer.MIN_VALUE / 4 : 0;
		int max = loop ? Integer.MAX_VALUE / 4 : (items.size() - 1) * itemHeight;
		scroller.fling(0, start, 0, (int) velocity, 0, 0, min, max);
		state = FLING;
		postInvalidateOnAnimation();
	}

	private void settle(int target) {
		if (!loop) {
			target = clamp(target);
		}
		settleTarget = target;
		int start = Math.round(position * itemHeight);
		scroller.startScroll(0, start, 0, target * itemHeight - start, 250);
		state = SETTLE;
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			position = scroller.getCurrY() / (float) itemHeight;
			clampPosition();
			postInvalidateOnAnimation();
		} else if (state == FLING) {
			settle(Math.round(position));
		} else if (state == SETTLE) {
			state = IDLE;
			int index = indexAt(settleTarget);
			boolean changed = index != selectedItem;
			selectedItem = index;
			position = index;
			invalidate();
			if (changed && listener != null) {
				listener.onItemSelected(index);
			}
		}
	}
}
