/*
 * Shows the account balance stored under the in_money key of the config preferences, on a screen
 * with no title bar; the back row closes it.
 */
package com.talberio.mycenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talberio.talberio.R;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AccountActivity extends Activity  implements View.OnClickListener{
	RelativeLayout backLayout;
	TextView moneyView;
	TextView titleView;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, because requesting a window feature
		// after content is set throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account_activity__load__my_center_fragment);
		backLayout = (RelativeLayout)findViewById(R.id.acount_back);
		backLayout.setOnClickListener(this);
		moneyView=(TextView)findViewById(R.id.money);
		SharedPreferences pref = getSharedPreferences("config", Context.MODE_PRIVATE);
		// A missing key yields an empty string, which leaves the money view blank.
		String money=pref.getString("in_money", "");
		moneyView.setText(money);
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.acount_back:
			finish();
		break;
		
		}
		
	}
	
	
}
