// Stand-in for handmark PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase: a vertical
// layout holding the real scrolling view (getRefreshableView()) with a loading row before and after it.
// Dragging down while the view is at its top (or up while at its end) shows the row's pull label, then
// its release label past a set distance; letting go there calls onPullDownToRefresh (or
// onPullUpToRefresh) and shows the refreshing label until onRefreshComplete(). setRefreshing() starts
// the pull-down refresh from code. Child views given in XML go into the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
	}

	private final T refreshableView;
	final LoadingLayout headerLayout;
	final LoadingLayout footerLayout;
	private final int touchSlop;
	private final float releaseDistance;
	private boolean ready;
	private Mode mode = Mode.BOTH;
	private Mode currentMode = Mode.PULL_FROM_START;
	private State state = State.RESET;
	private OnRefreshListener2<T> onRefreshListener;
	private OnPullEventListener<T> onPullEventListener;
	private float downY;
	private boolean pulling;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = 60 * context.getResources().getDisplayMetrics().density;
		headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
		footerLayout = new LoadingLayout(context, "上拉加载", "松开加载", "正在加载...");
		refreshableView = createRefreshableView(context, attrs);
		addLoadingLayouts(refreshableView, headerLayout, footerLayout);
		ready = true;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the view shows its first content at its top, so that a drag down is a pull. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the view shows its last content at its end, so that a drag up is a pull. */
	protected abstract boolean isReadyForPullEnd();

	/** Places the view and its loading rows; lists take the rows as their header and footer instead. */
	protected void addLoadingLayouts(T view, View header, View footer) {
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (ready && refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		if (mode.showHeader() || !mode.showFooter()) {
			currentMode = Mode.PULL_FROM_START;
		} else {
			currentMode = Mode.PULL_FROM_END;
		}
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnPullEventListener(OnPullEventListener<T> listener) {
		onPullEventListener = listener;
	}

	public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return new LoadingLayoutProxy(includeStart ? headerLayout : null, includeEnd ? footerLayout : null);
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	/** Refreshes as after a pull down (or up, where the mode allows only that). */
	public final void setRefreshing() {
		if (!isRefreshing()) {
			setState(State.REFRESHING);
		}
	}

	public final void onRefreshComplete() {
		if (state != State.RESET) {
			setState(State.RESET);
		}
	}

	/** Moves the content to the given vertical offset (0 = resting place); duration is not animated. */
	public final void smoothScrollTo(int scrollValue, long duration) {
		scrollTo(getScrollX(), scrollValue);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED || isRefreshing()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startPull(ev.getY() - downY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED || isRefreshing()) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (!pulling) {
				startPull(dy);
			}
			if (pulling) {
				float distance = currentMode == Mode.PULL_FROM_START ? dy : -dy;
				State next = distance >= releaseDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
				if (next != state) {
					setState(next);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				setState(state == State.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP
						? State.REFRESHING : State.RESET);
				return true;
			}
			break;
		}
		return false;
	}

	private void startPull(float dy) {
		if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
			pulling = true;
			currentMode = Mode.PULL_FROM_START;
		} else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
			pulling = true;
			currentMode = Mode.PULL_FROM_END;
		}
	}

	private void setState(State state) {
		this.state = state;
		LoadingLayout active = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
		if (state == State.RESET) {
			headerLayout.show(null);
			footerLayout.show(null);
		} else {
			active.show(state);
		}
		if (onPullEventListener != null) {
			onPullEventListener.onPullEvent(this, state, currentMode);
		}
		if (state == State.REFRESHING && onRefreshListener != null) {
			if (currentMode == Mode.PULL_FROM_START) {
				onRefreshListener.onPullDownToRefresh(this);
			} else {
				onRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	/** The row before or after the content: one label for the pull state and one for the last update. */
	static class LoadingLayout extends LinearLayout implements ILoadingLayout {
		private final TextView label;
		private final TextView lastUpdated;
		private CharSequence pullLabel, releaseLabel, refreshingLabel;
		private boolean villable = true;
		private State shown;

		LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			setPadding(pad, pad, pad, pad);
			pullLabel = pull;
			releaseLabel = release;
			refreshingLabel = refreshing;
			label = new TextView(context);
			lastUpdated = new TextView(context);
			lastUpdated.setVisibility(GONE);
			addView(label);
			addView(lastUpdated);
			setVisibility(GONE);
		}

		/** Shows the label of the state, or hides the row for null. */
		void show(State state) {
			shown = state;
			if (state == State.PULL_TO_REFRESH) {
				label.setText(pullLabel);
			} else if (state == State.RELEASE_TO_REFRESH) {
				label.setText(releaseLabel);
			} else if (state == State.REFRESHING) {
				label.setText(refreshingLabel);
			}
			setVisibility(state != null && villable ? VISIBLE : GONE);
		}

		@Override
		public void setPullLabel(CharSequence text) {
			pullLabel = text;
			show(shown);
		}

		@Override
		public void setReleaseLabel(CharSequence text) {
			releaseLabel = text;
			show(shown);
		}

		@Override
		public void setRefreshingLabel(CharSequence text) {
			refreshingLabel = text;
			show(shown);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence text) {
			lastUpdated.setText(text);
			lastUpdated.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
		}

		@Override
		public void setVillable(boolean villable) {
			this.villable = villable;
			show(shown);
		}
	}

	/** Hands each setting on to the rows asked for. */
	static class LoadingLayoutProxy implements ILoadingLayout {
		private final LoadingLayout[] layouts;

		LoadingLayoutProxy(LoadingLayout start, LoadingLayout end) {
			layouts = new LoadingLayout[] { start, end };
		}

		@Override
		public void setPullLabel(CharSequence text) {
			for (LoadingLayout l : layouts) {
				if (l != null) {
					l.setPullLabel(text);
				}
			}
		}

		@Override
		public void setReleaseLabel(CharSequence text) {
			for (LoadingLayout l : layouts) {
				if (l != null) {
					l.setReleaseLabel(text);
				}
			}
		}

		@Override
		public void setRefreshingLabel(CharSequence text) {
			for (LoadingLayout l : layouts) {
				if (l != null) {
					l.setRefreshingLabel(text);
				}
			}
		}

		@Override
		public void setLastUpdatedLabel(CharSequence text) {
			for (LoadingLayout l : layouts) {
				if (l != null) {
					l.setLastUpdatedLabel(text);
				}
			}
		}

		@Override
		public void setVillable(boolean villable) {
			for (LoadingLayout l : layouts) {
				if (l != null) {
					l.setVillable(villable);
				}
			}
		}
	}
}
