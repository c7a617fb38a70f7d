/*
 * Receives a SearchEditText's trimmed text after each edit.
 */
package com.renbevan.onebaby.views;

public interface SearchChangeListener {
	void onSearchChanged(String key);
}
