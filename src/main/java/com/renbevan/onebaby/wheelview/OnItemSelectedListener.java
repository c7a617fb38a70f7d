package com.renbevan.onebaby.wheelview;

/**
 * Told the index of the item a LoopView settles on after the user scrolls or taps it.
 */
public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
