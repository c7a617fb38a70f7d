/*
 * Adds vertical slides to the fades of its parent class. Each call returns a new 100 millisecond
 * TranslateAnimation whose offsets are fractions of the animated view's own height.
 */
package com.renbevan.onebaby.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * bottom to top
 * 自下而上 自上而下
 *
 */
public class B2TAnimUtils extends AnimUtils {

	/**
	 * in
	 * @return
	 */
	public TranslateAnimation animSlideUp() {
		// 自下而上
		TranslateAnimation translateAnimation3 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		// Y goes from 1 to 0, so the view starts one full height below its final place and rises
		// into it.
		translateAnimation3.setDuration(100);
		return translateAnimation3;
	}

	/**
	 * out
	 * 
	 * @return
	 */
	public TranslateAnimation animSlideDown() {
		// 自上而下
		TranslateAnimation translateAnimation3 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		// Y goes from 0 to 1, so the view moves down by its full height as it leaves.
		translateAnimation3.setDuration(100);
		return translateAnimation3;
	}
}
