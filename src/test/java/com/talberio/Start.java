/*
 * Launches the app in Robolectric as a user would and saves screenshots of what ends up on screen.
 * start() brings the server up first, resolves the launcher activity from the package manager, and
 * hands it to run(), which builds each activity, lets its delayed work run and recursively builds
 * whatever activity it started. write() draws the window's decor view into a bitmap and saves it
 * as PNG.
 */
package com.talberio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import com.talberio.splash.GuideActivity;
import com.talberio.talberio.R;

import server.BackendServer;

/**
 * The host's part, and no more: starts the stand-in server in-process behind the proxy setting,
 * launches the manifest's launcher activity, lets the splash pass, follows each activity the app
 * starts, and writes a PNG of what the screen shows to target/start.png. On a first start that is
 * the guide (target/guide.png); there it does what a user does: pages to the end and taps 跳过.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The server must be up before the launcher activity, because the app's first requests may
		// go out during setup.
		BackendServer.startForTests();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.talberio.talberio");
		// Resolves the launcher from the manifest rather than naming a class; get(0) throws if no
		// launcher activity matches the package.
		String launcher = org.robolectric.RuntimeEnvironment.getApplication()
				.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
		Activity shown = run(Class.forName(launcher), null);
		if (shown instanceof GuideActivity) {
			write(shown, "target/guide.png");
			ViewPager pager = (ViewPager) shown.findViewById(R.id.viewpager);
			// Jumps straight to the last page without animation; the idle then lets the
			// page-change work posted on the main looper run before the tap.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			shown.findViewById(R.id.pase).performClick();
			// The tap only records the start in the shadow, so the next activity still has to be
			// built by run.
			Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
			shown = run(Class.forName(next.getComponent().getClassName()), next);
		}
		write(shown, "target/start.png");
		System.out.println("start: " + shown.getClass().getName() + " -> target/start.png");
	}

	static void write(Activity shown, String file) throws Exception {
		View root = shown.getWindow().getDecorView();
		// Sized from the decor view's laid-out width and height; for PNG the quality value 100 has
		// no effect since the format is lossless.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Runs an activity, then the one it starts, until one starts no other. */
	static Activity run(Class<?> cls, Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
		// Fifty rounds of 100 ms looper time and a 20 ms real sleep give about 5 s of app time and
		// 1 s of real time for timers and worker threads.
		for (int i = 0; i < 50; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		// Recursion ends only when an activity starts nothing, so a chain of starts is followed to
		// its end with no depth limit.
		return next == null ? activity : run(Class.forName(next.getComponent().getClassName()), next);
	}
}
