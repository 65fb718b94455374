/*
 * Shared helpers for tests that talk to the in-process BackendServer over HTTP. newUser registers
 * a fresh account through the SMS code flow, login writes it into the app's prefs, token and call
 * issue API requests, and waitFor or settle drive the main looper while worker threads finish.
 * Tests usually call newUser, then login, then open screens, since the app reads the user from
 * prefs.
 */
package com.talberio;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.talberio.tools.HttpUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** What the tests share: the in-process stand-in server, users on it, and waiting for the app. */
public final class TestSupport {
	public static final String API = "http://test.example/apiv3.php?";
	/**
	 * Seeded from the clock so separate runs start at different numbers; each newUser takes the
	 * next one, e.g. a seed of 4217 gives the suffix 00004218.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

	private TestSupport() {
	}

	public static BackendServer server() {
		return BackendServer.startForTests();
	}

	/** Runs the main looper (and lets worker threads run) until done holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier done) {
		// The deadline is wall-clock time; the check comes before the timeout assertion, so a
		// condition that turns true in the last round still passes.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// The real sleep gives worker threads time to finish requests whose results are
				// posted to the looper in the next round.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Lets pending work run for a while, for cases where nothing should happen. */
	public static void settle() {
		// Twenty rounds give about 1 s of looper time and at least 200 ms of real time, with no
		// condition to stop early.
		for (int i = 0; i < 20; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Points the app at a closed port (a network failure); answers the port to set back. */
	public static String offline() throws Exception {
		// The old value is null when no proxy port was set; the caller restores it after the
		// failure test.
		String port = System.getProperty("http.proxyPort");
		// The port is taken and freed at once, so nothing listens there and connections through it
		// are refused.
		try (ServerSocket dead = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
		}
		return port;
	}

	public static JSONObject call(String query) throws Exception {
		// The query is appended as given, so callers must URL-encode any value with spaces, & or
		// non-ASCII text.
		return new JSONObject(HttpUtil.get(API + query));
	}

	/** Registers a user on the server with an SMS code; answers {uid, phone, password, nick}. */
	public static String[] newUser(String nick) throws Exception {
		// The eight-digit, zero-padded suffix after the prefix makes an eleven-digit number.
		String phone = "139" + String.format("%08d", PHONES.incrementAndGet());
		// Makes sure the server runs before the first HTTP call below.
		server();
		// sendCode answers a session id, and signUp needs it together with the code the server
		// reports for that phone.
		String session = call("_c=Sms&_a=sendCode&mobile_phone=" + phone).getJSONObject("info").getString("sessionId");
		call("_c=UserApi&_a=signUp&sessionId=" + session + "&code=" + server().smsCode(phone) + "&mobile_phone=" + phone
				+ "&nick=" + nick + "&password=pw123456");
		// signIn takes the phone in its email parameter; its answer supplies the uid the other
		// calls need.
		String uid = call("_c=UserApi&_a=signIn&email=" + phone + "&password=pw123456").getJSONObject("user").getString("uid");
		return new String[] {uid, phone, "pw123456", nick};
	}

	/** Stores the login in prefs "config", as the login screen does. */
	public static String[] login(String[] user) {
		// commit writes synchronously, so a screen built right after this already sees the user;
		// the phone goes in both username and mobile_phone.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("uid", user[0]).putString("username", user[1]).putString("password", user[2])
				.putString("nick", user[3]).putString("mobile_phone", user[1]).commit();
		return user;
	}

	public static String token(String[] user) throws Exception {
		// A token is fetched anew on each call, so callers need not keep one.
		return call("_c=Token&_a=getToken&uid=" + user[0]).getString("token");
	}
}
