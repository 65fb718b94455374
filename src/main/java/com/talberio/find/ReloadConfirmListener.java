/*
 * On confirm, clears the fragment's place, starts a new AllListLoader and sets the place label to
 * "全部" so that all data is requested.
 */
package com.talberio.find;

import android.content.DialogInterface;

class ReloadConfirmListener implements DialogInterface.OnClickListener {
	final AllFragmentHandler outer;
	
	ReloadConfirmListener(AllFragmentHandler h) {
		outer = h;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		outer.fragment.place = "";
		outer.fragment.new AllListLoader().start();
		outer.fragment.addText.setText("全部");
	}
}
