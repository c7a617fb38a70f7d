/*
 * Page indicator contract: receives ViewPager page-change callbacks, binds to a pager, and takes
 * another page-change listener.
 */
package com.ellavel.libary.zoom;

import android.support.v4.view.ViewPager;

public interface AbsImageDetailIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager pager) ;

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener _l) ;
}
