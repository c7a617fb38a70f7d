// Stand-in for Baidu location's com.baidu.location.BDLocation (device location service, not rebuilt): one
// result of LocationClient; getLocType() tells whether it is a GPS, network or offline fix, or an error.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final Address address;

	public BDLocation(int locType, double latitude, double longitude, Address address) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public Address getAddress() {
		return address;
	}

	public String getAddrStr() {
		return address != null ? address.address : null;
	}
}
