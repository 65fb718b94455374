package com.talberio.message;

import static org.junit.Assert.assertEquals;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The message tab: the inbox from the server, accepting a friend request, deleting a message. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
	private String[] me, asker;
	private String activeId;
	private MainActivity main;
	private MessageFragment fragment;

	/** I get a friend request, then an invitation; then I open the message tab. */
	private void openInbox() throws Exception {
		me = TestSupport.newUser("收信人");
		asker = TestSupport.newUser("求友者");
		String[] host = TestSupport.newUser("主办方");
		TestSupport.call("_c=UserApi&_a=addUserRelation&token=" + TestSupport.token(asker) + "&uid=" + me[0]);
		activeId = TestSupport.call("_c=PlanActive&_a=addActive&token=" + TestSupport.token(host) + "&title=读书会&friends=" + me[0])
				.getJSONObject("info").getString("id");
		TestSupport.login(me);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.message).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		fragment = (MessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main);
		TestSupport.waitFor(() -> fragment.adapter != null && fragment.listView.getChildCount() > 2);
	}

	/** The shown row of message i (row 0 of the list is the pull-to-refresh header). */
	private View row(int i) {
		return fragment.listView.getChildAt(i + 1 - fragment.listView.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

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
		fragment.listView.performItemClick(row(0), 1, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(activeId, next.getStringExtra("listforhttp"));
		TestSupport.waitFor(() -> fragment.adapter != shown && inbox(me).optJSONObject(0).optInt("readed") == 1);
	}

	@Test
	public void acceptingAFriendRequestMakesUsFriends() throws Exception {
		openInbox();
		row(1).findViewById(R.id.message_item_btn).performClick();
		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, fragment.adapter.getCount());
		TestSupport.waitFor(() -> friends(me).contains("\"uid\":\"" + asker[0] + "\"") && inbox(me).length() == 1);
		assertTrue(friends(asker).contains("\"uid\":\"" + me[0] + "\""));
	}

	@Test
	public void longPressDeletesTheMessage() throws Exception {
		openInbox();
		String invitation = fragment.messages.get(0).getCode();
		fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, row(0), 1, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, fragment.adapter.getCount());
		TestSupport.waitFor(() -> inbox(me).length() == 1);
		JSONObject left = inbox(me).getJSONObject(0);
		assertEquals("addFriend", left.getString("templet"));
		assertTrue(!left.getString("code").equals(invitation));
	}

	@Test
	public void parserKeepsMillisecondTimesAndTextFlagsAndAnswersEmptyForBadAnswers() {
		List<MessageItem> items = MessageParser.parseMessages("{\"code\":0,\"list\":[{\"from_uid\":\"3\",\"to_uid\":\"4\","
				+ "\"content\":\"约吗\",\"parameter\":\"12:读书会:data/upload/a.jpg\",\"templet\":\"invitePlan\","
				+ "\"ctime\":1751328000123,\"readed\":\"1\",\"code\":\"9\",\"operation\":\"invite\"}]}");
		assertEquals(1, items.size());
		assertEquals(1751328000123L, items.get(0).getTime());
		assertEquals(1, items.get(0).getReaded());
		assertEquals("12:读书会:data/upload/a.jpg", items.get(0).getParameter());
		assertTrue(MessageParser.parseMessages("{\"code\":0,\"list\":[]}").isEmpty());
		assertTrue(MessageParser.parseMessages("{\"code\":1,\"message\":\"用户不存在\"}").isEmpty());
		assertTrue(MessageParser.parseMessages("<html>502</html>").isEmpty());
	}
}
