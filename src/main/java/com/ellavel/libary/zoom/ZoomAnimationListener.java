/*
 * Callbacks for a zoom level with its pivot point, and for completion.
 */
package com.ellavel.libary.zoom;

public interface ZoomAnimationListener {
    void onZoom(float zoom, float pivotX, float pivotY);

    void onComplete();
}
