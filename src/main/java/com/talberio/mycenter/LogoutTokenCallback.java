/*
 * Completes logout once the server request returns. On failure it only shows a toast, and the
 * stored login stays in place. On success it removes the stored login and token keys through the
 * fragment's preferences editor, commits, opens LoadActivity and finishes the hosting activity.
 */
package com.talberio.mycenter;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talberio.loadandregister.LoadActivity;

class LogoutTokenCallback extends RequestCallBack<String>{
	final LoadMyCenterFragment fragment;

	LogoutTokenCallback(LoadMyCenterFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(fragment.getActivity(), "网络错误，退出失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		//删除保存的登录信息
		for(String key : new String[]{"uid","username","password","nick","email","gender","in_money","mobile_phone","name","header","newtoken","mtoken","thirdheader"}){
			fragment.prefsEditor.remove(key);
		}
		// commit writes the removals synchronously before LoadActivity starts.
		fragment.prefsEditor.commit();
		fragment.startActivity(new Intent(fragment.getActivity(), LoadActivity.class));
		// Finishing removes the logged-in screen, so pressing back does not return to it.
		fragment.getActivity().finish();
	}
}
