/*
 * Hosts three fragment tabs (joined, organized and saved activities) in a ViewPager that stays in
 * step with a RadioGroup. onCreate reads the uid from the "config" preferences, wires the tab
 * buttons and the page listener, then schedules a task on a Timer that starts the token fetch.
 * loadTabs builds the pager adapter only once, after a token has been stored. Each later page
 * selection fetches a fresh token through requestToken, which passes type "1" to "3" to
 * TokenCallback. saveToken writes the token under "newtoken", and the tab pages read it from
 * there.
 */
package com.talberio.myactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talberio.find.MyFragmentPageAdapter;
import com.talberio.talberio.R;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 我的活动：我参与的、我组织的、我收藏的三个标签页
 */
public class MyActive extends FragmentActivity implements OnCheckedChangeListener,
		ViewPager.OnPageChangeListener {

	// 当前用户的uid（取token时传给服务器）
	String uid;
	/**
	 * Sent as the appkey query parameter in every token request.
	 */
	String appKey = "YOUR_APP_KEY";
	// 取token的时间
	long tokenTime;
	// 取token的参数
	String tokenParams;
	// 服务器返回的token
	String token;

	// 取token的处理函数
	TokenHandler tokenHandler = new TokenHandler(this);

	// 我参与的
	FragmentAdd addFragment;
	// 我组织的
	FragmentIorganization organizationFragment;
	// 我收藏的
	FragmentSave saveFragment;

	private ViewPager viewPager;
	private RadioGroup radioGroup;
	/**
	 * Indexed like the pager pages, so tabs[i] belongs to page i; onCheckedChanged and
	 * onPageSelected both rely on this.
	 */
	private RadioButton[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_active);
		// Empty string when no uid is stored, and the token request then carries an empty uid.
		uid = getSharedPreferences("config", Context.MODE_PRIVATE).getString("uid", "");

		findViewById(R.id.active_back).setOnClickListener(new FinishClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewpager_myactivity_fragment);
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup_myactivity_fragment);
		tabs = new RadioButton[] { (RadioButton) findViewById(R.id.iadd),
				(RadioButton) findViewById(R.id.iorganization),
				(RadioButton) findViewById(R.id.isave) };
		// Checking the first tab before the listener is attached means onCheckedChanged does not
		// fire for this initial state.
		tabs[0].setChecked(true);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(this);

		// 先取新的token，再加载三个标签页
		new Timer().schedule(new TokenRetryTask(tokenHandler), 0);
	}

	/**
	 * 新的token已保存：加载三个标签页（各页从newtoken读取token）
	 */
	void loadTabs() {
		// Returns early if an adapter is already set, so repeated token results don't rebuild the
		// fragments. Also returns early while the activity is finishing, so the fragment manager
		// is not touched during teardown.
		if (viewPager.getAdapter() != null || isFinishing()) {
			return;
		}
		addFragment = new FragmentAdd();
		organizationFragment = new FragmentIorganization();
		saveFragment = new FragmentSave();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(addFragment);
		fragments.add(organizationFragment);
		fragments.add(saveFragment);
		// The order of the list fixes page indexes 0 to 2, which match the tabs array and the
		// types "1" to "3" sent by requestToken.
		viewPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), fragments));
	}

	static void saveToken(Context context, String token) {
		SharedPreferences.Editor editor = context.getSharedPreferences("config",
				Context.MODE_PRIVATE).edit();
		editor.putString("newtoken", token);
		// commit writes synchronously, so the token is stored before the caller goes on.
		editor.commit();
	}

	/**
	 * 切换标签页时取新的token，然后刷新该页（type：1我参与的，2我组织的，3我收藏的）
	 */
	private void requestToken(String type) {
		String deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Kept in a field together with tokenParams, so both stay available after the request is
		// sent.
		tokenTime = System.currentTimeMillis();
		tokenParams = "&dev_id=" + deviceId + "&appkey=" + appKey + "&t=" + tokenTime
				+ "&uid=" + uid;
		// Asynchronous GET; TokenCallback gets the response together with the page type.
		new HttpUtils().send(HttpMethod.GET,
				"http://www.activity-server.example/api.php?_c=Token&_a=getToken" + tokenParams,
				new TokenCallback(this, type));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < tabs.length; i++) {
			// The current-item check skips setCurrentItem when the pager already shows that page,
			// which is the case when onPageSelected checked the button. This stops the two
			// listeners from calling each other in a loop.
			if (tabs[i].getId() == checkedId && viewPager.getCurrentItem() != i) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Swiping checks the matching button, and the type sent is position+1; for example page 2
		// (saved) requests type "3".
		tabs[position].setChecked(true);
		requestToken(String.valueOf(position + 1));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
