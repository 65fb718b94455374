/*
 * Confirms logout by starting the removal of the device binding, then cancels the dialog. The
 * dialog closes whatever the outcome of that call.
 */
package com.talberio.mycenter;

import android.app.AlertDialog;
import android.view.View;

class LogoutConfirmListener implements View.OnClickListener{
	final LoadMyCenterFragment fragment;
	private final AlertDialog dialog;

	LogoutConfirmListener(LoadMyCenterFragment fragment,AlertDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		//解除设备绑定，成功后退出登录
		fragment.deleteDeviceBinding();
		dialog.cancel();
	}

}
