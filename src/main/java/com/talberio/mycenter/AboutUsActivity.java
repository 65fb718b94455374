/*
 * Shows a static screen with no title bar; tapping the back row closes the activity and returns to
 * the caller.
 */
package com.talberio.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.talberio.talberio.R;

public class AboutUsActivity extends Activity implements View.OnClickListener{
	RelativeLayout backLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aboutme_activity__load__my_center_fragment);
		backLayout = (RelativeLayout)findViewById(R.id.back_img_title_aboutusactivity);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back row registers this listener, so its id is the only case handled.
		switch(v.getId()){
		case R.id.back_img_title_aboutusactivity:
			finish();
		break;
		
		}
	}

	
}
