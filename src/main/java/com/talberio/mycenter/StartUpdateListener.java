/*
 * Dialog button handler that opens UpdataActivity from the SetActivity and then cancels the
 * dialog; the numbered log lines trace each step under the tag "0706".
 */
package com.talberio.mycenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class StartUpdateListener implements View.OnClickListener{
	final SetActivity activity;
	private final AlertDialog dialog;
	
	StartUpdateListener(SetActivity activity,AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		Log.v("0706", "~~~~~~~~~1");
		Intent intent = new Intent(activity,UpdataActivity.class);
		Log.v("0706", "~~~~~~~~~2");
		activity.startActivity(intent);
		Log.v("0706", "~~~~~~~~~3");
		dialog.cancel();
	}

}
