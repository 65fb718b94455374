/*
 * Drives the organiser's view of one activity in Robolectric against a live server. open starts
 * IOrganizationActivity with the activity id as the info extra. participants waits until both
 * fragments exist and the participants page has the expected rows. Fragment 0 is the info page and
 * fragment 1 the participants page, and both tests rely on that order. The second test also walks
 * the accept and refuse flow through BaoMing_info and checks the server's audit states and
 * messages.
 */
package com.talberio.myactivity;

import static com.talberio.TestSupport.call;
import static com.talberio.TestSupport.login;
import static com.talberio.TestSupport.newUser;
import static com.talberio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talberio.talberio.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IOrganizationActivityTest {

	private static IOrganizationActivity open(String activeId) {
		Intent intent = new Intent().putExtra("info", activeId);
		return Robolectric.buildActivity(IOrganizationActivity.class, intent).setup().get();
	}

	/**
	 * Waits first for exactly two fragments, since get(1) would throw before the second page is
	 * attached, then for the adapter count, because the rows arrive from the server after the page
	 * is shown.
	 */
	private static PanticipantsIorganizationFragment participants(IOrganizationActivity activity, int count) {
		waitFor(() -> activity.getSupportFragmentManager().getFragments() != null
				&& activity.getSupportFragmentManager().getFragments().size() == 2);
		PanticipantsIorganizationFragment page = (PanticipantsIorganizationFragment) activity.getSupportFragmentManager().getFragments().get(1);
		waitFor(() -> page.adapter != null && page.adapter.getCount() == count);
		return page;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the applicant's inbox straight from the server, flattened to one string so a contains
	 * check can find the audit message.
	 */
	private static String messages(String[] user) throws Exception {
		return call("_c=Msg&_a=getMsgList&to_uid=" + user[0]).getJSONArray("list").toString();
	}

	@Test
	public void showsActivityAndParticipants() throws Exception {
		String[] owner = login(newUser("组织者"));
		String id = Fixtures.publish(owner, "摄影课", "1");
		Fixtures.join(newUser("报名者"), id, "王五");
		IOrganizationActivity activity = open(id);
		PanticipantsIorganizationFragment page = participants(activity, 1);
		assertEquals("1", page.countText.getText().toString());
		InfoIorganizationFragment info = (InfoIorganizationFragment) activity.getSupportFragmentManager().getFragments().get(0);
		waitFor(() -> info.titleText.getText().toString().equals("摄影课"));
		assertEquals("1", info.enrollNumText.getText().toString());
		assertEquals("2036-06-01 10:00:00", info.startDateText.getText().toString());
		View row = page.adapter.getView(0, null, page.listView);
		assertEquals("王五", text(row, R.id.baoming_name));
		// 待审核 is expected because the ticket was published with audit 1 and nobody has acted on
		// the sign-up yet.
		assertEquals("待审核", text(row, R.id.baoming_zt));

		// the user leaves before the page's requests are answered
		PanticipantsIorganizationFragment.RegisterThread late = page.new RegisterThread();
		activity.getSupportFragmentManager().beginTransaction().remove(page).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		// Running the thread by hand after its page is removed checks the late answer with no view
		// to fill; nothing is asserted, so the test passes only if run returns without throwing.
		late.run();
	}

	/** 通过 and 拒绝 set the sign-up's audit state on the server and message the applicant; back reloads the list. */
	@Test
	public void acceptAndRefuseChangeAuditState() throws Exception {
		String[] owner = login(newUser("组织者"));
		String id = Fixtures.publish(owner, "桌游", "1");
		String[] ann = newUser("小安");
		String[] bob = newUser("小博");
		Fixtures.join(ann, id, "安");
		Fixtures.join(bob, id, "博");
		IOrganizationActivity activity = open(id);
		PanticipantsIorganizationFragment page = participants(activity, 2);

		// offline: the failure is told and the buttons stay usable
		page.listView.performItemClick(null, 0, 0);
		BaoMing_info offline = Robolectric.buildActivity(BaoMing_info.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The proxy port is pointed at a port that was just bound and closed, so HTTP sent through
		// that proxy setting finds nothing listening; finally restores the old value so later
		// requests reach the server.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket dead = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
		}
		try {
			offline.findViewById(R.id.tongguo).performClick();
			waitFor(() -> "网络忙，请重试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// After the failure the accept button must still be clickable, so the organiser can retry.
		assertTrue(offline.acceptButton.isClickable());

		int[] buttons = {R.id.tongguo, R.id.jujue};
		Intent intent = null;
		// Row i gets button i: the first row is accepted with tongguo and the second refused with
		// jujue, and intent keeps the last BaoMing_info intent for the result sent below.
		for (int i = 0; i < 2; i++) {
			page.listView.performItemClick(null, i, i);
			intent = shadowOf(activity).getNextStartedActivity();
			BaoMing_info info = Robolectric.buildActivity(BaoMing_info.class, intent).setup().get();
			info.findViewById(buttons[i]).performClick();
		}
		// newest sign-up first: 博 accepted, 安 refused
		waitFor(() -> (Fixtures.list("activeUser", owner, "&active_id=" + id).optJSONObject(0).optString("is_audit")
				+ Fixtures.list("activeUser", owner, "&active_id=" + id).optJSONObject(1).optString("is_audit")).equals("12"));
		// Each applicant's own inbox holds the matching outcome, so each row's action reached the
		// right user.
		assertTrue(messages(bob).contains("已通过审核"));
		assertTrue(messages(ann).contains("未通过审核"));

		// Sending RESULT_OK back for the last BaoMing_info intent is expected to reload the
		// participants list, after which row 1, the refused sign-up, shows 已拒绝.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		waitFor(() -> text(page.adapter.getView(1, null, page.listView), R.id.baoming_zt).equals("已拒绝"));
	}
}
