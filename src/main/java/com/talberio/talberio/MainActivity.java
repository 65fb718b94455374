/*
 * Hosts the app's bottom tab bar: a RadioGroup whose checked button decides which fragment fills
 * linearlayout_main. onCreate sets up push calls and binds the buttons. It then shows FindFragment
 * and may jump to another tab from the "num" extra. Each tab switch builds a fresh fragment and
 * replaces the previous one. The activity registers itself in two shared activity lists, so a
 * double Back press can finish every activity recorded in MyApplication.
 */
package com.talberio.talberio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.umeng.message.x;
import com.talberio.find.FindFragment;
import com.talberio.message.MessageFragment;
import com.talberio.myactivity.MyActivityFragment;
import com.talberio.mycenter.LoadMyCenterFragment;
import com.talberio.publish.PublishFragment;

/*
 * 主framelayout，在activity_main.xml里面定义
 * freagment切换到主Framelayout里面显示
 */

@SuppressLint("ResourceAsColor")
public class MainActivity extends FragmentActivity implements
		OnCheckedChangeListener {
	private RadioGroup radioGroup;
	private RadioButton findbutton, publishbutton, messagebutton,
			myactivitybutton;
	private MyActivityFragment myActivityFragment;
	private RadioButton mycenterbutton;
	private long firstTime;
	private String tage;
	private String num;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws an AndroidRuntimeException if a window
		// feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Recording the activity here lets onKeyDown's finishAll close it along with the others in
		// the same list.
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_main);
		// 页面一加载消息回调函数
		initPush();
		// 绑定RadioButton组件和点击事件
		initviews();
		// 实现第一次进入程序屏幕为”找活动“页面
		FindFragment firstFragment = new FindFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.linearlayout_main, firstFragment).commit();
		MyApplicationforpayok.getInstance().addActivity(this);
		Intent intent = getIntent();
		num = intent.getStringExtra("num");

		// This must run after initviews, because it uses the buttons. Checking a button fires
		// onCheckedChanged, which replaces the FindFragment committed above. For example, "2" and
		// "3" both open the publish tab, and "message" opens the message tab. Null, empty or any
		// other value leaves the find tab showing.
		if (num != null) {
			if (num.length() > 0) {
				if (num.equals("3")) {
					publishbutton.setChecked(true);
				}
				if (num.equals("2")) {
					publishbutton.setChecked(true);
				}
				if (num.equals("message")) {
					messagebutton.setChecked(true);
				}

			}
		}

	}

	private void initviews() {
		radioGroup = (RadioGroup) this
				.findViewById(R.id.radiogroup_main);
		radioGroup.setOnCheckedChangeListener(this);
		findbutton = (RadioButton) this.findViewById(R.id.find);
		publishbutton = (RadioButton) this
				.findViewById(R.id.publish);
		messagebutton = (RadioButton) this
				.findViewById(R.id.message);
		myactivitybutton = (RadioButton) this
				.findViewById(R.id.myactivity);
		mycenterbutton = (RadioButton) this
				.findViewById(R.id.mycenter);
	}

	/**
	 * Calls a() and j() on the object from i.a(this), then logs the string returned by x.i(this).
	 */
	private void initPush() {
		com.umeng.message.i.a(this).a();
		com.umeng.message.i.a(this).j();
		String token = x.i(this);
		Log.v("0514", "友盟的token为" + token);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Every switch builds a new fragment instance, so a tab does not keep its state when the
		// user returns to it. Only the my-activity fragment is also kept in a field.
		switch (checkedId) {
		case R.id.find:
			FindFragment findfragment = new FindFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.linearlayout_main,
					findfragment).commit();
			break;
		case R.id.publish:
			PublishFragment publishfragment = new PublishFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.linearlayout_main,
					publishfragment).commit();
			break;
		case R.id.message:
			MessageFragment messagefragment = new MessageFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.linearlayout_main,
					messagefragment).commit();
			break;
		case R.id.mycenter:
			LoadMyCenterFragment mycenterfragment = new LoadMyCenterFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.linearlayout_main,
					mycenterfragment).commit();
			break;
		case R.id.myactivity:
			myActivityFragment = new MyActivityFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.linearlayout_main,
							myActivityFragment).commit();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			long secondTime = System.currentTimeMillis();
			// firstTime starts at 0, so the first Back press always shows the toast. For example,
			// a second press 1500 ms later exits. A press 3000 ms later only shows the toast again
			// and restarts the window.
			if (secondTime - firstTime > 2000) { // 如果两次按键时间间隔大于2秒，则不退出

				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;// 更新firstTime
				return true;
			} else { // 两次按键小于2秒时，退出应用
				MyApplication.getInstance().finishAll();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
