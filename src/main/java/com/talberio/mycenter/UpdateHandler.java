/*
 * Handles the update check for SetActivity. what 1 carries the server reply: if its info field is
 * "1" the update dialog opens, any other value toasts that no newer version exists, and a null
 * result shows a toast. what 2 marks a failed request; it is toasted and logged.
 */
package com.talberio.mycenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talberio.tools.JsonApiParser;

class UpdateHandler extends Handler{
	final SetActivity activity;
	
	UpdateHandler(SetActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//获取到更新信息
		if(msg.what==1){
			String info =JsonApiParser.parseInfoField((String)msg.obj);
			if(info!=null){
				if(info.equals("1")){
					activity.showUpdateDialog();
				}else{
					Toast.makeText(activity, "当前没有更新版本", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		//获取更新信息失败
		if(msg.what==2){
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			Log.v("0706", "解析出现问题"+msg.obj);
		}
	}

}
