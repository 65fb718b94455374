/*
 * Tests the detail, favourite, sign-up, order and payment-start screens, plus the maps, sharing
 * and JsonApiParser's edge cases. The helpers chain as a user would: publish creates an activity
 * over the API, openDetail shows it, signUpForm confirms and opens the form, affirm builds the
 * order screen directly and submit taps pay. Each test makes its own users, and results are
 * checked back through the server's userPart, userCollect and activeUser answers.
 */
package com.talberio.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.talberio.TestSupport;
import com.talberio.talberio.NewAActivity;
import com.talberio.talberio.R;
import com.talberio.tools.JsonApiParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/** The detail / sign-up / order side of the find tab, against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailOrderTest {

	static String enc(String s) throws Exception {
		// Needed for Chinese text and symbols such as + and &, which would otherwise split or
		// change the query.
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Publishes an activity with one ticket (price, order window) as owner; answers its id. */
	public static String publish(String[] owner, String title, String sort, String allNum, String price, String sdate,
			String edate) throws Exception {
		// Builds the ticketArr value with one ticket; price and the order window are pasted in
		// unescaped, so callers pass plain digits and date-time strings.
		String tickets = "{\"ticketinfo\":[{\"num\":\"0\",\"order_date_type\":\"1\",\"price\":\"" + price
				+ "\",\"name\":\"普通票\",\"ticket_info\":\"\",\"is_audit\":\"0\",\"order_sdate\":\"" + sdate
				+ "\",\"order_edate\":\"" + edate + "\"}]}";
		// The window in sdate and edate decides whether the server accepts orders for this ticket,
		// as serverRefusalsAreShown checks.
		return TestSupport.call("_c=PlanActive&_a=addActive&token=" + TestSupport.token(owner) + "&title=" + enc(title)
				+ "&desc=" + enc("<p>介绍</p>") + "&city=" + enc("北京") + "&address=" + enc("海淀区中关村大街1号")
				+ "&all_num=" + allNum + "&start_date=" + enc("2030-05-01 09:00:00") + "&end_date="
				+ enc("2030-05-01 18:00:00") + "&sort=" + enc(sort) + "&ticketArr=" + enc(tickets))
				.getJSONObject("info").getString("id");
	}

	public static String publish(String[] owner, String title, String sort, String price) throws Exception {
		// The order window is wide enough that ordering is open whenever the tests run.
		return publish(owner, title, sort, "0", price, "2020-01-01 00:00:00", "2099-01-01 00:00:00");
	}

	public static JSONArray parts(String[] user) throws Exception {
		// Answers the user's orders; for the fresh users here, index 0 is the one order the test
		// made.
		return TestSupport.call("_c=UserApi&_a=userPart&token=" + TestSupport.token(user)).getJSONArray("info");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static InfoActivity openDetail(String id) {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
				new Intent().putExtra("listforhttp", id)).setup().get();
		// The detail loads asynchronously; both the token and the share params must be set before
		// taps can use them.
		TestSupport.waitFor(() -> info.token != null && info.fragmentMessage.shareParams != null);
		return info;
	}

	/** The sign-up confirmation of the opened detail, then the form it starts. */
	static OrdermessagePhoneActivity signUpForm(InfoActivity info) {
		info.findViewById(R.id.register_activity_info_find).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(OrdermessagePhoneActivity.class.getName(), next.getComponent().getClassName());
		OrdermessagePhoneActivity form = Robolectric.buildActivity(OrdermessagePhoneActivity.class, next).setup().get();
		// ticketMap is filled by the form's own request, so tests wait for it before touching the
		// rows.
		TestSupport.waitFor(() -> form.ticketMap != null);
		return form;
	}

	/** An AffirmOrderActivity for the activity's first ticket, as the form starts it. */
	public static AffirmOrderActivity affirm(String id) throws Exception {
		// Skips the detail and form screens: the first ticket parsed from the server's detail goes
		// in as "tmap", next to the contact extras the form would pass.
		HashMap<String, String> ticket = JsonApiParser.parseTicketList(
				TestSupport.call("_c=PlanActive&_a=detail&active_id=" + id).toString()).get(0);
		return Robolectric.buildActivity(AffirmOrderActivity.class, new Intent().putExtra("nname", "张三")
				.putExtra("nphone", "13800000000").putExtra("nemail", "z@example.com").putExtra("tmap", ticket))
				.setup().get();
	}

	/** Submits the order and waits until the app has shown a result (a toast or a new screen). */
	public static Intent submit(AffirmOrderActivity affirm) {
		// Reset so the toast count below counts only this submit's toasts.
		ShadowToast.reset();
		affirm.findViewById(R.id.paybtn_affirmorder).performClick();
		// The wait needs a second toast, so a single toast during submit does not end it; when no
		// activity was started the method answers null, as on a refusal.
		TestSupport.waitFor(() -> affirm.isFinishing() || shadowOf(affirm).peekNextStartedActivity() != null
				|| ShadowToast.shownToastCount() > 1);
		return shadowOf(affirm).getNextStartedActivity();
	}

	@Test
	public void detailShowsTheActivityFromTheServer() throws Exception {
		String[] owner = TestSupport.login(TestSupport.newUser("owner"));
		String id = publish(owner, "周末读书会", "姓名,电话,邮箱", "30");
		InfoActivity info = openDetail(id);
		assertEquals("周末读书会", text(info, R.id.textview_fortheme_findfragment_messageforbaseadapter));
		assertEquals("海淀区中关村大街1号", text(info, R.id.map_findfragment_message));
		assertEquals("2030-05-01 09:00:00", text(info, R.id.begintime_findfragment_messageforbaseadapter));
		assertEquals("普通票", text(info, R.id.shoufeipiao));
		// The price is shown with a unit suffix after the ticket's value.
		assertEquals("30元", text(info, R.id.shoufeijiage));
		// NewAActivity (extra "id") shows the same detail through CopyOfFragmentMessage.
		NewAActivity other = Robolectric.buildActivity(NewAActivity.class, new Intent().putExtra("id", id)).setup().get();
		TestSupport.waitFor(() -> "周末读书会".equals(text(other, R.id.textview_fortheme_findfragment_messageforbaseadapter_copy)));
		assertEquals("海淀区中关村大街1号", text(other, R.id.map_findfragment_message_copy));
		// the description page puts the site before a relative image path
		InfoActivityActivity desc = Robolectric.buildActivity(InfoActivityActivity.class,
				new Intent().putExtra("desc", "<p>介绍</p><p><img src=\"/data/a.jpg\"></p>")).setup().get();
		// Only the relative image path changes; the rest of the HTML goes to the WebView as given.
		assertEquals("<p>介绍</p><p><img src=\"http://www.site.example/data/a.jpg\"></p>",
				shadowOf((WebView) desc.findViewById(R.id.heweb)).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void collectAddsToTheUsersFavourites() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("fan"));
		String id = publish(user, "收藏测试活动", "姓名,电话,邮箱", "0");
		InfoActivity info = openDetail(id);
		info.findViewById(R.id.save_activity_info_find).performClick();
		TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONArray saved = TestSupport.call("_c=UserApi&_a=userCollect&token=" + TestSupport.token(user)).getJSONArray("info");
		// Each favourite in userCollect nests the activity under info, so its id is checked there.
		assertEquals(id, saved.getJSONObject(0).getJSONObject("info").getString("id"));
		info.findViewById(R.id.save_activity_info_find).performClick();
		// Asserted with no wait, so the repeat refusal is shown within the click itself.
		assertEquals("不可重复收藏活动", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signUpForAFreeTicketCreatesTheOrderAndShowsPayOk() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("joiner"));
		// The sort list names age and company, so the form shows those rows and keeps gender and
		// education hidden.
		String id = publish(user, "免费讲座", "姓名,电话,邮箱,年龄,公司", "0");
		OrdermessagePhoneActivity form = signUpForm(openDetail(id));
		assertEquals(View.VISIBLE, form.ageRow.getVisibility());
		assertEquals(View.VISIBLE, form.companyRow.getVisibility());
		assertEquals(View.GONE, form.genderRow.getVisibility());
		assertEquals(View.GONE, form.educationRow.getVisibility());
		((EditText) form.findViewById(R.id.et_name)).setText("李四");
		((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
		((EditText) form.findViewById(R.id.et_email)).setText("l+1@example.com");
		((EditText) form.findViewById(R.id.et_age)).setText("25");
		((EditText) form.findViewById(R.id.et_company)).setText("A&B 公司");
		form.findViewById(R.id.next_activity_ordermessage_phone).performClick();
		// The click starts the order screen at once, with no wait needed.
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(AffirmOrderActivity.class.getName(), next.getComponent().getClassName());

		AffirmOrderActivity affirm = Robolectric.buildActivity(AffirmOrderActivity.class, next).setup().get();
		assertEquals("免费讲座", text(affirm, R.id.title_affirm));
		assertEquals("25", text(affirm, R.id.tvage_affirm));
		// A free ticket needs no payment, so submit leads straight to PayOkActivity.
		Intent done = submit(affirm);
		assertEquals(PayOkActivity.class.getName(), done.getComponent().getClassName());
		JSONObject order = parts(user).getJSONObject(0);
		assertEquals(id, order.getString("active_id"));
		// The order number the screen holds must be the one the server stored.
		assertEquals(affirm.orderNum, order.getString("order_num"));
		JSONObject signUp = TestSupport.call("_c=UserApi&_a=activeUser&active_id=" + id + "&token="
				+ TestSupport.token(user)).getJSONArray("info").getJSONObject(0);
		// The + and & typed into the form must reach the server intact, here and in the company
		// field below.
		assertEquals("l+1@example.com", signUp.getString("email"));
		// Extra form rows come back in sort_info_arr, keyed by the field name given in the
		// activity's sort.
		assertEquals("A&B 公司", signUp.getJSONObject("sort_info_arr").getString("公司"));
		PayOkActivity ok = Robolectric.buildActivity(PayOkActivity.class, done).setup().get();
		assertEquals(affirm.orderNum, text(ok, R.id.ordernum_pay));
	}

	@Test
	public void submitForAPaidTicketOpensPayment() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("payer"));
		String id = publish(user, "付费工作坊", "姓名,电话,邮箱", "50");
		Intent pay = submit(affirm(id));
		// A non-zero price starts the payment screen, whose mappay extra carries the price.
		assertEquals("com.alipay.sdk.pay.PayDemoActivity", pay.getComponent().getClassName());
		assertEquals("50", ((HashMap<?, ?>) pay.getSerializableExtra("mappay")).get("ticketmoney"));
		JSONObject order = parts(user).getJSONObject(0);
		assertEquals(id, order.getString("active_id"));
		// The order exists before payment and starts as unpaid.
		assertEquals("0", order.getString("is_pay"));
	}

	@Test
	public void mapCentresOnAKnownAddressOnly() {
		// Registers coordinates for this address with GeoCoder so the lookup has a hit.
		GeoCoder.register("北京市海淀区颐和园路5号", 39.99, 116.31);
		GeoBaiduMapActivity map = Robolectric.buildActivity(GeoBaiduMapActivity.class,
				new Intent().putExtra("tvadd", "北京市海淀区颐和园路5号")).setup().get();
		TestSupport.waitFor(() -> map.baiduMap.getCenter() != null);
		assertEquals(39.99, map.baiduMap.getCenter().latitude, 1e-9);
		assertEquals(116.31, map.baiduMap.getCenter().longitude, 1e-9);
		// A found address centres the map and adds exactly one overlay.
		assertEquals(1, map.baiduMap.getOverlays().size());

		GeoBaiduMapActivity unknown = Robolectric.buildActivity(GeoBaiduMapActivity.class,
				new Intent().putExtra("tvadd", "不存在的地址")).setup().get();
		// An address with no result leaves the map without a centre and without overlays.
		TestSupport.waitFor(() -> "抱歉，未能找到结果".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(unknown.baiduMap.getCenter());
		assertTrue(unknown.baiduMap.getOverlays().isEmpty());

		// the web map of an address stays open
		InternetMapActivity web = Robolectric.buildActivity(InternetMapActivity.class,
				new Intent().putExtra("intadd", "北京")).setup().get();
		assertFalse(web.isFinishing());
		// The loaded URL must carry the address text.
		assertTrue(shadowOf((WebView) web.findViewById(R.id.webview_activity_internet)).getLastLoadedUrl().contains("北京"));
	}

	@Test
	public void shareToFriendsSendsInvitations() throws Exception {
		// Only the sharer is logged in; the friend exists only on the server.
		String[] friend = TestSupport.newUser("friend");
		String[] user = TestSupport.login(TestSupport.newUser("sharer"));
		// The relation is added by the sharer and then checked from the friend's side, so the
		// friend shows in the sharer's list.
		TestSupport.call("_c=UserApi&_a=addUserRelation&token=" + TestSupport.token(user) + "&uid=" + friend[0]);
		TestSupport.call("_c=UserApi&_a=checkUserRelation&type=1&token=" + TestSupport.token(friend) + "&from_uid=" + user[0]);
		String id = publish(user, "分享活动", "姓名,电话,邮箱", "0");
		Friend_shareActivity share = Robolectric.buildActivity(Friend_shareActivity.class,
				new Intent().putExtra("hahahaha", id)).setup().get();
		TestSupport.waitFor(() -> share.friendAdapter != null);
		ListView list = share.friendListView;
		// The row view is built fresh from the adapter; clicking position 0 picks the first
		// friend.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		share.findViewById(R.id.haoyourela).performClick();
		TestSupport.waitFor(() -> {
			try {
				JSONArray msgs = TestSupport.call("_c=Msg&_a=getMsgList&to_uid=" + friend[0]).getJSONArray("list");
				// Only the first message is looked at, and its parameter must begin with the
				// activity id and a colon.
				return msgs.length() > 0 && msgs.getJSONObject(0).getString("templet").equals("invitePlan")
						&& msgs.getJSONObject(0).getString("parameter").startsWith(id + ":");
			} catch (Exception e) {
				// The supplier cannot throw checked exceptions, so API failures are rethrown
				// unchecked.
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	public void signUpFormRefusesEmptyRequiredRows() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("lazy"));
		OrdermessagePhoneActivity form = signUpForm(openDetail(publish(user, "必填测试", "姓名,电话,邮箱", "0")));
		((EditText) form.findViewById(R.id.et_name)).setText("王五");
		((EditText) form.findViewById(R.id.et_phone)).setText("13700000000");
		form.findViewById(R.id.next_activity_ordermessage_phone).performClick();
		// With email empty the form must start nothing and tell the user which rows are required.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("请填写姓名、电话和邮箱", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_email)).setText("w@example.com");
		form.findViewById(R.id.next_activity_ordermessage_phone).performClick();
		assertNotNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void serverRefusalsAreShown() throws Exception {
		String[] owner = TestSupport.login(TestSupport.newUser("host"));
		// allNum "1" lets one order fill the activity, and the owner's own order does so.
		String full = publish(owner, "满员活动", "姓名,电话,邮箱", "1", "0", "2020-01-01 00:00:00", "2099-01-01 00:00:00");
		assertEquals(PayOkActivity.class.getName(), submit(affirm(full)).getComponent().getClassName());
		String[] late = TestSupport.login(TestSupport.newUser("late"));
		AffirmOrderActivity refused = affirm(full);
		// The second user's order is refused, so submit answers null.
		assertNull(submit(refused));
		assertEquals("活动人数已满", ShadowToast.getTextOfLatestToast());
		// the refused order was never made: the next tap orders again instead of paying for it
		assertNull(submit(refused));
		assertEquals("活动人数已满", ShadowToast.getTextOfLatestToast());

		String closed = publish(owner, "已截止活动", "姓名,电话,邮箱", "0", "0", "2020-01-01 00:00:00", "2020-02-01 00:00:00");
		AffirmOrderActivity affirm = affirm(closed);
		assertNull(submit(affirm));
		assertEquals("购票时间已过", ShadowToast.getTextOfLatestToast());
		// After a refusal the pay button must be clickable again so the user can retry.
		assertTrue(affirm.payButton.isClickable());
		// Neither refusal made an order for the late user.
		assertEquals(0, parts(late).length());
	}

	@Test
	public void parsersOnEdgeCases() {
		// A missing key stops parseActivityInfo where it stands; bad JSON gives an empty map.
		HashMap<String, String> info = JsonApiParser.parseActivityInfo(
				"{\"info\":{\"id\":\"7\",\"title\":\"T\",\"desc\":\"D\",\"pic\":\"data/a.jpg\"}}");
		// A relative pic gets the site prefix, while fields after the missing key stay unset.
		assertEquals("http://www.eventhub.example/data/a.jpg", info.get("pic"));
		assertNull(info.get("address"));
		assertTrue(JsonApiParser.parseActivityInfo("not json").isEmpty());
		// No tickets is an empty list; a ticket lacking a key or no sort makes the whole list null.
		String head = "{\"info\":{\"id\":\"7\",\"title\":\"T\",\"sort\":\"姓名,年龄\",\"tick_info\":[";
		assertTrue(JsonApiParser.parseTicketList(head + "]}}").isEmpty());
		List<HashMap<String, String>> tickets = JsonApiParser.parseTicketList(head + "{\"id\":\"3\",\"name\":\"A\","
				+ "\"price\":\"0\",\"ticket_info\":\"\",\"order_sdate\":\"s\",\"order_edate\":\"e\"}]}}");
		// Each ticket carries the activity's id and its sort list copied from the activity.
		assertEquals("7", tickets.get(0).get("activeid"));
		assertEquals("姓名,年龄", tickets.get(0).get("sort"));
		assertNull(JsonApiParser.parseTicketList(head + "{\"id\":\"3\",\"name\":\"A\"}]}}"));
		assertNull(JsonApiParser.parseTicketList("{\"info\":{\"id\":\"7\",\"title\":\"T\",\"tick_info\":[]}}"));
		// parseOrderSummary takes the ticket name as "pname"; a missing nested object gives null.
		String order = "{\"info\":{\"name\":\"N\",\"email\":\"E\",\"phone_num\":\"P\",\"ticket_info\":{\"name\":\"票\"},"
				+ "\"order_num\":\"MA1\",\"price\":\"9\",\"active_info\":{\"title\":\"T\",\"start_date\":\"s\",\"end_date\":\"e\"}}}";
		HashMap<String, String> summary = JsonApiParser.parseOrderSummary(order).get(0);
		// The ticket's name lands under "pname", not "name", which holds the buyer's name.
		assertEquals("票", summary.get("pname"));
		assertEquals("T", summary.get("title"));
		assertNull(JsonApiParser.parseOrderSummary(order.replace(",\"active_info\":{\"title\":\"T\",\"start_date\":\"s\",\"end_date\":\"e\"}", "")));
	}
}
