// Stand-in for the Baidu map SDK's BaiduMap: draws nothing, records the overlays (markers) added
// and the centre last set (getOverlays, getCenter read them).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	private LatLng center;

	BaiduMap() {
	}

	public void clear() {
		overlays.clear();
	}

	/**
	 * Only records the options. The SDK's addOverlay draws the marker and returns its Overlay.
	 */
	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.target;
	}

	public List<MarkerOptions> getOverlays() {
		return overlays;
	}

	public LatLng getCenter() {
		return center;
	}
}
