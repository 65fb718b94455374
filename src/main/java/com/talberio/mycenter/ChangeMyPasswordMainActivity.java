/*
 * Changes the user's password after local checks. Each press of the confirm button first reloads
 * the stored password and uid from the config preferences. It then checks the old password, the
 * new length and the confirmation in that order, showing the toast for the first check that fails.
 * When all pass, the button is disabled and greyed, and the new password is POSTed with xUtils,
 * with the reply going to ChangePasswordCallback. savePassword is a static helper that writes a
 * password back to the same preferences.
 */
package com.talberio.mycenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.talberio.R;

/**
 * 修改密码Activity
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ChangeMyPasswordMainActivity extends Activity implements View.OnClickListener{
	private RelativeLayout backLayout;
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	Button submitButton;
	String pendingPassword;//待提交的新密码
	private String savedPassword;//原从preference中获取的密码
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_my_password_main);
		bindBackButton();
		initViews();
	}
	
	public void bindBackButton(){
		backLayout = (RelativeLayout)findViewById(R.id.change_back);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.change_back:
			finish();
		break;
		case R.id.btnsure_changemyactivity:
			
			// This must run before the checks, because savedPassword and uid are read here; the
			// comparison and the later POST then use the currently stored values.
			loadSavedCredentials();
			
			if(!oldPasswordInput.getText().toString().trim().equals(savedPassword)){
				Toast.makeText(this, "原密码错误", Toast.LENGTH_SHORT).show();
			}else if(newPasswordInput.getText().toString().trim().length()<=5 || newPasswordInput.getText().toString().trim().length()>=26){
				Toast.makeText(this, "密码长度需要在6-25位之间", Toast.LENGTH_SHORT).show();
			}else if(!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())){
				Toast.makeText(this, "两次输入的密码不同", Toast.LENGTH_SHORT).show();
			}else{
				pendingPassword = newPasswordInput.getText().toString().trim();
				// Disabling the button stops repeated taps from sending several requests while one
				// is pending.
				submitButton.setClickable(false);
				submitButton.setBackgroundColor(Color.rgb(238, 238, 238));
				submitNewPassword();
			}
			
			
			break;
		}
		
	}
	 
	private void submitNewPassword(){
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", uid);
		// The password goes in the request body trimmed, alongside the uid read in
		// loadSavedCredentials.
		params.addBodyParameter("password", pendingPassword);
		http.send(HttpMethod.POST, "http://www.app-server.example/apiv3.php?_c=UserApi&_a=upPassword", params,new ChangePasswordCallback(this));

	}

	//初始化View
	public void initViews(){
		submitButton = (Button)findViewById(R.id.btnsure_changemyactivity);
		submitButton.setOnClickListener(this);
		oldPasswordInput = (EditText)findViewById(R.id.oldpassword_change_my_password);
		newPasswordInput = (EditText)findViewById(R.id.newpassword_change_my_password);
		confirmPasswordInput = (EditText)findViewById(R.id.surenewpassword_change_my_password);
	}

	private void loadSavedCredentials(){
		SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
		savedPassword = pref.getString("password", "");
		uid = pref.getString("uid", "");
	}
	
	/**
	 * commit writes synchronously and reports success, unlike apply, so the new value is stored
	 * before this returns.
	 */
	public static void savePassword(Context ctx,String password){
		SharedPreferences pref = ctx.getSharedPreferences("config",MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
	    editor.putString("password", password);
	    editor.commit();
	}
	

}
