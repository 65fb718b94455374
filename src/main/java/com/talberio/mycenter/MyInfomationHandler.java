/*
 * Applies background results to MyInfomationActivity on the handler's thread. what 1 brings a
 * Bitmap that is turned into a 400 by 400 thumbnail and shown as the header image. what 3 brings a
 * FriendRecord list whose first entry fills the activity's profile fields, along with the
 * "thirdheader" preference, before fillViews draws them.
 */
package com.talberio.mycenter;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class MyInfomationHandler extends Handler{

	final MyInfomationActivity activity;
	
	MyInfomationHandler(MyInfomationActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//显示头像
		if(msg.what==1){
			Bitmap bmp = (Bitmap)msg.obj;
			// extractThumbnail scales and centre-crops. For example, an 800x600 bitmap is scaled
			// to about 533x400, and its centre 400x400 is kept.
			bmp = ThumbnailUtils.extractThumbnail(bmp, 400, 400);
			activity.headerImage.setImageBitmap(bmp);
		}
		//从第3方登录拿到的用户信息
		if(msg.what==3){
			// Only index 0 is read, so the list must hold at least one record.
			List<FriendRecord> thirdPartyInfo = (List<FriendRecord>) msg.obj;
			SharedPreferences config = activity.getSharedPreferences("config", activity.MODE_PRIVATE);
			activity.nameValue  = thirdPartyInfo.get(0).getName();
			activity.emailValue = thirdPartyInfo.get(0).getEmail();
			activity.nickValue = thirdPartyInfo.get(0).getNick();
			activity.genderValue = thirdPartyInfo.get(0).getGender();
			activity.mobileValue = thirdPartyInfo.get(0).getMobilePhone();
			activity.avatarUrl = thirdPartyInfo.get(0).getHeaderImg();
			activity.imageUrl = config.getString("thirdheader","");
			//用第3方登录拿到的用户信息填充一些view
			activity.fillViews();

		}
	}

}
