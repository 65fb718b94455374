/*
 * Shows one activity's details and wires the title-bar actions. onCreate reads the activity id,
 * adds FragmentMessage, and starts TokenThread, whose token arrives through CollectResultHandler
 * as what 1. The collect action then sends that token with the id and the request time from
 * onCreate, and CollectResultHandler turns its reply (what 2) into a toast. canCollect is shared
 * with the handler so that repeat taps are refused while a request is pending or after it
 * succeeds.
 */
package com.talberio.find;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Toast;

import com.talberio.talberio.R;
import com.talberio.talberio.SignupCancelListener;
import com.talberio.talberio.SignupConfirmListener;
import com.talberio.talberio.Token.TokenParser;
import com.talberio.tools.HttpUtil;

import java.util.HashMap;

/**
 * 活动详情页：上个页面传来的"listforhttp"为活动id，详情由FragmentMessage显示；
 * 标题栏有返回、分享、收藏和报名。
 */
public class InfoActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Written by the handler on the main thread; it stays null until TokenThread's reply is
	 * delivered.
	 */
	String token;
	private final String APP_KEY = "YOUR_APP_KEY";
	private String deviceId;
	/**
	 * Taken once in onCreate and reused as the t parameter of both the token and the collect
	 * request.
	 */
	private long requestTime;
	private String uid;
	String activeId;
	FragmentMessage fragmentMessage;
	/**
	 * Cleared when a collect request starts and set again only by the handler on failure.
	 */
	boolean canCollect = true;

	/**
	 * Created during construction on the main thread, so the worker threads' messages are handled
	 * there.
	 */
	public Handler handler = new CollectResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info__findnew);
		// The extra "listforhttp" carries the activity id; SeekItemClickListener and
		// TrainItemClickListener fill it.
		activeId = getIntent().getStringExtra("listforhttp");
		fragmentMessage = new FragmentMessage();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.linearlayout_activity_info_findnew, fragmentMessage).commit();

		findViewById(R.id.back_title_info_activity).setOnClickListener(this);
		findViewById(R.id.imgshare_title_info_activity).setOnClickListener(this);
		findViewById(R.id.save_activity_info_find).setOnClickListener(this);
		findViewById(R.id.register_activity_info_find).setOnClickListener(this);

		// Device id, app key, request time and the uid saved in "config" (empty string if absent)
		// make up the token request.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		requestTime = System.currentTimeMillis();
		SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
		uid = pref.getString("uid", "");
		new TokenThread().start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title_info_activity:
			finish();
			break;
		case R.id.imgshare_title_info_activity:
			// 分享活动的标题和图片
			HashMap<String, String> share = fragmentMessage.buildShareData().get(0);
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, share.get("sharename"));
			send.putExtra(Intent.EXTRA_TEXT, share.get("sharename") + " " + share.get("sharephoto"));
			startActivity(Intent.createChooser(send, "分享"));
			break;
		case R.id.save_activity_info_find:
			// The flag is cleared at once, so a second tap before the reply arrives shows the
			// repeat toast instead of sending again.
			if (canCollect) {
				new CollectThread().start();
				canCollect = false;
			} else {
				Toast.makeText(this, "不可重复收藏活动", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.register_activity_info_find:
			// The confirm and cancel actions are delegated to SignupConfirmListener and
			// SignupCancelListener, which receive this activity.
			new AlertDialog.Builder(this)
					.setTitle("报名")
					.setMessage("是否立即报名")
					.setPositiveButton("确定", new SignupConfirmListener(this))
					.setNegativeButton("取消", new SignupCancelListener(this)).show();
			break;
		}
	}

	// 收藏活动
	public class CollectThread extends Thread {
		@Override
		public void run() {
			super.run();
			String collectResult = HttpUtil
					.request("http://www.campus-activity.example/apiv3.php?" + "_c=UserApi&_a=setCollect&token=" + token
							+ "&t=" + requestTime + "&appkey=" + APP_KEY
							+ "&pid=" + activeId);
			// The reply may be null; the handler treats null as failure.
			Message message = handler.obtainMessage(2, collectResult);
			handler.sendMessage(message);
		}
	}

	// 获取token
	public class TokenThread extends Thread {
		@Override
		public void run() {
			super.run();
			String url = "http://www.campus-activity.example/api.php?_c=Token&_a=getToken&dev_id="
					+ deviceId + "&appkey=" + APP_KEY + "&t=" + requestTime + "&uid=" + uid;
			String result = HttpUtil.request(url);
			// The parsed token goes to the main thread as what 1 rather than being written here
			// from the worker thread.
			Message message = handler.obtainMessage(1, TokenParser.parse(result));
			handler.sendMessage(message);
		}
	}
}
