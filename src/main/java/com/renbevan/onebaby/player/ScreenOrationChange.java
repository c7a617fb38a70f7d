/*
 * Callback contract with one method for landscape orientation and one for portrait.
 */
package com.renbevan.onebaby.player;

public interface ScreenOrationChange {

    void OnLandscape();
    void OnPortrait();

}
