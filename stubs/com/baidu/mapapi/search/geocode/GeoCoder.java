// Stand-in for the Baidu map SDK's GeoCoder: no map server is reached. geocode answers (on the main
// thread, as the SDK does) "not found" unless a test's own call (register) gave the address a
// location.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class GeoCoder {
	private static final Map<String, LatLng> known = new HashMap<String, LatLng>();
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	/** A test's own call: geocode finds address at this location from now on. */
	public static synchronized void register(String address, double latitude, double longitude) {
		known.put(address, new LatLng(latitude, longitude));
	}

	private static synchronized LatLng locationOf(String address) {
		return known.get(address);
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Looks only in register's table. The SDK's geocode asks Baidu's server.
	 */
	public void geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult(locationOf(option.address));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
