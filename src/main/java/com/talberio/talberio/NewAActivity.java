/*
 * Shows an activity's detail fragment with collect, sign-up and dismiss buttons. onCreate gathers
 * the device id, the first-load time and the saved uid, then starts TokenThread to fetch a token
 * over HTTP. Network work runs on plain threads, which report back through ResultHandler messages:
 * what=1 carries the token and what=2 the collect response. The handler runs on the main thread
 * and updates token and canCollect. Sign-up goes through a confirm dialog whose positive button
 * opens the order form.
 */
package com.talberio.talberio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.talberio.find.CopyOfFragmentMessage;
import com.talberio.tools.HttpUtil;

public class NewAActivity extends FragmentActivity implements OnClickListener {

	String token = null;
	private final String APP_KEY = "YOUR_APP_KEY";
	private String deviceId;
	private long requestTime;
	private String uid;
	// 收藏按钮
	private Button collectButton;
	// 报名按钮
	private Button okButton;
	// 不感兴趣
	private Button sorryButton;
	private String pendingId;
	private String pendingTitle;
	private String pendingContent;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_a);
		FragmentTransaction fragementtransaction = getSupportFragmentManager()
				.beginTransaction();
		CopyOfFragmentMessage fragmentmessage = new CopyOfFragmentMessage();
		fragementtransaction.add(R.id.linearlayout_new_a,
				fragmentmessage);
		fragementtransaction.commit();

		// 获得上个页面传来的活动id
		Intent intent = getIntent();
		intent.getStringExtra("id");
		// 获得手机id
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// 获取手机第一次进入页面的时间
		requestTime = System.currentTimeMillis();
		// 获取uid
		SharedPreferences pref = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// An empty string when no uid has been saved, so the token URL then ends with an empty uid
		// value.
		uid = pref.getString("uid", "");
		// 绑定按钮
		bindButtons();
		// Started last, after deviceId, requestTime and uid are set, because the thread reads all
		// three when it builds its URL.
		new TokenThread().start();

	}

	// 绑定按钮，设置点击事件
	private void bindButtons() {
		collectButton = (Button) findViewById(R.id.collect_activity_info_find);
		okButton = (Button) findViewById(R.id.ok_activity_info_find);
		sorryButton = (Button) findViewById(R.id.sorry_activity_info_find);
		collectButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		sorryButton.setOnClickListener(this);

	}

	/**
	 * Created during field initialization on the thread that builds the activity, so its
	 * handleMessage runs there and can touch views and show toasts.
	 */
	public Handler handler = new ResultHandler(this);

	/**
	 * Cleared as soon as a collect request starts, so repeated taps can't send duplicate requests;
	 * ResultHandler sets it back to true when the request fails.
	 */
	boolean canCollect = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_activity_info_find:
			showSignupDialog();
			break;
		case R.id.collect_activity_info_find:
			if (canCollect) {
				new CollectThread().start();
				canCollect = false;
			} else {
				Toast.makeText(this, "不可重复收藏活动", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.sorry_activity_info_find:
			finish();
			break;
		}
	}

	// 弹出对话框口
	public void showSignupDialog() {
		new AlertDialog.Builder(this)
				.setTitle("报名")
				.setMessage("是否立即报名")
				.setPositiveButton("确定", new SignupConfirmListener(this))
				.setNegativeButton("取消", new SignupCancelListener(this)).show();
	}

	public class CollectThread extends Thread {
		@Override
		public void run() {
			super.run();
			// Reads the activity id from the launching intent each time it runs; if TokenThread
			// has not finished yet, token is still null here.
			Intent intent = getIntent();
			String pid = intent.getStringExtra("id");

			String collectResult = HttpUtil
					.request("http://www.campus-activity.example/apiv3.php?" + "_c=UserApi&_a=setCollect&token=" + token
							+ "&t=" + requestTime + "&appkey=" + APP_KEY
							+ "&pid=" + pid);
			// 获得结果，利用handler发送给handler处理
			Message message = handler.obtainMessage(2, collectResult);
			handler.sendMessage(message);

		}
	}

	// 多线程获取token
	public class TokenThread extends Thread {

		@Override
		public void run() {
			super.run();

			String url = "http://www.campus-activity.example/api.php?_c=Token&_a=getToken&dev_id="
					+ deviceId
					+ "&appkey="
					+ APP_KEY
					+ "&t="
					+ requestTime
					+ "&uid=" + uid;
			String result = HttpUtil.request(url);
			// 获得token值...
			token = com.talberio.talberio.Token.TokenParser.parse(result);
			// 获得结果，利用handler发送给handler处理
			Message message = handler.obtainMessage(1, token);
			handler.sendMessage(message);
		}
	}
}
