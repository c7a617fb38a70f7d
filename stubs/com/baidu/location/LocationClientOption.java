// Stand-in for Baidu location's com.baidu.location.LocationClientOption (device location service, not
// rebuilt): the settings of a LocationClient, without effect, as no fix is ever made.
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}
}
