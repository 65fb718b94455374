// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address found for a location (the app
// asks for no reverse search, so none is ever made).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	private LatLng location;
	private String address;

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}
}
