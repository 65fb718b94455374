// Stand-in for the Alipay SDK's dialog key listener (obfuscated com.alipay.sdk.j.e): the dialogs of
// d.a(...) swallow the back key, so only their buttons close them.
package com.alipay.sdk.j;

import android.content.DialogInterface;
import android.view.KeyEvent;

class e implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
