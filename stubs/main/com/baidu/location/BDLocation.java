/*
 * Stand-in for Baidu's location SDK (a device plus Baidu's server, not rebuilt): one fix, with the
 * address and city that Baidu's server would add.
 */
package com.baidu.location;

public class BDLocation {
	private final double mLatitude, mLongitude;
	private final String mAddr, mCity;

	BDLocation(double latitude, double longitude, String addr, String city) {
		mLatitude = latitude;
		mLongitude = longitude;
		mAddr = addr;
		mCity = city;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public String getAddrStr() {
		return mAddr;
	}

	public String getCity() {
		return mCity;
	}
}
