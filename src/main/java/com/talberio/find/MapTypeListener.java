/*
 * Handles the choice in the navigation dialog using the trimmed address from the input field.
 * Choice 0 opens the map app with package com.baidu.BaiduMap when it is installed, otherwise
 * InternetMapActivity with the address; any other choice opens a geo: view intent.
 */
package com.talberio.find;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 导航方式：0 百度地图（装了客户端用客户端，否则用网页版），1 本地地图（geo:）
 */
class MapTypeListener implements DialogInterface.OnClickListener {
	final GeoBaiduMapActivity activity;

	MapTypeListener(GeoBaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String address = activity.addressInput.getText().toString().trim();
		if (which == 0) {
			// The app is targeted with setPackage, so the intent goes only to that package.
			if (activity.isPackageInstalled(activity, "com.baidu.BaiduMap")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("baidumap://map/geocoder?address=" + address));
				intent.setPackage("com.baidu.BaiduMap");
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, InternetMapActivity.class);
				intent.putExtra("intadd", address);
				activity.startActivity(intent);
			}
		} else {
			// 没有编码结果时按地址查询
			String uri = activity.geoUri != null ? activity.geoUri : "geo:0,0?q=" + address;
			// No app may handle geo: URIs; the exception is caught and turned into a toast instead
			// of a crash.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, "没有找到本地地图", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
