package com.renbevan.onebaby.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renbevan.onebaby.bean.home.HomeParentBean;
import com.renbevan.onebaby.wheelview.LoopView;
import com.renbevan.onebaby.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of HomeParentBean choices showing each one's parentname; it stops at the first and last
 * item. The listener gets the index and bean the wheel comes to rest on.
 */
public class MyWheelView extends FrameLayout {
	private final LoopView loopView;
	private List<HomeParentBean> items = new ArrayList<HomeParentBean>();
	private OnWheelViewListener onWheelViewListener;

	public MyWheelView(Context context) {
		this(context, null);
	}

	public MyWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loopView = new LoopView(context);
		loopView.setNotLoop();
		addView(loopView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		loopView.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				if (onWheelViewListener != null && index < items.size()) {
					onWheelViewListener.onSelected(index, items.get(index));
				}
			}
		});
	}

	/** Rows shown above and below the selected one. */
	public void setOffset(int offset) {
		loopView.setItemsVisible(offset * 2 + 1);
	}

	public void setItems(List<HomeParentBean> list) {
		items = list == null ? new ArrayList<HomeParentBean>() : list;
		List<String> names = new ArrayList<String>();
		for (HomeParentBean bean : items) {
			names.add(bean.getParentname());
		}
		loopView.setItems(names);
	}

	/** Selects the item at this index without telling the listener. */
	public void setSeletion(int position) {
		loopView.setInitPosition(position);
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, HomeParentBean item);
	}
}
