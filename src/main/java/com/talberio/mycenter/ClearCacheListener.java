/*
 * Dialog button handler that clears the app cache through CacheUtils, using the SetActivity as
 * context, shows a short toast and then cancels the dialog.
 */
package com.talberio.mycenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.talberio.tools.CacheUtils;

class ClearCacheListener implements View.OnClickListener{
	final SetActivity activity;
	private final AlertDialog dialog;
	
	ClearCacheListener(SetActivity activity,AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		CacheUtils.clearCache(activity);
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		dialog.cancel();
	}

}
