package com.renbevan.onebaby.views;

import com.renbevan.onebaby.views.MyRecyclerView.SpaceItem;

/**
 * Gap in pixels after each item of a row; the same decoration as SpaceItem with no gap below.
 */
public class SpaceItemDecoration extends SpaceItem {

	public SpaceItemDecoration(int space) {
		super(space, 0);
	}
}
