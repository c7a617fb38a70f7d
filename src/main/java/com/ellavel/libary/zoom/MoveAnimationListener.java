/*
 * Single callback that receives a horizontal and a vertical move amount.
 */
package com.ellavel.libary.zoom;

public interface MoveAnimationListener {
    void onMove(float moveX, float moveY);
}
