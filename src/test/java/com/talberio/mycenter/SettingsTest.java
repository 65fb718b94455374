/*
 * Drives the settings screens against the TestSupport server as a user would: checking for
 * updates, clearing the cache, sending feedback and changing the password. Each test builds its
 * activity fresh, fills fields with type and clicks. It then reads the outcome from the latest
 * toast, the latest alert dialog, the next started activity, the config preferences or a direct
 * server call. Steps that wait on the server use TestSupport.waitFor. Local validation toasts are
 * asserted right after the click because they are already shown when performClick returns.
 */
package com.talberio.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talberio.TestSupport;
import com.talberio.talberio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/** 设置：检查更新、清除缓存、意见反馈、修改密码 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The app's private "config" preferences. The password tests read it to check the stored
	 * password and write to it to plant an unknown uid.
	 */
	private SharedPreferences config;

	@Before
	public void setUp() {
		TestSupport.server();
		// Fetched fresh for each test, after TestSupport.server() has run, so every test sees the
		// application instance Robolectric made for it.
		config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * Replaces the whole text of the view with that id; the cast throws if the view is not an
	 * EditText.
	 */
	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Searches the window of the most recently shown alert dialog, so it must be called after the
	 * dialog has appeared; with none shown, getLatestAlertDialog answers null and getWindow
	 * throws.
	 */
	private static View dialogView(int id) {
		return ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getWindow().findViewById(id);
	}

	@Test
	public void checkUpdateShowsServerAnswer() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.checkupdate_load_mycenterfragment).performClick();
		// The first click runs with the app's real version, so the answer is the no-update toast;
		// waitFor is needed because the toast is not there yet when performClick returns.
		TestSupport.waitFor(() -> "当前没有更新版本".equals(ShadowToast.getTextOfLatestToast()));

		// 服务器有更新的版本时提示更新，点“更新”打开更新页面
		shadowOf(set.getPackageManager()).getInternalMutablePackageInfo(set.getPackageName()).versionName = "0.9";
		// After the installed versionName is lowered to 0.9 through the package manager shadow,
		// the server's version counts as newer, so the same click now opens the update dialog
		// instead of a toast.
		set.findViewById(R.id.checkupdate_load_mycenterfragment).performClick();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本，是否现在更新？", ((TextView) dialogView(R.id.message_setactivity_dialog)).getText().toString());
		dialogView(R.id.ok_setactivity_dialog).performClick();
		// getNextStartedActivity also removes the intent from the shadow's queue, so it is checked
		// exactly once.
		assertEquals(UpdataActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void clearCacheEmptiesCacheDir() throws Exception {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// One file sits in a subfolder and one at the top level, so the clear must remove nested
		// content and not only direct files.
		File sub = new File(set.getCacheDir(), "img");
		sub.mkdirs();
		new FileOutputStream(new File(sub, "a.png")).close();
		new FileOutputStream(new File(set.getCacheDir(), "b.tmp")).close();
		set.findViewById(R.id.cleancache_load_mycenterfragment).performClick();
		// Nothing is deleted until the confirmation dialog's OK is clicked.
		dialogView(R.id.ok_setactivity_dialog).performClick();
		assertEquals(0, set.getCacheDir().list().length);
		// The cache folder itself must still exist; only its contents go.
		assertTrue(set.getCacheDir().isDirectory());
	}

	@Test
	public void feedbackReachesServer() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("反馈者"));
		// System.out is swapped for a UTF-8 capturing stream because the server prints each
		// feedback it receives; the outer finally restores the original even when a wait times
		// out.
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true, "UTF-8"));
		try {
			FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
			// The content holds &, % and =, and the contact holds +, so both must reach the server
			// unaltered for the exact console line below to match.
			type(feedback, R.id.fank, "希望增加夜间模式 & 100% 字体=大");
			type(feedback, R.id.qq, "a+b@b.cn");
			feedback.findViewById(R.id.ok_title_feedbackactivity).performClick();
			// 服务器把收到的反馈原样记在控制台上
			TestSupport.waitFor(() -> console.toString().contains("意见反馈 (" + user[0] + ", a+b@b.cn): 希望增加夜间模式 & 100% 字体=大"));
			TestSupport.waitFor(() -> "反馈已提交".equals(ShadowToast.getTextOfLatestToast()));
			// 没有网络时不说已提交
			String port = TestSupport.offline();
			// offline() returns a port value that the finally below writes back into
			// http.proxyPort, so later requests and tests reach the server again.
			try {
				feedback.findViewById(R.id.ok_title_feedbackactivity).performClick();
				TestSupport.waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
			} finally {
				System.setProperty("http.proxyPort", port);
			}
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void feedbackRefusesEmptyFields() {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// Only the contact is filled, so the content check fires first.
		type(feedback, R.id.qq, "a@b.cn");
		feedback.findViewById(R.id.ok_title_feedbackactivity).performClick();
		assertEquals("反馈内容不允许为空", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.fank, "内容");
		// A contact of a single space counts as empty, so the check trims before testing.
		type(feedback, R.id.qq, " ");
		feedback.findViewById(R.id.ok_title_feedbackactivity).performClick();
		assertEquals("联系方式不允许为空", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens a fresh password screen, fills old, new and repeated password and clicks confirm. It
	 * returns the screen so callers can wait on isFinishing or look at its button.
	 */
	private static ChangeMyPasswordMainActivity changePassword(String old, String fresh, String again) {
		ChangeMyPasswordMainActivity change = Robolectric.buildActivity(ChangeMyPasswordMainActivity.class).setup().get();
		type(change, R.id.oldpassword_change_my_password, old);
		type(change, R.id.newpassword_change_my_password, fresh);
		type(change, R.id.surenewpassword_change_my_password, again);
		change.findViewById(R.id.btnsure_changemyactivity).performClick();
		return change;
	}

	private static boolean signsIn(String[] user, String password) throws Exception {
		// Signs in directly against the server API with user[1] as email and the given password;
		// true only when the answer carries a "user" object.
		return TestSupport.call("_c=UserApi&_a=signIn&email=" + user[1] + "&password=" + password).has("user");
	}

	@Test
	public void changedPasswordSignsIn() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("改密码"));
		ChangeMyPasswordMainActivity change = changePassword(user[2], "newpass88", "newpass88");
		// The screen finishes only after a successful change, so waiting on isFinishing waits out
		// the server round trip.
		TestSupport.waitFor(change::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The new password is stored locally, works on the server, and the old one (user[2]) no
		// longer signs in.
		assertEquals("newpass88", config.getString("password", ""));
		assertTrue(signsIn(user, "newpass88"));
		assertFalse(signsIn(user, user[2]));
	}

	@Test
	public void changePasswordRefusesBadInputAndShowsServerError() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("改密码规则"));
		changePassword("wrong1", "newpass88", "newpass88");
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		// Five and twenty-six characters are each one outside the 6 to 25 range the message names,
		// so both bounds are probed.
		changePassword(user[2], "12345", "12345");
		assertEquals("密码长度需要在6-25位之间", ShadowToast.getTextOfLatestToast());
		changePassword(user[2], "12345678901234567890123456", "12345678901234567890123456");
		assertEquals("密码长度需要在6-25位之间", ShadowToast.getTextOfLatestToast());
		changePassword(user[2], "newpass88", "newpass99");
		assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
		// Lets any work started by the refused attempts finish, so that a change sent despite a
		// refusal would already show when the original password is tried.
		TestSupport.settle();
		assertTrue(signsIn(user, user[2]));

		// 服务器拒绝时显示它的消息，按钮可再次点击
		config.edit().putString("uid", "no-such-uid").commit();
		// With an unknown uid in config the server rejects the change. Its message is toasted, the
		// screen stays open, the button is clickable again and the stored password is untouched.
		ChangeMyPasswordMainActivity change = changePassword(user[2], "newpass88", "newpass88");
		TestSupport.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());
		assertTrue(change.submitButton.isClickable());
		assertEquals(user[2], config.getString("password", ""));
	}
}
