/*
 * Shows the personal center: menu rows leading to the info center, account, friends and settings
 * screens, plus an exit button with a custom confirm dialog. With no stored uid, it sends the user
 * to LoadActivity. Otherwise LoadUserInfoThread fetches a token, then the profile, and posts the
 * header image path to handler (a MyCenterHandler) as message 8. The image threads post a
 * downloaded Bitmap as message 1. uid, deviceId, requestTime, token and headerImageUrl are shared
 * by the main thread and these workers, so each must be set before a thread that reads it starts.
 */
package com.talberio.mycenter;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings.Secure;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.socialize.controller.UMSocialService;
import com.talberio.loadandregister.LoadActivity;
import com.talberio.loadandregister.RegisterActivity;
import com.talberio.myactivity.MyActive;
import com.talberio.tools.HttpUtil;
import com.talberio.talberio.MyApplicationforIadd;
import com.talberio.talberio.R;
import com.talberio.talberio.Token.TokenParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人页面Fragment
 * 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LoadMyCenterFragment extends Fragment implements View.OnClickListener {
    private LinearLayout infoLayout; //信息中心
    private LinearLayout accountLayout;//账户管理
    private LinearLayout friendLayout;//朋友
    private LinearLayout menuLayout4;
    private LinearLayout menuLayout5;
    private LinearLayout menuLayout6;
    private LinearLayout menuLayout7;
    private LinearLayout menuLayout8;
    private LinearLayout menuLayout9;
    private Button exitButton;
    private View rootView;
    String uid; //存储uid 为了查询信息
    String headerImageUrl; //头像图片的地址
    private String thirdHeaderUrl;//存储第三方头像的URL
    String username;
	String deviceId;
    String token;
    long requestTime;
    ImageView smallHead;
    ImageView settingsButton;
    /**
     * Passed to MyInfomationActivity under the key mapLoad.
     */
    private HashMap<String,String> extras = new HashMap<String, String>();
    /**
     * An editor on the config preferences, opened in loadPrefs.
     */
    SharedPreferences.Editor prefsEditor;
    String appKey="YOUR_APP_KEY";
    
    FriendRecord userInfoHolder;
    
    UMSocialService shareService;
 
    
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//返回一个碎片布局
		rootView = inflater.inflate(R.layout.load_mycenterfragment, null);
		//获取uid的值
		loadPrefs();
		//向视图绑定按钮
		initViews();
		//未登录
		if (uid.length()<1) {
			//启动登录Activity
			 checkLogin();
		}else {
			//如果已登录
			requestTime = System.currentTimeMillis();
			// deviceId, like requestTime just above, is set before LoadUserInfoThread starts,
			// because the thread reads both for its token request.
			deviceId=Secure.getString(getActivity().getContentResolver(), Secure.ANDROID_ID);
			SharedPreferences pref = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
			uid=pref.getString("uid", "");
			username=pref.getString("username", "");
			SharedPreferences  pref2= getActivity().getSharedPreferences("config",Context.MODE_WORLD_READABLE);
			new LoadUserInfoThread().start();
			
			
			thirdHeaderUrl = pref2.getString("thirdheader", "");
			if(thirdHeaderUrl.length()>1){
				//不读取新浪微博或微信的头像
			}
		}
		return rootView;
	}

	/**
	 * 初始化布局视图
	 */
	private void initViews() {
		infoLayout = (LinearLayout)rootView.findViewById(R.id.infomation_load_mycenterfragment);
		infoLayout.setOnClickListener(this);
		accountLayout = (LinearLayout)rootView.findViewById(R.id.account_load_mycenterfragment);
		accountLayout.setOnClickListener(this);
		friendLayout = (LinearLayout)rootView.findViewById(R.id.friend_load_mycenterfragment);
		friendLayout.setOnClickListener(this);
		exitButton = (Button)rootView.findViewById(R.id.exit_load_mycenterfragment);
		exitButton.setOnClickListener(this);
		smallHead = (ImageView)rootView.findViewById(R.id.small_head);
		settingsButton = (ImageView)rootView.findViewById(R.id.set);
		settingsButton.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.set://设置按钮监听
			startActivity(new Intent(getActivity(), SetActivity.class));
			break;
		case R.id.infomation_load_mycenterfragment: //我的信息中心监听
			Intent intent = new Intent(getActivity(), MyInfomationActivity.class);
			intent.putExtra("mapLoad", extras);
			// Request code 0x86 lets onActivityResult reload the profile when this screen returns
			// RESULT_OK.
			startActivityForResult(intent, 0x86);
			break;
		case R.id.account_load_mycenterfragment://我的账户监听
			startActivity(new Intent(getActivity(), AccountActivity.class));
			break;
		case R.id.friend_load_mycenterfragment://我的朋友监听
			// The hosting activity is registered with MyApplicationforIadd before MyActive opens.
			MyApplicationforIadd.getInstance().addActivity(getActivity());
			startActivity(new Intent(getActivity(), MyActive.class));
			break;
		case R.id.exit_load_mycenterfragment://退出按钮的监听
			Log.v("TAG", "1");
			showExitDialog();
			break;
		}
	}
	
	/**
	 * 检查是否登录
	 */
	public void checkLogin(){
		// Acts only when uid is empty; with a stored uid it does nothing.
		if(uid.length()<1){
			//uid长度小于1则跳转到登录界面
			 startActivity(new Intent(getActivity(), LoadActivity.class));
		}
	}
	
	/**
	 * 转到登录界面并等待返回结果
	 */
	public void startLoginForResult(){
		// Uses request code 0x66, separate from the 0x86 used for the info center.
		startActivityForResult(new Intent(getActivity(), LoadActivity.class), 0x66);
	}
	
	/**
	 * 开始注册
	 */
	public void startRegister(){
		startActivity(new Intent(getActivity(),RegisterActivity.class));
	}
	
	/**
	 * 设置标题栏
	 */
	private void setupActionBar(){
		ActionBar actionBar = getActivity().getActionBar();
		// DISPLAY_SHOW_CUSTOM on its own hides the default title and shows only the inflated
		// title_mycenter view.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(LayoutInflater.from(getActivity()).inflate(R.layout.title_mycenter, null));
	}

	/**
	 * 读取存储的UID 的值
	 */
	private void loadPrefs(){
		SharedPreferences prefs = getActivity().getSharedPreferences("config",Context.MODE_PRIVATE);
		// The editor is kept in prefsEditor. uid becomes an empty string when none is stored,
		// which onCreateView treats as not logged in.
		prefsEditor = prefs.edit();
		uid = prefs.getString("uid", "");
	}
	
	/**
	 * 删除用户的设备信息
	 */
	final void deleteDeviceBinding(){
		HttpUtils http = new HttpUtils();
		// The uid goes straight into the query, and the reply is handled by LogoutTokenCallback
		// built with this fragment.
		http.send(HttpMethod.GET, "http://www.app-server.example/apiv3.php?_c=UserApi&_a=delUidDevid&uid="+uid, new LogoutTokenCallback(this));
	}
	
	/**
	 * 加载第三方三方头像
	 */
	private void loadThirdHeader(){
		// Starts the download only for a non-null, non-empty thirdHeaderUrl.
		if(thirdHeaderUrl!=null && !thirdHeaderUrl.equals("")){
			Log.v("0527", "339行header_img的值为"+headerImageUrl);
			new LoadThirdHeaderThread().start();
			
		}
	}
	
	/**
	 * 用户自定义头像加载线程
	 */
	public class LoadHeaderImageThread extends Thread{
		@Override
		public void run() {
			 super.run();
	    	 try { 
	    		 Log.v("0710", "图片的地址值为http://www.app-server.example/"+headerImageUrl);
	    		 
	    		 // A path that contains http anywhere is fetched as given; otherwise the server
	    		 // base is prefixed, e.g. upload/a.jpg becomes the base address plus upload/a.jpg.
	    		 // A null headerImageUrl throws inside this try and is only logged, so no message
	    		 // is posted.
	    		 if(headerImageUrl.indexOf("http")!=-1){
	    			 //图片url中带有http则直接加载
	    			 	Bitmap  headerBitmap = HttpUtil.getBitmap(headerImageUrl);
					// Both branches post message 1 with the Bitmap, the same message code
					// LoadThirdHeaderThread uses.
					Message msg = handler.obtainMessage(1,headerBitmap);
					handler.sendMessage(msg);
	    		 }else{
	    			 Bitmap  headerBitmap = HttpUtil.getBitmap("http://www.app-server.example/"+headerImageUrl);
					 Message msg = handler.obtainMessage(1,headerBitmap);
					 handler.sendMessage(msg);
	    		 }
	    		 
			} catch (Exception e) {
				e.printStackTrace();
			}
	    
		}
	}
	
	/**
	 * 加载第三方头像的线程
	 *
	 */
	public class LoadThirdHeaderThread extends Thread{
		@Override
		public void run() {
			super.run();
			// Fetches thirdHeaderUrl unchanged, with no base prefix, and posts the result as
			// message 1.
			Bitmap  headerBitmap = HttpUtil.getBitmap(thirdHeaderUrl);
			Message msg = handler.obtainMessage(1,headerBitmap);
			handler.sendMessage(msg);
		}
	}

	
	@Override
	//信息中心返回成功后重新加载用户信息
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		//我的信息中心
		if(requestCode==0x86 && resultCode==Activity.RESULT_OK){
			// Only a RESULT_OK from the info center reloads the profile. requestTime is not
			// refreshed, so the reload reuses the value set in onCreateView.
			new LoadUserInfoThread().start();
		}
	}
	//获取用户信息的线程
	public class LoadUserInfoThread extends Thread{
		@Override
		public void run() {
			super.run();
			String tokenJsonString = HttpUtil.doGet("http://www.app-server.example/api.php?_c=Token&_a=getToken&dev_id="+deviceId+"&appkey=YOUR_APP_KEY&t="+requestTime+"&uid="+uid);
			// Without a token reply the previous token is kept, which is null on the first run,
			// and the profile request still goes out.
			if(tokenJsonString != null && !tokenJsonString.equals("")){
				token = TokenParser.parseToken(tokenJsonString);
			}
			//获取用户的信息
			String userJsonString = HttpUtil.doGet("http://www.app-server.example/apiv3.php?_c=UserApi&_a=getUserApi&token="+token+"&t="+requestTime+"&appkey="+appKey);
			// parseHeaderImage returns null on malformed JSON; this catch covers any other
			// exception, which leaves headerImageUrl at its previous value.
			try {
				headerImageUrl = parseHeaderImage(userJsonString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Message 8 carries the header path, which may be null, to handler.
			Message msg = handler.obtainMessage(8,headerImageUrl);
			handler.sendMessage(msg);
		}
	   }
	/**
	 * 处理头像加载的自定义Handler
	 */
	public Handler handler = new MyCenterHandler(this);
	
	/**
	 * 返回头像头像路径
	 */
	public String parseHeaderImage(String json){
		// Reads info.header_img from the profile JSON and returns null if either key is missing or
		// the text is not JSON.
		String headerImageUrl = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObject2 = jsonObject.getJSONObject("info");
			headerImageUrl = jsonObject2.getString("header_img");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return headerImageUrl;
	}
	 private void showExitDialog() {
	    	AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
			// show() comes first because an AlertDialog installs its own layout when first shown,
			// which would replace any content set on the window earlier.
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.loadmycenterfragment_dialog);
			TextView title = (TextView)window.findViewById(R.id.title_loadmycenterfragment_dialog);
			title.setText("退出");
			TextView message = (TextView)window.findViewById(R.id.message_loadmycenterfragment_dialog);
			message.setText("退出后您将收不到活动邀请，确定退出吗？");
			Button ok = (Button)window.findViewById(R.id.ok_loadmycenterfragment_dialog);
			ok.setText("退出");
			// Both button listeners receive this fragment and the dialog.
			ok.setOnClickListener(new LogoutConfirmListener(this, dialog));
			Button cancel = (Button)window.findViewById(R.id.cancel_loadmycenterfragment_dialog);
			cancel.setOnClickListener(new DialogCancelListener(this, dialog));
	    }
	 
		/**
		 * 保存用户名
		 */
		public static void saveUsername(Context context,String username){
			SharedPreferences pref = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
			// commit writes synchronously, so the username is stored before the method returns.
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("username", username);
			editor.commit();
		}
	}
