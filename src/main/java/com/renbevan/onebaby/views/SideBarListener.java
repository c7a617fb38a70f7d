/*
 * Receives each new letter the finger moves onto in a SideBar.
 */
package com.renbevan.onebaby.views;

public interface SideBarListener {
	void onLetterChanged(String letter);
}
