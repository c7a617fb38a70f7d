// Stand-in for handmark PullToRefresh's com.handmark.pulltorefresh.library.ILoadingLayout (with the app's
// fork's setVillable): the texts of the loading rows, and whether a row shows at all.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence pullLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setLastUpdatedLabel(CharSequence label);

	/** false keeps the row hidden, also while pulling or refreshing. */
	void setVillable(boolean villable);
}
