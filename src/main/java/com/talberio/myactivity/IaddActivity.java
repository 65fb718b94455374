/*
 * Shows an activity's details by adding FragmentMessage to linearlayout_iadd. The save button
 * starts CollectThread. That thread builds a token request from ANDROID_ID, the saved uid and a
 * timestamp, then favorites the activity whose id comes from the "listforhttp" extra. The reply is
 * posted to CollectHandler as what 2.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.talberio.find.FragmentMessage;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.R;
import com.talberio.talberio.Token;

/**
 * 我参与的活动详情（extra "listforhttp" 为活动id），可收藏
 */
public class IaddActivity extends FragmentActivity implements View.OnClickListener {

	String appKey = "YOUR_APP_KEY";

	Handler handler = new CollectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_iadd);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.linearlayout_iadd, new FragmentMessage()).commit();
		findViewById(R.id.back_title).setOnClickListener(this);
		findViewById(R.id.save_activity_iadd).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
			finish();
			break;
		case R.id.save_activity_iadd:
			new CollectThread().start();
			break;
		}
	}

	/**
	 * 取token后收藏该活动
	 */
	class CollectThread extends Thread {
		@Override
		public void run() {
			// One timestamp is shared by the token request and the collect request.
			long t = System.currentTimeMillis();
			// Gives "" when no uid has been saved.
			String uid = getSharedPreferences("config", Context.MODE_PRIVATE).getString("uid", "");
			String deviceId = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			String token = Token.TokenParser.parse(HttpUtil.get(
					"http://www.campus.example/api.php?_c=Token&_a=getToken&dev_id=" + deviceId
							+ "&appkey=" + appKey + "&t=" + t + "&uid=" + uid));
			String result = HttpUtil.get("http://www.campus.example/apiv3.php?_c=UserApi&_a=setCollect"
					+ "&token=" + token + "&t=" + t + "&appkey=" + appKey
					+ "&pid=" + getIntent().getStringExtra("listforhttp"));
			// The reply is posted as it came back, possibly null, under what 2.
			handler.sendMessage(handler.obtainMessage(2, result));
		}
	}
}
