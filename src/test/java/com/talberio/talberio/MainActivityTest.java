/*
 * Starts MainActivity under Robolectric with a logged-in user, then checks which fragment sits in
 * the R.id.linearlayout_main container. It checks the find tab at launch, the tab each bottom
 * button swaps in when clicked, and the tab the "num" extra selects. shown calls
 * TestSupport.settle before it reads the fragment manager. If the container holds no fragment,
 * shown throws a NullPointerException rather than failing an assertion.
 */
package com.talberio.talberio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talberio.TestSupport;
import com.talberio.find.FindFragment;
import com.talberio.message.MessageFragment;
import com.talberio.myactivity.MyActivityFragment;
import com.talberio.mycenter.LoadMyCenterFragment;
import com.talberio.publish.PublishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static Class<?> shown(MainActivity main) {
		TestSupport.settle();
		Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main);
		return fragment.getClass();
	}

	/**
	 * A null num stores a null "num" extra. setup drives the activity through create, start and
	 * resume before get returns it.
	 */
	private static MainActivity start(String num) {
		Intent intent = new Intent().putExtra("num", num);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void showsFindTabAndEachButtonSwapsInItsTab() throws Exception {
		TestSupport.login(TestSupport.newUser("主页"));
		MainActivity main = start(null);
		assertEquals(FindFragment.class, shown(main));
		// buttons[i] pairs with tabs[i]. The find button comes last, so the loop ends by switching
		// from the mycenter tab back to the tab shown at launch, which checks that a tab can be
		// re-entered.
		int[] buttons = {R.id.myactivity, R.id.publish, R.id.message, R.id.mycenter, R.id.find};
		Class<?>[] tabs = {MyActivityFragment.class, PublishFragment.class, MessageFragment.class, LoadMyCenterFragment.class,
				FindFragment.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(tabs[i], shown(main));
		}
	}

	@Test
	public void numExtraPicksPublishOrMessageTab() throws Exception {
		TestSupport.login(TestSupport.newUser("主页"));
		// Each start builds a new activity, so no tab carries over from the previous check.
		assertEquals(PublishFragment.class, shown(start("3")));
		assertEquals(PublishFragment.class, shown(start("2")));
		assertEquals(MessageFragment.class, shown(start("message")));
	}
}
