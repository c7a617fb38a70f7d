/*
 * Base fragment that keeps its host activity and a page size read from resources, and can insert
 * one clickable empty-state view into a parent layout. showEmptyImage records where it put that
 * view and which sibling it hid, hideEmptyImage undoes both from those records, and a click on the
 * empty view runs hideEmptyImage before passing the click on.
 */
package com.renbevan.onebaby.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevan.onebaby.R;

/** 基础 fragment
 */
public class BaseFragment extends Fragment {
	/** Fragment 依附的 Activity */
	protected Activity mActivity = null;
	/** 每页数量 */
	protected int mPageSize;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		// Throws NumberFormatException if the page_size string resource is not a plain integer.
		mPageSize = Integer.parseInt(mActivity.getString(R.string.page_size));
	}

	/**
	 * 添加空视图
	 *
	 * @param pos
	 * @param hidePos
	 * @param parent
	 * @param imgRes
	 * @param tip
	 * @param listener
	 */
	public void showEmptyImage(int pos, int hidePos, final ViewGroup parent, int imgRes, String tip,
							   final setOnEmptyViewOnClickListener listener) {
		this.onEmptyViewClickListener = listener;
		this.mEmptyPos = pos;
		this.mHideViewPos = hidePos;
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filed_layout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		view.setLayoutParams(layoutParams);
		ImageView empty_image = (ImageView) view.findViewById(R.id.empty_image);
		TextView empty_text = (TextView) view.findViewById(R.id.empty_text);
		empty_image.setImageDrawable(parent.getContext().getResources().getDrawable(imgRes));
		empty_text.setText(tip);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideEmptyImage(parent);
				onEmptyViewClickListener.emptyViewOnClickListener(v);
			}
		});
		parent.addView(view, pos);
		// hidePos is applied after the insert, so it counts the empty view too: with pos 0 and
		// hidePos 1, the child that was first before the call is the one hidden.
		if (hidePos != -1)
			parent.getChildAt(hidePos).setVisibility(View.GONE);
	}

	/**
	 * 移除空视图
	 *
	 * @param parent
	 */
	public void hideEmptyImage(ViewGroup parent) {

		// The sibling is restored before the removal because mHideViewPos was recorded while the
		// empty view was still in place.
		if (mHideViewPos != -1)
			parent.getChildAt(mHideViewPos).setVisibility(View.VISIBLE);

		if (mEmptyPos != -1)
			parent.removeViewAt(mEmptyPos);
		// Resetting both to -1 makes a second call do nothing.
		mHideViewPos = -1;
		mEmptyPos = -1;
	}

	/**
	 * Only one empty view is tracked, and a second showEmptyImage overwrites these positions.
	 */
	public int mEmptyPos = -1;
	public int mHideViewPos = -1;
	private setOnEmptyViewOnClickListener onEmptyViewClickListener;

	/**
	 * 定义空视图的接口
	 *
	 */
	public interface setOnEmptyViewOnClickListener {

		public void emptyViewOnClickListener(View v);
	}
}
