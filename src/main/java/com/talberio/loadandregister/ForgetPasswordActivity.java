/*
 * Runs password recovery in two server steps. The get-code button posts the trimmed phone number,
 * and the next button posts that number, the typed code and the sessionId field. Both requests are
 * sent asynchronously by HttpUtils. The replies go to ForgetPasswordCodeCallback and
 * ForgetPasswordCallback, which are handed this activity, so sessionId and uid are the state
 * shared with them. The check request sends sessionId exactly as it stands when the button is
 * tapped. parseUid pulls the uid out of a check reply.
 */
package com.talberio.loadandregister;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.talberio.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：手机验证码验证后设置新密码
 */
public class ForgetPasswordActivity extends Activity implements View.OnClickListener {

	private EditText phoneInput, codeInput;
	// 发送验证码后服务器返回的sessionId
	String sessionId;
	// 验证通过后得到的用户uid
	String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_password);
		phoneInput = (EditText) findViewById(R.id.phonenum_forgetpassword);
		codeInput = (EditText) findViewById(R.id.phonecode_forgetpassword);
		findViewById(R.id.back_forgetpassword).setOnClickListener(this);
		findViewById(R.id.getcode_frogetpassword).setOnClickListener(this);
		findViewById(R.id.btnnext).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_forgetpassword:
			finish();
			break;
		case R.id.getcode_frogetpassword:
			RequestParams codeParams = new RequestParams();
			codeParams.addBodyParameter("mobile_phone", phoneInput.getText().toString().trim());
			new HttpUtils().send(HttpMethod.POST, "http://www.learnsite.example/apiv3.php?_c=Sms&_a=sendCode", codeParams, new ForgetPasswordCodeCallback(this));
			// The toast shows as soon as the request is queued, before any reply arrives, so it
			// also appears when sending fails.
			Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btnnext:
			RequestParams params = new RequestParams();
			params.addBodyParameter("sessionId", sessionId);
			params.addBodyParameter("code", codeInput.getText().toString().trim());
			params.addBodyParameter("mobile_phone", phoneInput.getText().toString().trim());
			// Both steps trim the phone field in the same way, so the number checked here matches
			// the one the code was sent to.
			new HttpUtils().send(HttpMethod.POST, "http://www.learnsite.example/apiv3.php?_c=UserApi&_a=checkFindPwd", params, new ForgetPasswordCallback(this));
			break;
		}
	}

	// 解析验证结果中的uid
	String parseUid(String json) {
		try {
			// The reply must be a JSON object with an "info" object that holds a string "uid"; for
			// example {"info":{"uid":"42"}} gives "42". A missing key or malformed text throws
			// JSONException, and the catch turns that into null.
			return new JSONObject(json).getJSONObject("info").getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
