/*
 * Drives the forgotten-password flow end to end against the test server. ForgetPasswordActivity
 * asks for an SMS code and turns away a wrong one. On the right code it starts
 * ChangePasswordActivity with the user's id, and that screen sets the new password. TestSupport
 * supplies a fresh user, the SMS code the server sent and raw API calls, and signIn checks each
 * outcome on the server, since the screens themselves only show toasts.
 */
package com.talberio.loadandregister;

import static com.talberio.loadandregister.LoadActivityTest.type;
import static com.talberio.loadandregister.LoadActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talberio.TestSupport;
import com.talberio.talberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: SMS check, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	/**
	 * Answers the server's code field for a sign-in with the user's phone (user[1]) and the given
	 * password; the tests treat "0" as success.
	 */
	private static String signIn(String[] user, String password) throws Exception {
		return TestSupport.call("_c=UserApi&_a=signIn&email=" + user[1] + "&password=" + password).getString("code");
	}

	@Test
	public void smsCheckThenNewPasswordWorks() throws Exception {
		String[] user = TestSupport.newUser("健忘");
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.phonenum_forgetpassword, user[1]);
		forget.findViewById(R.id.getcode_frogetpassword).performClick();
		// The code request is asynchronous, and a set sessionId is the sign the server answered;
		// the code check below needs it.
		TestSupport.waitFor(() -> forget.sessionId != null);
		// 验证码错误：显示服务器的消息，不进入设置新密码
		type(forget, R.id.phonecode_forgetpassword, "x" + TestSupport.server().smsCode(user[1]));
		forget.findViewById(R.id.btnnext).performClick();
		waitForToast("验证码错误");
		assertNull(shadowOf(forget).getNextStartedActivity());

		type(forget, R.id.phonecode_forgetpassword, TestSupport.server().smsCode(user[1]));
		forget.findViewById(R.id.btnnext).performClick();
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it answers, so the one-slot array keeps it
		// from the lambda's first hit; a lambda cannot assign a plain local.
		TestSupport.waitFor(() -> (next[0] = shadowOf(forget).getNextStartedActivity()) != null);
		assertEquals(ChangePasswordActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(user[0], next[0].getStringExtra("id"));

		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next[0]).setup().get();
		type(change, R.id.hehe_newpass, "newpw789");
		type(change, R.id.hehe_twopass, "newpw000");
		change.findViewById(R.id.btnsure).performClick();
		// The mismatch is caught on the click itself, so the toast is read at once; settle then
		// lets queued work finish before checking that nothing started and the old password
		// (user[2]) still signs in.
		assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
		TestSupport.settle();
		assertNull(shadowOf(change).getNextStartedActivity());
		assertEquals("0", signIn(user, user[2]));

		type(change, R.id.hehe_twopass, "newpw789");
		change.findViewById(R.id.btnsure).performClick();
		waitForToast("密码修改成功，请重新登录");
		assertEquals(LoadActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", signIn(user, "newpw789"));
		// After the change the old password must fail.
		assertFalse("0".equals(signIn(user, user[2])));
	}
}
