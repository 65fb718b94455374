/*
 * Shows the users registered for one activity. On creation it reads the device's ANDROID_ID, a
 * timestamp and the saved uid. RegisterThread then fetches a token, saves it under "newtoken",
 * reads the activity id from the host activity's "info" extra, requests the registrations and
 * posts the parsed list to ParticipantsHandler as message 1. refreshPage repeats only the
 * registration request with the token and activity id already held, so RegisterThread must have
 * run first.
 */
package com.talberio.myactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.talberio.talberio.R;
import com.talberio.talberio.Token;

import java.util.List;

public class PanticipantsIorganizationFragment extends Fragment {
	String activeId;
	TextView countText;
	Button registerButton;
	String token;
	String deviceId;
	/**
	 * The timestamp is taken once before each token request and is reused as the t parameter of
	 * the registration request that follows.
	 */
	long timestamp;
	// 已报名人员Registration
	List<Registration> participants;
	RegistrationAdapter adapter;
	// 已报名人员的listview
	ListView listView;
    String uid;
	String appKey = "YOUR_APP_KEY";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.participants_organization,null);
        return view;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView already returns the layout here, because onCreateView inflated it before this
		// callback runs.
		listView = (ListView) getView().findViewById(
				R.id.listview_participants);
        countText=(TextView)getView().findViewById(R.id.yibao_num);
		//获取uid
		deviceId = android.provider.Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
		timestamp=System.currentTimeMillis();

		  SharedPreferences updateSetting = getActivity().getSharedPreferences("config",
	                getActivity().MODE_PRIVATE);
	        uid = updateSetting.getString("uid", "");
		// 获取token并且请求已报名用户信息
		new RegisterThread().start();
		listView.setOnItemClickListener(new ParticipantItemClickListener(this));
	}

	// 返回时重新加载页面
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request code together with RESULT_OK reloads the page. The device id,
		// timestamp and uid are read again so that the new token request uses fresh values.
		if (requestCode == 0x0303 && resultCode == getActivity().RESULT_OK) {
			deviceId = android.provider.Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
			timestamp=System.currentTimeMillis();
			  SharedPreferences updateSetting = getActivity().getSharedPreferences("config",
		                getActivity().MODE_PRIVATE);
		        uid = updateSetting.getString("uid", "");
			new RegisterThread().start();
		}
	}

	// 获取token线程
	public class RegisterThread extends Thread {
		// 在主线程创建时取得，页面离开后子线程里的getActivity()为null
		final Activity activity = getActivity();

		public void run() {
			super.run();
			String url = "http://www.activity-server.example/api.php?_c=Token&_a=getToken" +

					"&dev_id=" + deviceId + "&appkey=" + "YOUR_APP_KEY" + "&t="
					+ timestamp + "&uid=" +uid;
			String result = HttpUtil.get(url);
			token = Token.TokenParser.parse(result);
			Log.v("0709", "已报名token=" + (token == null ? "null" : "***"));
			// A null or empty token is not saved, but the registration request below still runs
			// and sends the token exactly as it is.
			if(token != null && token.length()>0) {
				saveToken(activity, token);
			}
            Intent intent=activity.getIntent();
			activeId =intent.getStringExtra("info");
			String url2 = "http://www.activity-server.example/apiv3.php?_c=UserApi&_a=activeUser"
					+ "&token=" + token + "&t=" + timestamp + "&appkey="
					+ appKey + "&active_id=" + activeId;
			String result2 = HttpUtil.get(url2);
				participants=JsonApiParser.parseRegistrations(result2);
			Log.v("0709", "已报名返回的信息为" + result2);
			// The list goes to the handler instead of being bound here, because views may only be
			// changed on the main thread.
			Message message = handler.obtainMessage(1, participants);
			handler.sendMessage(message);

		}
	}

	/**
	 * commit writes synchronously, which is acceptable on the worker thread that calls this
	 * method.
	 */
	private static void saveToken(Context context, String token) {
		SharedPreferences preferences = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("newtoken", token);
		editor.commit();
	}

	/**
	 * The handler is created together with the fragment on the constructing thread, so messages
	 * sent from both worker threads are handled on that thread.
	 */
	public Handler handler = new ParticipantsHandler(this);

	public class RefreshThread extends Thread {
		public void run() {
			super.run();
			String url ="http://www.activity-server.example/apiv3.php?_c=UserApi&_a=activeUser"
					+ "&token=" + token + "&t=" + timestamp + "&appkey="
					+ appKey + "&active_id=" + activeId;
			String result = HttpUtil.get(url);
			participants=JsonApiParser.parseRegistrations(result);
			Log.v("0709", "已报名返回的信息为" + result);
			Message message = handler.obtainMessage(1, participants);
			handler.sendMessage(message);

		}
	}

	public void refreshPage() {
		Log.v("0709", "再次刷新页面");
		new RefreshThread().start();

	}

}
