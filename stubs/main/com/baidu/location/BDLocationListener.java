/*
 * Stand-in for Baidu's location SDK (a device plus Baidu's server, not rebuilt): the listener.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
