/*
 * Dialog button listener that only dismisses the reload dialog, leaving the place value and the
 * list as they are.
 */
package com.talberio.find;

import android.content.DialogInterface;

class ReloadCancelListener implements DialogInterface.OnClickListener {
	final AllFragmentHandler outer;
	
	ReloadCancelListener(AllFragmentHandler h) {
		outer = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
