/*
 * Waits for the map activity's ready signal (what 1) and then asks it to geocode the address;
 * other what values are ignored.
 */
package com.talberio.find;

import android.os.Handler;
import android.os.Message;

/**
 * 地图准备好后（what 1）对传过来的地址进行地理编码
 */
class MapHandler extends Handler {
	final GeoBaiduMapActivity activity;

	MapHandler(GeoBaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.geocodeAddress();
		}
	}
}
