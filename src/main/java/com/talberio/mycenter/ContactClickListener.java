/*
 * Row button handler for ContactAdapter. It fills the adapter's request fields (device id, current
 * time, own uid from the "config" preferences, and the clicked row's target uid), then starts an
 * AddRelationThread, which copies those fields when it is constructed. Finally it greys out the
 * button so it cannot be pressed again.
 */
package com.talberio.mycenter;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

class  ContactClickListener implements View.OnClickListener{
	private final int position;
	final ContactAdapter adapter;
	
	ContactClickListener(ContactAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		//刷新token需要的设备id
		adapter.devId  = Settings.Secure.getString(adapter.context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		//拿到时间戳
		adapter.timestamp = System.currentTimeMillis();
		SharedPreferences config = adapter.context.getSharedPreferences("config",adapter.context.MODE_PRIVATE);
		adapter.uid  = config.getString("uid", "");
		adapter.targetUid = adapter.filteredContacts.get(position).getUid();
		adapter.new AddRelationThread().start();
		//已发送请求的按钮置灰
		adapter.disableButton(v);
		
	}

}
