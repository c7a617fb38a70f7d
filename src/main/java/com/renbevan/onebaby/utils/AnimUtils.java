/*
 * Builds fade animations of 100 milliseconds: alpha from 0 to 1 to show a view, and from 1 to 0 to
 * hide it. Each call returns a new instance.
 */
package com.renbevan.onebaby.utils;

import android.view.animation.AlphaAnimation;

/**
 * 动画
 */
public class AnimUtils {

	/**
	 * in
	 * 透明渐进
	 * @return
	 */
	public AlphaAnimation animPopEnter() {
		// 渐进
		AlphaAnimation alphaAnimation4 = new AlphaAnimation(0, 1);
		alphaAnimation4.setDuration(100);
		return alphaAnimation4;
	}

	/**
	 * out
	 * @return
	 */
	public AlphaAnimation animPopExit() {
		// 渐出
		AlphaAnimation alphaAnimation4 = new AlphaAnimation(1, 0);
		alphaAnimation4.setDuration(100);
		return alphaAnimation4;
	}
}
