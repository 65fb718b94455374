/*
 * Tests registration with an SMS code against the test server. open builds RegisterActivity with a
 * new phone, nick and matching passwords and can also request and type the code the server sent.
 * The tests then press OK and judge the result by the toast, by whether the screen finishes, and
 * by signing in on the server with the chosen password.
 */
package com.talberio.loadandregister;

import static com.talberio.loadandregister.LoadActivityTest.type;
import static com.talberio.loadandregister.LoadActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talberio.TestSupport;
import com.talberio.talberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	/**
	 * Counter seeded from the clock, so separate runs against a server that keeps its users start
	 * from different phones; the modulo keeps it below 10000000, within the eight digits newPhone
	 * formats.
	 */
	private static int phones = (int) (System.nanoTime() % 10000000);

	/**
	 * Same sign-in check as in ForgetPasswordTest, keyed by the raw phone number.
	 */
	private static String signIn(String phone, String password) throws Exception {
		return TestSupport.call("_c=UserApi&_a=signIn&email=" + phone + "&password=" + password).getString("code");
	}

	/** Opens the screen with a fresh phone filled in; with getCode, asks for the SMS code and types it. */
	private static RegisterActivity open(String phone, boolean getCode) {
		TestSupport.server();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.phonenum_register, phone);
		type(register, R.id.nick_register, "新人");
		type(register, R.id.password_register, "secret1");
		type(register, R.id.surepassword_register, "secret1");
		if (getCode) {
			register.findViewById(R.id.getphonecode_register).performClick();
			// The code request is asynchronous; sessionId is set once the server answered, and
			// only then can the sent code be read.
			TestSupport.waitFor(() -> register.sessionId != null);
			type(register, R.id.phonecode_register, TestSupport.server().smsCode(phone));
		}
		return register;
	}

	private static String newPhone() {
		// Increments before formatting, zero-padded to eight digits: a counter of 1234567 gives
		// 13801234568.
		return "138" + String.format("%08d", ++phones);
	}

	@Test
	public void registerWithSmsCodeThenSignIn() throws Exception {
		String phone = newPhone();
		RegisterActivity register = open(phone, true);
		register.findViewById(R.id.ok_activity_register).performClick();
		waitForToast("注册成功！请输入账号密码登陆");
		// isFinishing confirms the screen closed itself after the success toast.
		assertTrue(register.isFinishing());
		assertEquals("0", signIn(phone, "secret1"));
	}

	@Test
	public void refusesMismatchedPasswordsMissingOrWrongCode() throws Exception {
		String phone = newPhone();
		RegisterActivity register = open(phone, true);
		type(register, R.id.surepassword_register, "other");
		register.findViewById(R.id.ok_activity_register).performClick();
		// The password mismatch is refused on the click, so the toast is read at once; settle lets
		// queued work run before the checks.
		assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
		TestSupport.settle();
		assertFalse(register.isFinishing());
		assertFalse("0".equals(signIn(phone, "secret1")));

		// 注册 without asking for a code: the server misses the sessionId
		phone = newPhone();
		register = open(phone, false);
		// A code typed without requesting one, so no sessionId exists for the submission.
		type(register, R.id.phonecode_register, "123456");
		register.findViewById(R.id.ok_activity_register).performClick();
		waitForToast("请求超时，注册失败");
		assertFalse(register.isFinishing());

		// Reuses the same phone, which the failed attempt left unregistered.
		register = open(phone, true);
		// The "x" prefix makes the code certainly wrong.
		type(register, R.id.phonecode_register, "x" + TestSupport.server().smsCode(phone));
		register.findViewById(R.id.ok_activity_register).performClick();
		waitForToast("注册失败验证码错误");
		assertFalse(register.isFinishing());
		assertFalse("0".equals(signIn(phone, "secret1")));
	}
}
