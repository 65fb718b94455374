/*
 * Tests MainActivity's 个人中心 tab against a live server. With no saved login, opening the tab sends
 * the user to LoadActivity. A profile edit with a new nickname and a head image picked through
 * RowsProvider must reach the server, and the tab reloads to show the new head. Logout must clear
 * the saved uid and password. setUp reads the same config preferences the app keeps the login in,
 * so tests can clear them or check what remains.
 */
package com.talberio.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.talberio.TestSupport;
import com.talberio.loadandregister.LoadActivity;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** 个人中心：头像、登录提示、修改资料后重新加载、退出登录 */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {
	private SharedPreferences config;

	@Before
	public void setUp() {
		TestSupport.server();
		config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/** Starts the app's main screen and opens the 个人中心 tab. */
	private MainActivity openCentre() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.mycenter).performClick();
		TestSupport.settle();
		return main;
	}

	/**
	 * Drains started intents until one targets cls, since the centre may start other screens
	 * first; intents before the match are consumed and lost.
	 */
	private static Intent nextStarted(Activity activity, Class<?> cls) {
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
				return intent;
			}
		}
		return null;
	}

	/**
	 * Answers -1 when no bitmap is shown, otherwise the bitmap's width, so the test can tell no
	 * head from the 24 pixel picture.
	 */
	private static int headWidth(ImageView head) {
		return head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap() != null
				? ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() : -1;
	}

	@Test
	public void loggedOutCentreOpensLogin() {
		// With config emptied there is no login, so opening the centre must start LoadActivity.
		config.edit().clear().commit();
		assertNotNull(nextStarted(openCentre(), LoadActivity.class));
	}

	@Test
	public void profileEditReachesServerAndCentreReloads() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("旧昵称"));
		MainActivity main = openCentre();
		ImageView smallHead = (ImageView) main.findViewById(R.id.small_head);
		// The new user has no head image yet.
		assertEquals(-1, headWidth(smallHead));

		main.findViewById(R.id.infomation_load_mycenterfragment).performClick();
		Intent open = nextStarted(main, MyInfomationActivity.class);
		MyInfomationActivity info = Robolectric.buildActivity(MyInfomationActivity.class, open).setup().get();
		EditText nick = (EditText) info.findViewById(R.id.nick_activity_my_infomation);
		// The form fills from the server, so the test waits for the old nickname before editing.
		TestSupport.waitFor(() -> nick.getText().toString().equals("旧昵称"));
		assertEquals(user[1], ((EditText) info.findViewById(R.id.mobile)).getText().toString());

		// 从相册选一张 24x24 的头像
		File png = File.createTempFile("head", ".png");
		ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
		// One row whose DATA column is the temp PNG's path, so the picked content URI resolves to
		// that file.
		RowsProvider.columns = new String[] {MediaStore.Images.Media.DATA};
		RowsProvider.rows = new Object[][] {{png.getPath()}};
		Robolectric.buildContentProvider(RowsProvider.class).create("media");
		info.findViewById(R.id.header_image_hehe).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Hands back the pick result as the gallery would; RowsProvider answers the same row for
		// any URI.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));

		nick.setText("新昵称");
		info.findViewById(R.id.ok_title_myinfomation).performClick();
		TestSupport.waitFor(() -> serverUser(user).optString("nick").equals("新昵称"));
		// The uploaded head is stored on the server under a data/ path.
		assertTrue(serverUser(user).getString("header_img").startsWith("data/"));
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

		// 返回个人中心后重新加载，显示新头像
		shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
		TestSupport.waitFor(() -> headWidth(smallHead) == 24);
	}

	private static JSONObject serverUser(String[] user) {
		try {
			return TestSupport.call("_c=UserApi&_a=getUserApi&token=" + TestSupport.token(user)).getJSONObject("info");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void logoutClearsLogin() throws Exception {
		TestSupport.login(TestSupport.newUser("退出者"));
		MainActivity main = openCentre();
		main.findViewById(R.id.exit_load_mycenterfragment).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The confirm button lives in the dialog's own layout; pressing it must log out and finish
		// MainActivity.
		dialog.getWindow().findViewById(R.id.ok_loadmycenterfragment_dialog).performClick();
		TestSupport.waitFor(main::isFinishing);
		assertFalse(config.contains("uid"));
		assertFalse(config.contains("password"));
		assertNotNull(nextStarted(main, LoadActivity.class));
	}
}
