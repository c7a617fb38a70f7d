/*
 * Gesture listener whose only override reports every double tap as handled and does nothing else.
 */
package com.ellavel.libary.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}
}
