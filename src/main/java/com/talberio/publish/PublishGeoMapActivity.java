/*
 * Lets the user enter a city and address, geocodes them with Baidu's GeoCoder and marks the found
 * point on a Baidu map, then returns the typed address and city to the caller. onCreate
 * initialises the SDK, shows an address passed in the "adds" extra and wires the GeoCoder to this
 * activity. Searches answer asynchronously through onGetGeoCodeResult, which moves the marker and
 * camera. The pause, resume and destroy callbacks pass the activity lifecycle on to the MapView.
 */
package com.talberio.publish;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

@SuppressLint("InlinedApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PublishGeoMapActivity extends Activity implements
		OnClickListener, OnGetGeoCoderResultListener {
	
	private TextView okButton;
	private TextView backButton;
	private EditText addressInput;
	private EditText cityInput;
	private String geoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉无用title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 注册百度地图SDK
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_publish_geo_map);
		initViews();
		// Needs initViews first, since it writes into addressInput.
		readIntentAddress();
		mapView = (MapView) findViewById(R.id.bmapView);

		baiduMap = mapView.getMap();
		// 初始化搜索模块，注册事件监听
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

	}

	/**
	 * 发起搜索
	 * 
	 * @param v
	 */
	public void SearchButtonProcess(View v) {
		if (v.getId() == R.id.geocode_publish) {

			// 得到搜索文本框中的内容

			if (cityInput.getText().toString().equals("")) {
				// An empty city box is filled with 北京 before searching, so that city also goes
				// back to the caller on OK.
				cityInput.setText("北京");
				geoCoder.geocode(new GeoCodeOption().city(cityInput.getText()
						.toString()).address(addressInput.getText().toString()));
			} else {
				geoCoder.geocode(new GeoCodeOption().city(cityInput.getText()
						.toString()).address(addressInput.getText().toString()));
			}

		}

	}

	@Override
	protected void onPause() {
		// mapView is only set in onCreate, so these lifecycle callbacks assume onCreate completed.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The map and the GeoCoder are both released before super.onDestroy.
		mapView.onDestroy();
		geoCoder.destroy();
		super.onDestroy();
	}

	/**
	 * Assigned in onCreate; until then they are null, so any earlier use fails.
	 */
	MapView mapView = null;
	BaiduMap baiduMap = null;
	GeoCoder geoCoder = null; // 搜索模块，也可去掉地图模块独立使用

	/**
	 * 响应地理编码结果
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// Clearing first leaves only the latest search's marker on the map.
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka)));

		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		String strInfo = String.format("纬度：%f 经度：%f",
				result.getLocation().latitude, result.getLocation().longitude);

		// For a point at 39.9, 116.4 this gives "geo:39.9,116.4", built by plain double-to-text
		// concatenation rather than the %f format above.
		geoUri = "geo:" + result.getLocation().latitude + ","
				+ result.getLocation().longitude;

	}

	/**
	 * 响应反地理编码结果
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka)));

		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		Toast.makeText(this, result.getAddress(), Toast.LENGTH_LONG).show();

	}

	/**
	 * Reads the same geocodekey box as addressInput but always searches in 北京, whatever the city
	 * box holds.
	 */
	public void geocodeAddress() {
		EditText editGeoCodeKey = (EditText) findViewById(R.id.geocodekey);

		// Geo搜索
		geoCoder.geocode(new GeoCodeOption().city("北京").address(
				editGeoCodeKey.getText().toString()));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_title_publish_baidumap:
			// 检查输入的具体地址内容
			if (addressInput.length() > 1) {
				// 返回输入内容
				Intent intent = new Intent();

				intent.putExtra("ad", addressInput.getText().toString().trim());
				intent.putExtra("ct", cityInput.getText().toString().trim());

				setResult(RESULT_OK, intent);
				PublishGeoMapActivity.this.finish();
			} else {
				Toast.makeText(this, "搜索地址为空", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.back_title_publish_baidumap:
			PublishGeoMapActivity.this.finish();
			break;
		}

	}

	private void initViews() {

		backButton = (TextView) findViewById(R.id.back_title_publish_baidumap);
		backButton.setOnClickListener(this);
		okButton = (TextView) findViewById(R.id.ok_title_publish_baidumap);
		okButton.setOnClickListener(this);

		addressInput = (EditText) findViewById(R.id.geocodekey);
		cityInput = (EditText) findViewById(R.id.city_publish);
	}

	/**
	 * 读取传过来的地址，将其中的地点名称显示在搜索框内
	 */
	private void readIntentAddress() {
		Intent intent = getIntent();
		if (intent.getStringExtra("adds") != null) {
			String address = intent.getStringExtra("adds");
			addressInput.setText(address);
		}
	}

}
