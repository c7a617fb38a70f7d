/*
 * Receives FlingAnimation's per-step offsets through onMove and its end through onComplete.
 */
package com.ellavel.libary.zoom;

public interface FlingAnimationListener {
    void onMove(float moveX, float moveY);

    void onComplete();
}
