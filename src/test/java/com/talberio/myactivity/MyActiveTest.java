/*
 * Covers MyActive's three tabs against a live server: joined sign-ups in addFragment, organised
 * activities in organizationFragment and favourites in saveFragment. start builds the activity and
 * waits for the fields the tests read. Rows are read through each tab's own adapter with getView,
 * so the text checked is what the row layout shows. Server state is made first with Fixtures and
 * call, because the tabs load when they are created.
 */
package com.talberio.myactivity;

import static com.talberio.TestSupport.call;
import static com.talberio.TestSupport.login;
import static com.talberio.TestSupport.newUser;
import static com.talberio.TestSupport.token;
import static com.talberio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talberio.talberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyActiveTest {

	private static MyActive start() {
		MyActive active = Robolectric.buildActivity(MyActive.class).setup().get();
		// addFragment is tested for null before its adapter, since the fragment itself may not
		// exist yet; saveFragment is not awaited here, because its test opens that tab first.
		waitFor(() -> active.addFragment != null && active.addFragment.adapter != null && active.organizationFragment.adapter != null);
		return active;
	}

	/** The text a list row shows in view id, made by the tab's own adapter. */
	private static String row(BaseAdapter adapter, ListView list, int position, int id) {
		return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void joinedTabListsOrders() throws Exception {
		String[] me = login(newUser("参与者"));
		Fixtures.join(me, Fixtures.publish(newUser("组织者"), "读书会", "0"), "张三");
		MyActive active = start();
		FragmentAdd joined = active.addFragment;
		waitFor(() -> joined.adapter.getCount() == 1);
		assertEquals("读书会", row(joined.adapter, joined.listView, 0, R.id.textview_myactivity));
		// The ticket was published with audit 0, so the sign-up needs no organiser check and the
		// row shows 成功报名.
		assertEquals("成功报名", row(joined.adapter, joined.listView, 0, R.id.info_myactivity));
		assertEquals(View.VISIBLE, joined.allLayout.getVisibility());

		// 查看更多 loads the next page and is no item click
		View footer = joined.listView.getAdapter().getView(joined.listView.getCount() - 1, null, joined.listView);
		// The footer sits at the list view's last position, after the adapter's rows; clicking it
		// must start no activity and must move page to 2.
		joined.listView.performItemClick(footer, joined.listView.getCount() - 1, 0);
		assertNull(shadowOf(active).getNextStartedActivity());
		assertEquals(2, joined.page);
		// The test ends only once no next-page thread is alive, so its answer cannot land in a
		// later test.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof FragmentAdd.LoadPartsThread));
	}

	@Test
	public void organisedTabListsPublishedAndOpensOrganiserView() throws Exception {
		String[] me = login(newUser("组织者"));
		// Published with only a title, this activity has no start date: it lists second with an
		// empty time cell, while the full activity lists first with its start date cut to month
		// and day.
		call("_c=PlanActive&_a=addActive&token=" + token(me) + "&title=" + Fixtures.enc("日期待定"));
		String id = Fixtures.publish(me, "徒步", "0");
		MyActive active = start();
		FragmentIorganization organised = active.organizationFragment;
		waitFor(() -> organised.adapter.getCount() == 2);
		assertEquals("徒步", row(organised.adapter, organised.listView, 0, R.id.textview_myactivity));
		assertEquals("06-01", row(organised.adapter, organised.listView, 0, R.id.time_myactivity));
		assertEquals("", row(organised.adapter, organised.listView, 1, R.id.time_myactivity));
		// List position 1 opens the activity at adapter row 0, as the id extra shows, so list
		// positions in this tab run one ahead of adapter rows.
		organised.listView.performItemClick(null, 1, 0);
		Intent intent = shadowOf(active).getNextStartedActivity();
		assertEquals(IOrganizationActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getStringExtra("info"));
	}

	@Test
	public void savedTabListsFavouritesAndCancelRemovesOnServer() throws Exception {
		String[] me = login(newUser("收藏者"));
		String id = Fixtures.publish(newUser("组织者"), "音乐节", "0");
		call("_c=UserApi&_a=setCollect&token=" + token(me) + "&pid=" + id);
		MyActive active = start();
		// The token saved before the tab opens; the wait below compares against it to know
		// MyActive has since stored a fresh one.
		String first = active.getSharedPreferences("config", 0).getString("newtoken", "");
		active.findViewById(R.id.isave).performClick();
		FragmentSave saved = active.saveFragment;
		// the tab loads when made and again once MyActive has a fresh token: let both loads end
		waitFor(() -> !first.equals(saved.token) && saved.listAdapter.getCount() == 1
				&& Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof FragmentSave.LoadCollectThread));
		assertEquals("音乐节", row(saved.listAdapter, saved.listView, 0, R.id.textview_myactivity));

		// Position 1 here is the only favourite, again one ahead of the adapter row; confirming
		// the dialog must remove it both on the server and in the list.
		saved.listView.getOnItemLongClickListener().onItemLongClick(saved.listView, null, 1, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> saved.listAdapter.getCount() == 0);
		// Reading the server list too shows that the removal was not only local.
		assertEquals(0, Fixtures.list("userCollect", me, "").length());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, saved.noInfoLayout.getVisibility());
		assertEquals(View.GONE, saved.allLayout.getVisibility());
	}

	/** A refused sign-up shows as refused in "joined", a paid one still under review as such; a user who organised nothing sees the empty view. */
	@Test
	public void refusedOrderAndEmptyOrganisedTab() throws Exception {
		String[] me = login(newUser("被拒者"));
		String[] owner = newUser("组织者");
		String id = Fixtures.publish(owner, "审核活动", "1");
		Fixtures.join(me, id, "李四");
		// Index 0 is the only sign-up so far; refuseAudit marks it refused directly on the server.
		String order = Fixtures.list("userPart", me, "").getJSONObject(0).getString("id");
		call("_c=UserApi&_a=refuseAudit&id=" + order + "&active_id=" + id);
		Fixtures.join(me, Fixtures.publish(owner, "收费审核", "1", "20"), "李四");
		// Index 0 is now the second, paid sign-up; upOrder records its price of 20, leaving it
		// still under review, which the joined tab lists first.
		call("_c=PlanActive&_a=upOrder&price=20&utime=1&order_num=" + Fixtures.list("userPart", me, "").getJSONObject(0).getString("order_num"));
		MyActive active = start();
		FragmentAdd joined = active.addFragment;
		// The two tabs load independently, so one wait covers both the two joined rows and the
		// organised tab's empty view.
		waitFor(() -> joined.adapter.getCount() == 2 && active.organizationFragment.noInfoLayout.getVisibility() == View.VISIBLE);
		assertEquals("待审核", row(joined.adapter, joined.listView, 0, R.id.info_myactivity));
		assertEquals("已拒绝", row(joined.adapter, joined.listView, 1, R.id.info_myactivity));
		assertEquals(View.GONE, active.organizationFragment.allLayout.getVisibility());
	}
}
