/*
 * Holds the splash screen for three seconds, then goes to the guide on first launch or to
 * MainActivity after that. The choice comes from an isFirstIn flag in SharedPreferences. A delayed
 * message to SplashHandler does the switch, and onDestroy drops that message if the screen is left
 * early.
 */
package com.talberio.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;

/**
 * 闪屏页
 */
public class SplashActivity extends Activity {

	/**
	 * These are the message codes posted here and switched on in SplashHandler.handleMessage, so
	 * both classes must use the same values.
	 */
	static final int GO_MAIN=1000;
	static final int GO_GUIDE=1001;
	
	//设置持续时间3s 的延迟
	private static final long DELAY=3000;
	/**
	 * This must match the prefs name in ViewPagerAdapter, which writes isFirstIn as false once the
	 * guide is left.
	 */
	private static final String PREFS_NAME = "first_pref";
	//这里只是用于辨别程序首次启动还是非首次启动
	boolean firstIn=false;
	
	// 声明Handler 
	private Handler handler=new SplashHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		init();

	}
	
	
	/**
	 * 初始化方法，根据上次的存储的判断是否为第一次启动
	 * 
	 */
	private void init(){
		//读取SharedPreferences中记录的是否首次启动
		SharedPreferences preferences=getSharedPreferences(PREFS_NAME,0);
		
		//取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		firstIn=preferences.getBoolean("isFirstIn", true);
		
		//如果是第一次运行则跳转到引导界面，否则直接跳到主界面
		if(!firstIn){
			//使用Handler展示SplashScreen 持续3s
			handler.sendEmptyMessageDelayed(GO_MAIN,DELAY);
		}else{
			//使用Handler展示SplashScreen 持续3s
			handler.sendEmptyMessageDelayed(GO_GUIDE,DELAY);
		}
		
	}
	
	// 离开闪屏（如按返回键）后不再跳转
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * Finishing after startActivity takes the splash off the back stack, so pressing back from the
	 * next screen does not return to it.
	 */
	final void goToMain() {
		Intent intent = new Intent(SplashActivity.this,
				MainActivity.class);
		SplashActivity.this.startActivity(intent);
		SplashActivity.this.finish();
	}
	
	final void goToGuide() {
		Intent intent = new Intent(SplashActivity.this,
				GuideActivity.class);
		SplashActivity.this.startActivity(intent);
		SplashActivity.this.finish();
	}
	

}
