/*
 * Stand-in for Baidu's location SDK (a device plus Baidu's server, not rebuilt). start() hands the
 * listeners the last known fix of Android's LocationManager; the address and city that Baidu's
 * server would add are read from that fix's extras "addr" and "city". No fix, no call.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context mContext;
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();

	public LocationClient(Context context) {
		mContext = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Location fix;
		try {
			fix = manager.getLastKnownLocation(mOption.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			return;
		}
		if (fix == null) {
			return;
		}
		Bundle extras = fix.getExtras() == null ? new Bundle() : fix.getExtras();
		BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), extras.getString("addr"), extras.getString("city"));
		// Listeners run synchronously inside start(); Baidu's client delivers fixes later from its
		// service.
		for (BDLocationListener listener : mListeners) {
			listener.onReceiveLocation(location);
		}
	}
}
