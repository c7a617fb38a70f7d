/*
 * Step contract: update receives a GestureImageView and a time value and returns a boolean.
 */
package com.ellavel.libary.zoom;

public interface Animation {
    boolean update(GestureImageView view, long now);
}
