/*
 * Click handler that cancels the AlertDialog it was created with whenever the bound view is
 * clicked.
 */
package com.talberio.mycenter;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener{
	final SetActivity activity;
	private final AlertDialog dialog;
	
	CloseDialogListener(SetActivity activity,AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
