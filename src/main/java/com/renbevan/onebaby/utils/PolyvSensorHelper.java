/*
 * Watches device tilt through an OrientationEventListener and switches the activity between
 * portrait and landscape when the device turns near upright (0 or 180 degrees) or sideways (90 or
 * 270 degrees). The activity is held only through a weak reference, and events that arrive after
 * it is gone are ignored. toggle sets the two flags the listener reads, and enable and disable
 * start and stop listening.
 */
package com.renbevan.onebaby.utils;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class PolyvSensorHelper {

	private boolean isLandscape;
	private boolean switchFlag;
	private OrientationEventListener eventListener;

	public PolyvSensorHelper(Activity activity) {
		final WeakReference<Activity> activityRef = new WeakReference<>(activity);
		eventListener = new OrientationEventListener(activity.getApplicationContext()) {
			public void onOrientationChanged(int degrees) {
				Activity currentActivity = activityRef.get();
				if (currentActivity != null) {
					boolean isPortrait = PolyvScreenUtils.isPortrait(currentActivity);
					// The first group is within 10 degrees of 0/360 or 180, the second within 10
					// degrees of 90 or 270. Angles outside both bands, including -1 when the
					// device lies flat, change nothing.
					if (degrees > -1 && degrees <= 10 || degrees >= 350 || degrees <= 190 && degrees >= 170) {
						if (!isPortrait && switchFlag && !isLandscape) {
							PolyvScreenUtils.setPortrait(currentActivity);
						}
						if (isPortrait && !isLandscape) {
							isLandscape = isLandscape ? false : true;
						}
					} else if (degrees <= 100 && degrees >= 80 || degrees <= 280 && degrees >= 260) {
						if (isPortrait && switchFlag && isLandscape) {
							PolyvScreenUtils.setLandscape(currentActivity);
						}
						if (!isPortrait && isLandscape) {
							isLandscape = isLandscape ? false : true;
						}
					}
				}
			}
		};

	}

	public void enable() {
		eventListener.enable();
	}

	public void disable() {
		eventListener.disable();
	}

	public void toggle(boolean switchFlag, boolean isLandscape) {
		this.switchFlag = switchFlag;
		this.isLandscape = isLandscape;
	}

}
