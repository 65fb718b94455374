/*
 * Runs the app's start path from the launcher activity the manifest declares: a delayed hand-off
 * to the guide on the first run and to MainActivity afterwards. launch idles the main looper to
 * just short of and just past the delay to pin its length. It is called twice, so the first-run
 * flag the guide writes decides the second outcome. A splash left with back during the delay must
 * start nothing.
 */
package com.talberio.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher's start path: splash, then the guide on a first run or the main screen later. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	/** Starts the manifest's launcher activity, lets its delay pass and answers what it started. */
	private static Intent launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.talberio.talberio");
		// The launcher is resolved through the package manager rather than named, and must be a
		// SplashActivity for the cast below.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
		@SuppressWarnings("unchecked")
		SplashActivity splash = Robolectric.buildActivity((Class<SplashActivity>) Class.forName(launcher)).setup().get();
		// Nothing at 2.9 s and a start by 3.1 s place the delay between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull("the splash stays for its delay", shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsGuideThenMainAndLaterRunsGoStraightToMain() throws Exception {
		Intent next = launch();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// Jumps to the last page without animation, where the button is clicked.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.pase).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// isFirstIn is now false, so later launches skip the guide.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));

		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

		// back during the delay: nothing opens after the user has left
		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// The looper runs past the full delay after destroy, and no start may have been recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}
}
