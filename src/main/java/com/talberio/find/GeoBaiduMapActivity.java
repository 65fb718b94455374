/*
 * Shows an address on a Baidu map. The address from the intent extra "tvadd" goes into an edit
 * box, and a GeoCoder is created with this activity as its listener. After a one-second pause,
 * MapReadyThread posts message 1 to MapHandler. A geocode result centres the map on a single
 * marker and stores a geo: URI. The navigation button opens a dialog whose choice goes to
 * MapTypeListener. The MapView's pause, resume and destroy calls follow the activity's, and the
 * geocoder is released in onDestroy.
 */
package com.talberio.find;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GeoBaiduMapActivity extends Activity implements View.OnClickListener, OnGetGeoCoderResultListener {
	// 地理编码模块
	GeoCoder geoCoder = null;
	/**
	 * Taken from mapView in onCreate, then cleared and given a new marker for each successful
	 * result.
	 */
	BaiduMap baiduMap = null;
	MapView mapView = null;
	EditText addressInput;
	/**
	 * Null until a geocode succeeds, then "geo:lat,lng".
	 */
	String geoUri;
	
	private TextView backButton;
	private TextView navButton;
	/**
	 * Receives message 1 from MapReadyThread.
	 */
	Handler handler = new MapHandler(this);
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The Baidu SDK has to be initialised before setContentView inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		
		setContentView(R.layout.activity_geo_baidu_map);
		
		//initViews
		backButton = (TextView) findViewById(R.id.back_baidumap);
		backButton.setOnClickListener(this);
		
		navButton = (TextView) findViewById(R.id.navigation_baidumap);
		navButton.setOnClickListener(this);
		
		//get address information
		Intent intent = getIntent();
		// A missing extra leaves the box empty.
		String address = intent.getStringExtra("tvadd");
		
		// 后面是地理编码的操作逻辑
		addressInput = (EditText)findViewById(R.id.geocodekey);
		
		addressInput.setText(address);
		setTitle("地理编码功能");
        // 初始化地图
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // 初始化地理编码模块
        geoCoder = GeoCoder.newInstance();
        // 设置监听
        geoCoder.setOnGetGeoCodeResultListener(this);
        
		// Blocks the UI thread for one second inside onCreate before the ready thread starts.
		SystemClock.sleep(1000);
		new MapReadyThread().start();
	}
	
	public class MapReadyThread extends Thread {
		@Override
		public void run() {
			// The message carries only what = 1 and an empty string; the follow-up work happens in
			// MapHandler.
			Message msg = handler.obtainMessage(1, "");
			handler.sendMessage(msg);
		}
	}
	
 	/**
 	 * Acts only for the geocode view; the city is fixed to 北京 and the result arrives later in
 	 * onGetGeoCodeResult.
 	 */
 	public void SearchButtonProcess(View v) {
		if (v.getId() == R.id.geocode) {
			EditText editCity = (EditText) findViewById(R.id.geocodekey);
			// Geo搜索
			geoCoder.geocode(new GeoCodeOption().city("北京").address(editCity.getText().toString()));
		}
	} 
	
	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView. onResume()
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
		mapView.onDestroy();
		// 释放地理编码检索实例
		geoCoder.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result or any error code only shows a toast and leaves the map as it is.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		} else {
			// Clearing first keeps only one marker on the map.
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
			String strInfo = String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude);
			// Example: latitude 39.9 and longitude 116.4 give "geo:39.9,116.4".
			geoUri = "geo:" + result.getLocation().latitude + "," + result.getLocation().longitude;
		}
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Handled the same way as a forward result, but the address is shown in a toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		} else {
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
			Toast.makeText(this, result.getAddress(), Toast.LENGTH_LONG).show();
		}
	}
	
	public void geocodeAddress() {
        EditText addressInput = (EditText) this.findViewById(R.id.geocodekey);
        // Sends the same request as SearchButtonProcess, with no view check.
        this.geoCoder.geocode(new GeoCodeOption().city("北京").address(addressInput.getText().toString()));	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_baidumap:
			GeoBaiduMapActivity.this.finish();
			break;
		case R.id.navigation_baidumap:
			// Item 0 is Baidu Map and item 1 the local map; MapTypeListener receives the index
			// that was tapped.
			new AlertDialog.Builder(this).setTitle("请选择").setItems(new String[] { 
					"使用百度地图", "使用本地地图" }, new MapTypeListener(this)).show();
			break;
		}
	}
	
	/**
	 * Collects the names of all installed packages and checks whether pkgName is among them; a
	 * null package list gives false.
	 */
	final boolean isPackageInstalled(Context context, String pkgName) { 
		PackageManager pkgManager = context.getPackageManager(); 
		List<PackageInfo> packages = pkgManager.getInstalledPackages(0); 
		List<String> packageNames = new ArrayList<String>(); 
		if (packages != null) { 
			for(int i = 0; i < packages.size(); i++) {
				packageNames.add(packages.get(i).packageName); 
			} 
		}
		return packageNames.contains(pkgName); 
	}
}
