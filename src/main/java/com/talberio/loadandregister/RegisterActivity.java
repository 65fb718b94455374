/*
 * Registers a user with a phone code. The get-code button posts the trimmed phone number, and
 * RegisterSessionCallback, which is given this activity, handles the reply; sessionId is the field
 * it shares with the activity. The OK button checks that the two password fields match, disables
 * registerButton, then posts sessionId, code, phone, email, nick and password to sign-up with
 * RegisterCallback. The back-style button only finishes.
 */
package com.talberio.loadandregister;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.talberio.R;

/**
 * 注册页面：手机验证码注册
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	private EditText emailInput, phoneInput, codeInput, passwordInput, surePasswordInput, nickInput;
	/**
	 * Kept as a field, unlike the other buttons, because onClick disables it.
	 */
	Button registerButton;
	// 发送验证码后服务器返回的sessionId
	String sessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		emailInput = (EditText) findViewById(R.id.email_register);
		phoneInput = (EditText) findViewById(R.id.phonenum_register);
		codeInput = (EditText) findViewById(R.id.phonecode_register);
		passwordInput = (EditText) findViewById(R.id.password_register);
		surePasswordInput = (EditText) findViewById(R.id.surepassword_register);
		nickInput = (EditText) findViewById(R.id.nick_register);
		registerButton = (Button) findViewById(R.id.ok_activity_register);
		registerButton.setOnClickListener(this);
		findViewById(R.id.getphonecode_register).setOnClickListener(this);
		findViewById(R.id.regist_forgetpassword).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_forgetpassword:
			finish();
			break;
		case R.id.getphonecode_register:
			RequestParams codeParams = new RequestParams();
			codeParams.addBodyParameter("mobile_phone", phoneInput.getText().toString().trim());
			new HttpUtils().send(HttpMethod.POST, "http://www.learnsite.example/apiv3.php?_c=Sms&_a=sendCode", codeParams, new RegisterSessionCallback(this));
			// Shown as soon as the request is queued, before any reply.
			Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
			break;
		case R.id.ok_activity_register:
			String password = passwordInput.getText().toString().trim();
			// Compares the trimmed texts, so "abc " matches "abc", and two empty fields also pass.
			if (!password.equals(surePasswordInput.getText().toString().trim())) {
				Toast.makeText(this, "两次输入的密码不同", Toast.LENGTH_SHORT).show();
				break;
			}
			// Disabled before sending so extra taps cannot send a second sign-up. Nothing in this
			// class turns it back on.
			registerButton.setClickable(false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("sessionId", sessionId);
			params.addBodyParameter("code", codeInput.getText().toString().trim());
			params.addBodyParameter("mobile_phone", phoneInput.getText().toString().trim());
			params.addBodyParameter("email", emailInput.getText().toString().trim());
			params.addBodyParameter("nick", nickInput.getText().toString().trim());
			// The same trimmed value that was compared above.
			params.addBodyParameter("password", password);
			new HttpUtils().send(HttpMethod.POST, "http://www.learnsite.example/apiv3.php?_c=UserApi&_a=signUp", params, new RegisterCallback(this));
			break;
		}
	}
}
