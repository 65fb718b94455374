// Stand-in for the Baidu map SDK's GeoCodeResult: the location found for an address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	private LatLng location;

	GeoCodeResult(LatLng location) {
		if (location != null) {
			this.location = location;
			error = ERRORNO.NO_ERROR;
		}
	}

	public LatLng getLocation() {
		return location;
	}
}
