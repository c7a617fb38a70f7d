// Stand-in for Baidu location's com.baidu.location.Address (device location service, not rebuilt): the
// street address of a fix.
package com.baidu.location;

public class Address {
	public final String address;

	public Address(String address) {
		this.address = address;
	}
}
