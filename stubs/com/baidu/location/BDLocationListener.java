// Stand-in for Baidu location's com.baidu.location.BDLocationListener (device location service, not
// rebuilt): told each result of LocationClient.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
