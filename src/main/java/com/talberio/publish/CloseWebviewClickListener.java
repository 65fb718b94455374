/*
 * Click handler that closes the RunToWebviewActivity it was built with by calling finish on it.
 */
package com.talberio.publish;

import android.view.View;

class CloseWebviewClickListener implements View.OnClickListener {

	final RunToWebviewActivity activity;

	CloseWebviewClickListener(RunToWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
