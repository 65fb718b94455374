// Stand-in for Umeng push's PushAgent (obfuscated i): keeps the handlers and callbacks the app
// registers (one set for the process, as the real singleton does). Push delivers nothing by
// itself; deliver(...) (a test's own call) hands a message to the registered handlers.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class i {
	private static u messageHandler;
	private static w clickHandler;
	private static b_2 registerCallback;
	private final Context context;

	private i(Context context) {
		this.context = context.getApplicationContext();
	}

	/** getInstance */
	public static i a(Context context) {
		// Returns a new object on each call, though the handlers are static. PushAgent.getInstance
		// returns one shared instance.
		return new i(context);
	}

	/** setDebugMode */
	public void a(boolean debug) {
	}

	/** setMessageHandler */
	public void a(u handler) {
		messageHandler = handler;
	}

	/** setNotificationClickHandler */
	public void b(w handler) {
		clickHandler = handler;
	}

	/** setRegisterCallback */
	public void b(b_2 callback) {
		registerCallback = callback;
	}

	/** setUnregisterCallback (the app never disables push, so it is never called) */
	public void b(c_2 callback) {
	}

	/** enable: registers the device and tells the register callback its id */
	public void a() {
		// Calls the register callback at once on the caller's thread. Umeng's enable registers
		// with its server first.
		if (registerCallback != null) {
			registerCallback.a(x.i(context));
		}
	}

	/** onAppStart */
	public void j() {
	}

	/**
	 * A test's own call: hands msg to the registered handlers as if it had been pushed. A custom
	 * message goes to the message handler's c; a notification is built by its k and then opened
	 * (the click handler's e).
	 */
	public static void deliver(Context context, a_2 msg, boolean notification) {
		if (!notification) {
			if (messageHandler != null) {
				messageHandler.c(context, msg);
			}
			return;
		}
		if (messageHandler != null) {
			messageHandler.k(context, msg);
		}
		if (clickHandler != null) {
			clickHandler.e(context, msg);
		}
	}
}
