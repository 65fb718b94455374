/*
 * Covers the message tab of MainActivity against the test server. openInbox gives a new recipient
 * a friend request and then an activity invitation, logs in as the recipient, opens the tab and
 * waits for the list. Tests then drive rows, clicks and dialogs on the fragment's list and check
 * the adapter, plus the server's inbox and friend lists through raw calls. Network failure comes
 * from TestSupport.offline, whose answered proxy port each test restores in finally. The last two
 * tests use MessageAdapter and MessageParser without the server.
 */
package com.talberio.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talberio.TestSupport;
import com.talberio.find.InfoActivity;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListViewTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The message tab: the inbox from the server, accepting a friend request, deleting a message. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
	/**
	 * Set by openInbox and openTab; openTab replaces main and fragment each time, so later lambdas
	 * read the new ones.
	 */
	private String[] me, asker;
	private String activeId;
	private MainActivity main;
	private MessageFragment fragment;

	/** I get a friend request, then an invitation; then I open the message tab. */
	private void openInbox() throws Exception {
		me = TestSupport.newUser("收信人");
		asker = TestSupport.newUser("求友者");
		String[] host = TestSupport.newUser("主办方");
		// The friend request goes first and the invitation second, so the invitation is the newest
		// message and shows at the top.
		TestSupport.call("_c=UserApi&_a=addUserRelation&token=" + TestSupport.token(asker) + "&uid=" + me[0]);
		activeId = TestSupport.call("_c=PlanActive&_a=addActive&token=" + TestSupport.token(host) + "&title=读书会&friends=" + me[0])
				.getJSONObject("info").getString("id");
		// Logs in before opening the tab, so the fragment loads this user's inbox.
		TestSupport.login(me);
		openTab();
		// A non-null adapter alone is not enough; the wait also needs the rows laid out below the
		// header.
		TestSupport.waitFor(() -> fragment.adapter != null && fragment.listView.getChildCount() > 2);
	}

	private void openTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.message).performClick();
		// Runs the fragment transaction queued by the click, so findFragmentById can find the
		// fragment.
		shadowOf(Looper.getMainLooper()).idle();
		fragment = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main);
	}

	/** The shown row of message i (row 0 of the list is the pull-to-refresh header). */
	private View row(int i) {
		// Example: with first visible position 0, message 0 is child 1; after scrolling to first
		// visible 1, message 1 is child 0.
		return fragment.listView.getChildAt(i + 1 - fragment.listView.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Wraps checked exceptions so the call can sit inside waitFor lambdas.
	 */
	private static JSONArray inbox(String[] user) {
		try {
			return TestSupport.call("_c=Msg&_a=getMsgList&to_uid=" + user[0]).getJSONArray("list");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String friends(String[] user) {
		try {
			return TestSupport.call("_c=UserApi&_a=userRelationList&token=" + TestSupport.token(user)).getJSONArray("info").toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void listsMyMessagesNewestFirstAndOpensTheInvitedActivity() throws Exception {
		openInbox();
		assertEquals(2, fragment.adapter.getCount());
		assertEquals("读书会", text(row(0), R.id.message_item_title1));
		assertEquals("主办方邀请您参加活动《读书会》", text(row(0), R.id.message_item_content1));
		assertEquals("求友者", text(row(1), R.id.message_item_title2));
		assertEquals("求友者请求添加您为好友", text(row(1), R.id.message_item_content2));

		MessageAdapter shown = fragment.adapter;
		// List position 1, because position 0 is the header.
		fragment.listView.performItemClick(row(0), 1, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(activeId, next.getStringExtra("listforhttp"));
		// The click marks the message read on the server and the fragment reloads with a new
		// adapter; the wait needs both.
		TestSupport.waitFor(() -> fragment.adapter != shown && inbox(me).optJSONObject(0).optInt("readed") == 1);
	}

	@Test
	public void acceptingAFriendRequestMakesUsFriends() throws Exception {
		openInbox();
		// offline answers the earlier proxy port; restoring it in finally keeps the network for
		// the rest of the test and later tests.
		String port = TestSupport.offline();
		try {
			row(1).findViewById(R.id.message_item_btn).performClick();
			TestSupport.waitFor(() -> "添加好友失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// Reopens the tab online so the friend request row is loaded again from the server.
		openTab();
		TestSupport.waitFor(() -> fragment.adapter != null && fragment.listView.getChildCount() > 2);
		row(1).findViewById(R.id.message_item_btn).performClick();
		// The row leaves the adapter on the click itself, before the server answers.
		assertEquals(1, fragment.adapter.getCount());
		TestSupport.waitFor(() -> "添加好友成功".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.waitFor(() -> friends(me).contains("\"uid\":\"" + asker[0] + "\"") && inbox(me).length() == 1);
		// The friendship must show on both users' lists.
		assertTrue(friends(asker).contains("\"uid\":\"" + me[0] + "\""));
	}

	@Test
	public void longPressDeletesTheMessage() throws Exception {
		openInbox();
		// Remembered to prove the message left behind is the other one.
		String invitation = fragment.messages.get(0).getCode();
		// Calls the listener directly with position 1, since position 0 is the header.
		fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, row(0), 1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the main-looper work from the dialog's click run before checking the adapter.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, fragment.adapter.getCount());
		TestSupport.waitFor(() -> inbox(me).length() == 1);
		JSONObject left = inbox(me).getJSONObject(0);
		assertEquals("addFriend", left.getString("templet"));
		assertTrue(!left.getString("code").equals(invitation));

		// a refresh that fails closes the pulled header: the first message is at the top again
		int toasts = ShadowToast.shownToastCount();
		String port = TestSupport.offline();
		try {
			XListViewTest.pull(fragment.listView, 300);
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// The header is closed once the first row's top is back within one divider of the list's
		// top.
		TestSupport.waitFor(() -> row(0).getTop() <= fragment.listView.getDividerHeight());

		// the last one goes elsewhere: a refresh empties the list
		TestSupport.call("_c=UserApi&_a=delUserMsg&from_uid=" + asker[0] + "&to_uid=" + me[0] + "&msg_code=" + left.getString("code"));
		XListViewTest.pull(fragment.listView, 300);
		TestSupport.waitFor(() -> fragment.adapter.getCount() == 0);
	}

	/** The wait ends with an empty inbox and with a first load that fails: the dialog goes. */
	@Test
	public void emptyInboxOrFailedLoadEndsTheWait() throws Exception {
		me = TestSupport.login(TestSupport.newUser("无信人"));
		openTab();
		// The wait dialog must close even when the inbox is empty.
		TestSupport.waitFor(() -> fragment.adapter != null && !fragment.progressDialog.isShowing());
		String port = TestSupport.offline();
		try {
			openTab();
			TestSupport.waitFor(() -> "网络环境异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(fragment.progressDialog.isShowing());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** Each row shows its own message: no stale title from another row, and a reused row drops the bold or grey of the last. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // keeps the paint's fake bold
	public void reusedRowsShowTheirOwnMessage() {
		// Each kind has one item with a parameter and one with an empty one, so a reused view must
		// clear the title it showed.
		List<MessageItem> items = Arrays.asList(new MessageItem("3", "4", "邀请", "", "invitePlan", 0, 0, "1", ""),
				new MessageItem("3", "4", "邀请", "12:读书会:a.jpg", "invitePlan", 0, 1, "2", ""),
				new MessageItem("5", "4", "好友", "小明:b.jpg", "addFriend", 0, 0, "3", ""),
				new MessageItem("6", "4", "好友", "", "addFriend", 0, 1, "4", ""));
		MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication(), items);
		View invite = adapter.getView(0, null, null);
		assertEquals("", text(invite, R.id.message_item_title1));
		TextView content = (TextView) invite.findViewById(R.id.message_item_content1);
		// Item 0's text color, compared after its view showed item 1 and came back.
		int unread = content.getCurrentTextColor();
		adapter.getView(1, invite, null);
		// The invitation title is the second colon-separated field of the parameter; item 2's is
		// the first.
		assertEquals("读书会", text(invite, R.id.message_item_title1));
		assertFalse(content.getPaint().isFakeBoldText());
		adapter.getView(0, invite, null);
		assertEquals(unread, content.getCurrentTextColor());

		View normal = adapter.getView(2, null, null);
		assertEquals("小明", text(normal, R.id.message_item_title2));
		adapter.getView(3, normal, null);
		assertEquals("", text(normal, R.id.message_item_title2));
		assertFalse(((TextView) normal.findViewById(R.id.message_item_content2)).getPaint().isFakeBoldText());
	}

	@Test
	public void parserKeepsMillisecondTimesAndTextFlagsAndAnswersEmptyForBadAnswers() {
		// ctime arrives in milliseconds and must come back unchanged as a long; readed arrives as
		// the string "1" and comes back as the int 1.
		List<MessageItem> items = MessageParser.parseMessages("{\"code\":0,\"list\":[{\"from_uid\":\"3\",\"to_uid\":\"4\","
				+ "\"content\":\"约吗\",\"parameter\":\"12:读书会:data/upload/a.jpg\",\"templet\":\"invitePlan\","
				+ "\"ctime\":1751328000123,\"readed\":\"1\",\"code\":\"9\",\"operation\":\"invite\"}]}");
		assertEquals(1, items.size());
		assertEquals(1751328000123L, items.get(0).getTime());
		assertEquals(1, items.get(0).getReaded());
		assertEquals("12:读书会:data/upload/a.jpg", items.get(0).getParameter());
		assertTrue(MessageParser.parseMessages("{\"code\":0,\"list\":[]}").isEmpty());
		// A non-zero code and a body that is not JSON both give an empty list, not an exception.
		assertTrue(MessageParser.parseMessages("{\"code\":1,\"message\":\"用户不存在\"}").isEmpty());
		assertTrue(MessageParser.parseMessages("<html>502</html>").isEmpty());
	}
}
