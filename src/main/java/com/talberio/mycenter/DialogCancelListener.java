/*
 * Cancels the given AlertDialog when the view it is attached to is clicked.
 */
package com.talberio.mycenter;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener{
	final LoadMyCenterFragment fragment;
	private final AlertDialog dialog;

	DialogCancelListener(LoadMyCenterFragment fragment,AlertDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
