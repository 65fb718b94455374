/*
 * Lets the user set a new password after recovery. The two inputs must match after trimming; the
 * new password is then sent by POST with the uid from the "id" extra, and ChangePasswordCallback
 * handles the reply.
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

/**
 * 找回密码后设置新密码
 */
public class ChangePasswordActivity extends Activity implements View.OnClickListener {

	private EditText newPasswordInput, twoPasswordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_password);
		newPasswordInput = (EditText) findViewById(R.id.hehe_newpass);
		twoPasswordInput = (EditText) findViewById(R.id.hehe_twopass);
		findViewById(R.id.back_title_changepassword).setOnClickListener(this);
		findViewById(R.id.btnsure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title_changepassword:
			finish();
			break;
		case R.id.btnsure:
			String password = newPasswordInput.getText().toString().trim();
			// Two empty inputs count as a match and are sent as well.
			if (!password.equals(twoPasswordInput.getText().toString().trim())) {
				Toast.makeText(this, "两次输入的密码不同", Toast.LENGTH_SHORT).show();
				break;
			}
			RequestParams params = new RequestParams();
			// A missing "id" extra adds a null uid parameter.
			params.addBodyParameter("uid", getIntent().getStringExtra("id"));
			params.addBodyParameter("password", password);
			// The request is asynchronous; repeated taps send repeated requests.
			new HttpUtils().send(HttpMethod.POST, "http://www.learnsite.example/apiv3.php?_c=UserApi&_a=upPassword", params, new ChangePasswordCallback(this));
			break;
		}
	}
}
