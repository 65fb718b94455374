/*
 * Tests the friends list on MainActivity's 活动 tab. friendsTab opens the tab and waits until the
 * list holds the expected number of friends. One test invites a friend through the row's popup
 * into InviteAnimation and then on to the publish form; the other deletes a friend by long press.
 * Friendships are made on the server with Fixtures.befriend before MainActivity is built, since
 * the tab reads them when it loads.
 */
package com.talberio.myactivity;

import static com.talberio.TestSupport.login;
import static com.talberio.TestSupport.newUser;
import static com.talberio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyActivityFragmentTest {

	/** Opens MainActivity's "活动" tab for the logged-in user and waits for the friends list. */
	private static MyActivityFragment friendsTab(MainActivity main, int count) {
		main.findViewById(R.id.myactivity).performClick();
		// The tab's fragment is the one filling linearlayout_main, so the wait checks its type
		// there before the cast below.
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main) instanceof MyActivityFragment);
		MyActivityFragment fragment = (MyActivityFragment) main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main);
		waitFor(() -> fragment.activityListView.getAdapter() != null && fragment.activityListView.getAdapter().getCount() == count);
		return fragment;
	}

	@Test
	public void friendsListedAndInvitedToNewActivity() throws Exception {
		String[] me = login(newUser("我"));
		String[] ann = newUser("小安");
		String[] bob = newUser("小博");
		Fixtures.befriend(me, ann);
		// Here bob sends the request and me confirms it, so the list must show friends made in
		// either direction.
		Fixtures.befriend(bob, me);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyActivityFragment fragment = friendsTab(main, 2);
		ListView list = fragment.activityListView;
		// Row 1 is the friend added second, so the list keeps the order in which the friendships
		// were made.
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.my_friend_item_name);
		assertEquals("小博", row.getText().toString());

		// The row click opens popupWindow, whose invite_text starts InviteAnimation with the
		// chosen friend's name and uid in two parallel lists.
		list.performItemClick(null, 1, 1);
		fragment.popupWindow.getContentView().findViewById(R.id.invite_text).performClick();
		Intent invite = shadowOf(main).getNextStartedActivity();
		assertEquals(InviteAnimation.class.getName(), invite.getComponent().getClassName());
		assertEquals(Arrays.asList("小博"), invite.getStringArrayListExtra("listforname"));
		assertEquals(Arrays.asList(bob[0]), invite.getStringArrayListExtra("listforid"));

		InviteAnimation animation = Robolectric.buildActivity(InviteAnimation.class, invite).setup().get();
		// InviteAnimation starts the next screen after setup has returned, so the test waits for a
		// started intent.
		waitFor(() -> shadowOf(animation).peekNextStartedActivity() != null);
		Intent publish = shadowOf(animation).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals("3", publish.getStringExtra("num"));
		// a saved draft of the publish form invited someone else: the friends chosen here win
		main.getSharedPreferences("config", 0).edit().putString("change", "1").putString("lname", "小安")
				.putString("friends", ann[0]).commit();
		MainActivity next = Robolectric.buildActivity(MainActivity.class, publish).setup().get();
		waitFor(() -> next.findViewById(R.id.friendlist_publish) != null);
		// Only the friend from the intent shows, so the intent's choice replaces the draft's saved
		// lname and friends.
		assertEquals("小博", ((TextView) next.findViewById(R.id.friendlist_publish)).getText().toString());
	}

	@Test
	public void longPressDeletesFriendOnServer() throws Exception {
		String[] me = login(newUser("我"));
		String[] ann = newUser("小安");
		Fixtures.befriend(me, ann);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyActivityFragment fragment = friendsTab(main, 1);
		ListView list = fragment.activityListView;
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The relation must vanish for both users on the server, not only from the adapter.
		waitFor(() -> list.getAdapter().getCount() == 0 && Fixtures.list("userRelationList", me, "").length() == 0
				&& Fixtures.list("userRelationList", ann, "").length() == 0);
	}
}
