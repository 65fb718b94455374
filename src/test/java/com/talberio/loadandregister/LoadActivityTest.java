/*
 * Tests the login screen against the test server, both password login and third-party login
 * through a stubbed UMSocialService whose profile per platform the test sets and clears. Success
 * is judged by MainActivity being started and by the values written into the "config" shared
 * preferences. Failures must show a toast, start nothing and leave uid unset. The static helpers
 * here are shared with the other tests in this package.
 */
package com.talberio.loadandregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.talberio.TestSupport;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The login screen: password login and third-party login. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

	/**
	 * Fills an EditText by view id; a view of another type throws ClassCastException.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The preferences file the login result is read back from; mode 0 is MODE_PRIVATE.
	 */
	static SharedPreferences config() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
	}

	/** Waits until the activity starts another and answers that one's class name. */
	static String nextStarted(Activity activity) {
		// getNextStartedActivity consumes the intent it answers, so the slot keeps the one found
		// on the lambda's first successful call.
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0].getComponent().getClassName();
	}

	/**
	 * Polls the latest toast instead of asserting once, because the toast comes only after the
	 * asynchronous server answer.
	 */
	static void waitForToast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Builds a fresh LoadActivity on each call, fills both fields and taps login without waiting;
	 * callers choose what to wait for.
	 */
	private static LoadActivity login(String username, String password) {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		type(load, R.id.username_noload, username);
		type(load, R.id.password_noload, password);
		load.findViewById(R.id.loading_noloadingframgent).performClick();
		return load;
	}

	@Test
	public void passwordLoginStoresLoginAndOpensMain() throws Exception {
		// newUser answers {uid, phone, password} in that order, as the assertions read them, and
		// the nick passed in comes back as the stored nick.
		String[] user = TestSupport.newUser("登录者");
		LoadActivity load = login(user[1], user[2]);
		assertEquals(MainActivity.class.getName(), nextStarted(load));
		assertEquals(user[0], config().getString("uid", null));
		assertEquals(user[1], config().getString("username", null));
		assertEquals(user[2], config().getString("password", null));
		assertEquals("登录者", config().getString("nick", null));
		assertEquals(user[1], config().getString("mobile_phone", null));
	}

	@Test
	public void wrongPasswordOrEmptyInputStoresNothing() throws Exception {
		String[] user = TestSupport.newUser("登录者");
		LoadActivity load = login(user[1], "wrong-password");
		waitForToast("邮箱和密码不匹配，登陆失败");
		assertNull(shadowOf(load).getNextStartedActivity());
		assertNull(config().getString("uid", null));

		// An empty password is refused on the click itself, so the toast is read immediately;
		// settle lets queued work run before checking nothing started or was stored.
		load = login(user[1], "");
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		TestSupport.settle();
		assertNull(shadowOf(load).getNextStartedActivity());
		assertNull(config().getString("uid", null));
	}

	@Test
	public void thirdPartyLoginWithProfileStoresLoginAndCancelStoresNothing() throws Exception {
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// No profile is set yet for this platform, so authorization ends as cancelled.
		load.findViewById(R.id.qq_noload).performClick();
		assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
		TestSupport.settle();
		assertNull(shadowOf(load).getNextStartedActivity());
		assertNull(config().getString("uid", null));

		Map<String, Object> profile = new HashMap<String, Object>();
		// nanoTime makes the third-party uid new on every run, so the server sees a user it has
		// not stored before.
		profile.put("uid", "qq-" + System.nanoTime());
		profile.put("screen_name", "企鹅用户");
		profile.put("profile_image_url", "http://q.example/head.png");
		// The profile is static stub state, cleared in finally so it cannot leak into later clicks
		// or tests.
		UMSocialService.setProfile(h.QQ, profile);
		try {
			load.findViewById(R.id.qq_noload).performClick();
			assertEquals(MainActivity.class.getName(), nextStarted(load));
		} finally {
			UMSocialService.setProfile(h.QQ, null);
		}
		// The uid stored by the successful login, used below to ask the server for that user
		// directly.
		String uid = config().getString("uid", null);
		assertEquals("企鹅用户", config().getString("nick", null));

		// 微信资料里没有 unionid：提示登陆失败，不崩溃
		profile.clear();
		profile.put("nickname", "微信用户");
		profile.put("headimgurl", "http://wx.example/head.png");
		UMSocialService.setProfile(h.WEIXIN, profile);
		try {
			load.findViewById(R.id.weixin_noload).performClick();
			assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
		} finally {
			UMSocialService.setProfile(h.WEIXIN, null);
		}
		// The failed second login must leave the header stored by the first one untouched.
		assertEquals("http://q.example/head.png", config().getString("header", null));
		// the server now knows the user by that uid
		assertEquals("企鹅用户", TestSupport.call("_c=UserApi&_a=getUserApi&uid=" + uid + "&token="
				+ TestSupport.token(new String[] {uid})).getJSONObject("info").getString("nick"));
	}
}
