/*
 * Handles sign-in by account and password or through QQ, Sina Weibo and WeChat. A password login
 * posts the trimmed fields asynchronously, and LoadLoginCallback gets the reply. Each platform
 * button starts an OAuth flow on shareService with its own listener, and for Sina,
 * loginSinaAccount then fetches the profile through SinaDataListener. ThirdPartyLoginThread sends
 * the thirdParty* and headerImage fields to the server, which must already be set because each is
 * URL-encoded. It stores the returned user through saveLoginInfo, reports progress to handler, and
 * then calls reportDeviceToken. The fields are package-visible, so the callback and listener
 * classes in this package can reach them.
 */
package com.talberio.loadandregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.talberio.R;
import com.talberio.tools.HttpUtil;
import com.talberio.tools.JsonApiParser;
import com.umeng.message.x;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 登录页面：账号密码登录，或QQ、新浪微博、微信第三方登录
 */
public class LoadActivity extends Activity implements View.OnClickListener {

	private EditText usernameInput;
	private EditText passwordInput;
	String username, password;
	String uid, nick, email, gender;
	List<HashMap<String, String>> resultList;
	HashMap<String, String> userInfo;
	// 友盟推送的设备token
	String deviceToken;
	// 第三方登录的信息
	String thirdPartyId, thirdPartyType, thirdPartyNick, headerImage;
	UMSocialService shareService;
	/**
	 * Created on the main thread, so it is bound to the main looper. ThirdPartyLoginThread posts
	 * what-1 messages carrying a status string here, which carries its outcome off the worker
	 * thread.
	 */
	Handler handler = new LoadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_load);
		// Read once at creation; reportDeviceToken sends this value.
		deviceToken = x.i(this);
		shareService = UMServiceFactory.getUMSocialService("com.umeng.login");
		usernameInput = (EditText) findViewById(R.id.username_noload);
		passwordInput = (EditText) findViewById(R.id.password_noload);
		((Button) findViewById(R.id.loading_noloadingframgent)).setOnClickListener(this);
		((TextView) findViewById(R.id.register_noload)).setOnClickListener(this);
		((TextView) findViewById(R.id.forgetpassword_noload)).setOnClickListener(this);
		((Button) findViewById(R.id.qq_noload)).setOnClickListener(this);
		((Button) findViewById(R.id.weibo_noload)).setOnClickListener(this);
		((Button) findViewById(R.id.weixin_noload)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loading_noloadingframgent:
			username = usernameInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			// Checked after trimming, so whitespace-only input counts as empty: "  " becomes "",
			// its length is 0, and the prompt toast shows instead of a request.
			if (username.length() < 1 || password.length() < 1) {
				Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
			} else {
				RequestParams params = new RequestParams();
				// Whatever the account field holds is sent under the "email" key.
				params.addBodyParameter("email", username);
				params.addBodyParameter("password", password);
				new HttpUtils().send(HttpMethod.POST, "http://www.learnsite.example/apiv3.php?_c=UserApi&_a=signIn", params, new LoadLoginCallback(this));
			}
			break;
		case R.id.register_noload:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.forgetpassword_noload:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		case R.id.qq_noload:
			// Each platform gets its own listener: QQ uses QqAuthListener, Sina uses
			// LoadAuthListener and WeChat uses WechatLoginAuthListener.
			shareService.doOauthVerify(this, com.umeng.socialize.bean.h.QQ, new QqAuthListener(this));
			break;
		case R.id.weibo_noload:
			shareService.doOauthVerify(this, com.umeng.socialize.bean.h.SINA, new LoadAuthListener(this));
			break;
		case R.id.weixin_noload:
			shareService.doOauthVerify(this, com.umeng.socialize.bean.h.WEIXIN, new WechatLoginAuthListener(this));
			break;
		}
	}

	// 新浪微博授权成功后获取用户信息
	void loginSinaAccount() {
		// Meant to follow a completed Sina authorization; the fetched profile goes to
		// SinaDataListener.
		shareService.a(this, com.umeng.socialize.bean.h.SINA, new SinaDataListener(this));
	}

	// 把登录用户的设备token发给服务器
	void reportDeviceToken() {
		// uid and deviceToken are appended without encoding. uid must already hold the logged-in
		// id, which ThirdPartyLoginThread sets before it calls this method. SetDeviceCallback
		// receives the reply.
		new HttpUtils().send(HttpMethod.GET, "http://www.learnsite.example/apiv3.php?_c=UserApi&_a=setUidDevid&uid=" + uid + "&dev_id=" + deviceToken, new SetDeviceCallback(this));
	}

	// 保存登录信息
	static void saveLoginInfo(Context ctx, String username, String password, String uid, String nick, String email, String gender,
			String in_money, String mobile_phone, String name, String header, String thirdheader) {
		// Everything goes into the shared "config" preferences, which other screens read, for
		// example "uid" in IaddActivity. A null value acts like removing that key. commit writes
		// synchronously; the third-party path calls this from its worker thread.
		SharedPreferences.Editor editor = ctx.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putString("username", username);
		editor.putString("password", password);
		editor.putString("uid", uid);
		editor.putString("nick", nick);
		editor.putString("email", email);
		editor.putString("gender", gender);
		editor.putString("in_money", in_money);
		editor.putString("mobile_phone", mobile_phone);
		editor.putString("name", name);
		editor.putString("header", header);
		editor.putString("thirdheader", thirdheader);
		editor.commit();
	}

	// 第三方登录：把平台的用户信息发给服务器，得到本站的用户
	class ThirdPartyLoginThread extends Thread {
		@Override
		public void run() {
			String result = null;
			try {
				// A blocking request on this worker thread. The id, avatar and nick are UTF-8
				// encoded, while ttype is appended as it is. If encoding throws, result stays
				// null.
				result = HttpUtil.get("http://www.learnsite.example/apiv3.php?_c=UserApi&_a=signUpThird&tid=" + URLEncoder.encode(thirdPartyId, "UTF-8")
						+ "&theader_img=" + URLEncoder.encode(headerImage, "UTF-8") + "&tnick=" + URLEncoder.encode(thirdPartyNick, "UTF-8") + "&ttype=" + thirdPartyType);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// A null result skips parsing, and the null list then takes the failure branch below.
			List<HashMap<String, String>> list = result == null ? null : JsonApiParser.parseUserLogin(result);
			// Fails when parsing gave no list or when the first entry's code is not "0"; "0" is on
			// the left so a missing code does not throw. For example, code "1" posts the failure
			// text.
			if (list == null || !"0".equals(list.get(0).get("code"))) {
				handler.obtainMessage(1, "登陆失败").sendToTarget();
				return;
			}
			userInfo = list.get(0);
			uid = userInfo.get("uid");
			nick = userInfo.get("nick");
			email = userInfo.get("email");
			gender = userInfo.get("gender");
			// Third-party users are stored with the platform nick as username and an empty
			// password. The platform avatar is kept as thirdheader next to the server's header.
			saveLoginInfo(LoadActivity.this, thirdPartyNick, "", uid, nick, email, gender, userInfo.get("in_money"),
					userInfo.get("mobile_phone"), userInfo.get("name"), userInfo.get("header"), headerImage);
			handler.obtainMessage(1, "登陆成功").sendToTarget();
			// Runs only on success, after uid has been set above.
			reportDeviceToken();
		}
	}
}
