/*
 * Callback contract for touch points, position changes and scale factor changes.
 */
package com.ellavel.libary.zoom;

public interface GestureImageViewListener {
	 void onTouch(float x, float y);
	 void onPosition(float x, float y);
	 void onScale(float scaleFactor);
}
