/*
 * Drives the publish tab of MainActivity as a user would: typing fields, setting times in the
 * date-time dialog, and answering the screens the fragment opens for address, tags, tickets,
 * friends and cover. The fragment's startActivityForResult calls are caught on MainActivity's
 * shadow. opened builds the requested screen from the captured intent, and answer or returnFrom
 * feed a result back through receiveResult. publishAndOpenDetail submits, waits for the
 * InfoActivity launch and takes the new id from it; the tests then read what the server stored
 * with TestSupport.call. Further tests exercise the time and ticket screens, failing networks and
 * form rules directly.
 */
package com.talberio.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talberio.TestSupport;
import com.talberio.find.InfoActivity;
import com.talberio.loadandregister.LoadActivity;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.PickerView;
import com.talberio.talberio.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

/** The publish tab: filling the form as a user does, the screens it opens (tickets, tags, friends), what reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PublishFragmentTest {
	/**
	 * Both are set by openPublishTab and read by every helper below, so each test must open the
	 * tab first.
	 */
	private MainActivity main;
	private View root;

	/** MainActivity with the publish tab chosen, as the user taps it. */
	private void openPublishTab() {
		TestSupport.server();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab switch commits its fragment asynchronously; idling the main looper makes the
		// fragment's view exist before it is looked up.
		main.findViewById(R.id.publish).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The fragment is found through the container it is placed in; root must be fetched again
		// whenever the tab is switched back.
		root = main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main).getView();
	}

	private void click(int id) {
		root.findViewById(id).performClick();
	}

	private void type(int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/** Days from today at hour:minute, as "yyyy-MM-dd HH:mm". */
	static Calendar day(int days, int hour, int minute) {
		// Seconds and milliseconds keep the current clock's values; text() drops them, so only
		// minute precision matters.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return c;
	}

	static String text(Calendar c) {
		// Minute precision, the form the time fields hold and order_edate comes back in;
		// start_date comes back with ":00" added.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
	}

	/** Taps a time field and sets it in DateTimeDialog, as the user does. */
	static void pickTime(View field, Calendar c) {
		field.performClick();
		// The dialog the click just showed is taken as the latest alert dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
		time.setHour(c.get(Calendar.HOUR_OF_DAY));
		time.setMinute(c.get(Calendar.MINUTE));
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		// The positive button writes the chosen value into the field; the looper is idled so the
		// text is there before the check.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The field must show the same yyyy-MM-dd HH:mm form, so the dialog and text() agree on
		// the format.
		assertEquals(text(c), ((TextView) field).getText().toString());
	}

	/** Starts the screen the fragment asked for with startActivityForResult. */
	private <T extends Activity> T opened(Class<T> cls) {
		// peek leaves the launch queued, so answer can still consume it later; checking the class
		// makes a wrong screen fail here.
		Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), asked.getComponent().getClassName());
		// The screen is built with the very intent the fragment sent, so its extras, such as the
		// people count, reach it.
		return Robolectric.buildActivity(cls, asked).setup().get();
	}

	/** Hands the fragment the answer of the screen it started last. */
	private void answer(int resultCode, Intent data) {
		// Discards the matching entry in the plain started-activities queue, so
		// publishAndOpenDetail's wait on peekNextStartedActivity later sees only the InfoActivity
		// launch.
		shadowOf(main).getNextStartedActivity();
		// The result is delivered for the intent of the next for-result launch, which is the one
		// the last click made.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, resultCode, data);
	}

	private void returnFrom(Activity screen) {
		// The screen must have called finish; its own result code and intent are passed on
		// unchanged.
		assertTrue(screen.isFinishing());
		answer(shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Fills every field; address, tags and ticket as their screens answer them. */
	private void fillForm(String title, boolean withTicket) {
		type(R.id.title_publish_fragment, title);
		type(R.id.desc_publish_fragment, title + "的介绍");
		type(R.id.peoplenum_publish_fragment, "20");
		// Start two days ahead at 10:00 and end three days ahead at 18:00, so the start comes
		// before the end.
		type(R.id.startt_time, text(day(2, 10, 0)));
		type(R.id.end_time, text(day(3, 18, 0)));
		click(R.id.addressforpublish_publish_fragment);
		// Answers the address screen without opening it, with extras "ad" and "ct".
		answer(Activity.RESULT_OK, new Intent().putExtra("ad", "中关村大街1号").putExtra("ct", "北京"));
		click(R.id.markforjump_publish_fragment);
		// The tag answer is one comma-terminated string.
		answer(Activity.RESULT_OK, new Intent().putExtra("alllibs", "沙龙,"));
		// Without a ticket the submit stops at the fee-mode rule, which
		// formRulesShowTheirMessageAndSendNothing relies on.
		if (withTicket) {
			chooseTicket("普通票", "0");
		}
	}

	/** Answers the ticket screen with one ticket, as its finish does. */
	private void chooseTicket(String name, String price) {
		HashMap<String, String> ticket = new HashMap<String, String>();
		ticket.put("name", name);
		ticket.put("num", "20");
		ticket.put("price", price);
		ticket.put("is_audit", "0");
		// Sale opens at today's midnight and closes two days ahead at 09:00, before the 10:00
		// start fillForm types that day.
		ticket.put("order_sdate", text(day(0, 0, 0)));
		ticket.put("order_edate", text(day(2, 9, 0)));
		ArrayList<HashMap<String, String>> tickets = new ArrayList<HashMap<String, String>>();
		tickets.add(ticket);
		click(R.id.tname_publish);
		// The list travels as a Serializable extra under "lticket", the key the ticket screen
		// itself answers with.
		answer(Activity.RESULT_OK, new Intent().putExtra("lticket", tickets));
	}

	/** Taps the picture and answers the gallery's pick of this file. */
	private void chooseCover(File picture) {
		click(R.id.imgforphoto_publish_fragment);
		assertEquals(Intent.ACTION_PICK, shadowOf(main).peekNextStartedActivityForResult().intent.getAction());
		// The static path is set before the provider is registered under the "media" authority, so
		// its query for the answered uri yields this file.
		Gallery.path = picture.getPath();
		Robolectric.setupContentProvider(Gallery.class, "media");
		// The id 7 does not matter: Gallery ignores the uri and returns path for any query.
		answer(Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
	}

	private static File jpeg(String dir, String name) throws Exception {
		File picture = new File(Files.createTempDirectory(dir).toFile(), name);
		// A real 8x8 JPEG of black pixels in a fresh temp folder named after dir, so the upload
		// can be compared byte for byte.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		return picture;
	}

	/** Submits and waits for the detail screen of the new activity; answers its id. */
	private String publishAndOpenDetail() {
		click(R.id.btn_publish_fragment);
		// The next started activity only appears once the server accepts; its "listforhttp" extra
		// carries the new activity's id.
		TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		return next.getStringExtra("listforhttp");
	}

	private static JSONObject detail(String id) throws Exception {
		// Reads what the server stored, independent of the app's state.
		return TestSupport.call("_c=PlanActive&_a=detail&active_id=" + id).getJSONObject("info");
	}

	@Test
	public void publishesTheFilledFormAndOpensTheNewActivity() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("发布者"));
		openPublishTab();
		type(R.id.title_publish_fragment, "创业沙龙第一期");
		type(R.id.desc_publish_fragment, "聊聊创业");
		type(R.id.peoplenum_publish_fragment, "30");
		// saleEnd is two hours before the start on the same day, so ticket sale closes before the
		// activity begins.
		Calendar start = day(2, 14, 0), saleEnd = day(2, 12, 0);
		// These times go through the dialog rather than being typed, to cover the picker path.
		pickTime(root.findViewById(R.id.startt_time), start);
		pickTime(root.findViewById(R.id.end_time), day(2, 17, 30));

		click(R.id.addressforpublish_publish_fragment);
		// The address comes from the map screen's geocode field; its OK button finishes with the
		// result that returnFrom passes on.
		PublishGeoMapActivity map = opened(PublishGeoMapActivity.class);
		((TextView) map.findViewById(R.id.geocodekey)).setText("海淀区中关村大街1号");
		map.findViewById(R.id.ok_title_publish_baidumap).performClick();
		returnFrom(map);

		click(R.id.markforjump_publish_fragment);
		AddmarkActivity mark = opened(AddmarkActivity.class);
		GridView presets = (GridView) mark.findViewById(R.id.gridview_activity_add_mark);
		presets.performItemClick(null, 0, 0); // 沙龙
		presets.performItemClick(null, 1, 1); // 创业
		GridView custom = (GridView) mark.findViewById(R.id.gv2_activity_add_mark);
		// Adds three custom tags and checks each newest one except 露营, so the checks end as true,
		// false, true.
		for (String tag : new String[] {"桌游", "露营", "读书"}) {
			((TextView) mark.findViewById(R.id.edittext_activity_add_mark)).setText(tag);
			mark.findViewById(R.id.add_activity_add_mark).performClick();
			if (!tag.equals("露营")) {
				// A newly added tag sits at the last position, so count-1 is the one just added.
				custom.performItemClick(null, custom.getCount() - 1, 0);
			}
		}
		// earlier checks stay when a tag is added; removing a tag moves the later checks up with it
		assertArrayEquals(new Boolean[] {true, false, true}, mark.customAdapter.getChecked());
		mark.customAdapter.removeItem(0);
		assertArrayEquals(new Boolean[] {false, true}, mark.customAdapter.getChecked());
		mark.findViewById(R.id.ok_title_addmark).performClick();
		returnFrom(mark);

		click(R.id.tname_publish);
		TicketchooseActivity tickets = opened(TicketchooseActivity.class);
		// The people count typed in the form arrives as the ticket screen's number.
		assertEquals("30", ((TextView) tickets.findViewById(R.id.peoplenumber_activity_ticketchoose1)).getText().toString());
		tickets.findViewById(R.id.set_ticketchoose1).performClick();
		((TextView) tickets.findViewById(R.id.ticketmoney1)).setText("50");
		((TextView) tickets.findViewById(R.id.ticketmode1)).setText("早鸟票");
		pickTime(tickets.findViewById(R.id.begintime_activity_ticketchoose1), day(0, 8, 0));
		pickTime(tickets.findViewById(R.id.endtime_activity_ticketchoose1), saleEnd);
		tickets.findViewById(R.id.set_finishticket1).performClick();
		returnFrom(tickets);

		String id = publishAndOpenDetail();
		JSONObject info = detail(id);
		assertEquals("创业沙龙第一期", info.getString("title"));
		assertEquals("海淀区中关村大街1号", info.getString("address"));
		assertEquals("30", info.getString("all_num"));
		// The server keeps seconds, so the minute-precision start comes back with ":00".
		assertEquals(text(start) + ":00", info.getString("start_date"));
		JSONObject ticket = info.getJSONArray("tick_info").getJSONObject(0);
		// Only the beginning is checked; the stored name can carry the price after the mode, as
		// "早鸟票 :50" elsewhere shows.
		assertTrue(ticket.getString("name").startsWith("早鸟票"));
		assertEquals("50", ticket.getString("price"));
		assertEquals(text(saleEnd), ticket.getString("order_edate"));
		JSONObject edit = TestSupport.call("_c=PlanActive&_a=editActive&token=" + TestSupport.token(user) + "&active_id=" + id)
				.getJSONArray("info").getJSONObject(0).getJSONArray("active_info").getJSONObject(0);
		// Only the checked presets and the still-checked custom tag remain, in that order, so
		// unchecked and removed tags are not sent.
		assertEquals("[\"沙龙\",\"创业\",\"读书\"]", edit.getJSONArray("tags").toString());
		// A successful publish clears the form.
		assertEquals("", ((TextView) root.findViewById(R.id.title_publish_fragment)).getText().toString());
	}

	/** The gallery: a picture's file path for the content uri the picker answers. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; chooseCover sets it
		 * before registering.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row whose only column is the one holding a picture's file path.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		// nothing else is asked of it
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void publishesWithTheChosenCoverPicture() throws Exception {
		File picture = jpeg("cover.d", "cover.JPG"); // a dot in the folder, the extension in capitals
		// Read before publishing, to compare with the bytes the server serves back.
		byte[] jpeg = Files.readAllBytes(picture.toPath());
		TestSupport.login(TestSupport.newUser("封面"));
		openPublishTab();
		fillForm("有封面的活动", true);
		chooseCover(picture);

		String pic = detail(publishAndOpenDetail()).getString("pic");
		// The assertion message is the path itself, so a failure shows what came back.
		assertTrue(pic, pic.startsWith("data/upload/"));
		// The served bytes must equal the file's, so the picture is uploaded unchanged.
		assertArrayEquals(jpeg, new URL("http://test.example/" + pic).openStream().readAllBytes());

		// the next activity on the same screen starts with no cover and no tags checked
		click(R.id.markforjump_publish_fragment);
		// The tag screen now gets an empty "libs" list, so the previous checks were reset after
		// publishing; it is then dismissed with RESULT_CANCELED and no data.
		assertEquals(new ArrayList<String>(), shadowOf(main).peekNextStartedActivityForResult().intent.getStringArrayListExtra("libs"));
		answer(Activity.RESULT_CANCELED, null);
		fillForm("没有封面的活动", true);
		// No cover was chosen this time, so the previous cover was not carried over.
		assertEquals("", detail(publishAndOpenDetail()).getString("pic"));
	}

	@Test
	public void publishingThatGetsAnEmptyAnswerShowsTheNetworkMessage() throws Exception {
		TestSupport.login(TestSupport.newUser("无回音"));
		openPublishTab();
		fillForm("没有回音的活动", true);
		// a gateway that gives out tokens but answers everything else with 502, so the app reads an empty answer
		HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/", ex -> {
			// The body is drained before replying so the client's upload is fully read.
			ex.getRequestBody().readAllBytes();
			byte[] token = "{\"code\":0,\"message\":\"ok\",\"token\":\"t\"}".getBytes("UTF-8");
			boolean asked = ex.getRequestURI().toString().contains("getToken");
			// A length of -1 means no body, so every non-token request gets status 502 with
			// nothing to parse.
			ex.sendResponseHeaders(asked ? 200 : 502, asked ? token.length : -1);
			if (asked) {
				ex.getResponseBody().write(token);
			}
			ex.close();
		});
		gateway.start();
		String port = System.getProperty("http.proxyPort");
		// Requests follow http.proxyPort, so pointing it at the gateway catches them; the old
		// value is restored in finally.
		System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
		try {
			click(R.id.btn_publish_fragment);
			TestSupport.waitFor(() -> "网络出现问题，请重试".equals(ShadowToast.getTextOfLatestToast()));
			// Retries with a cover to cover the upload path too; the toast history is reset so the
			// wait cannot match the first message.
			chooseCover(jpeg("cover", "cover.jpg"));
			ShadowToast.reset();
			click(R.id.btn_publish_fragment);
			TestSupport.waitFor(() -> "网络出现问题，请重试".equals(ShadowToast.getTextOfLatestToast()));
			// After the failure the button must be clickable again so the user can retry.
			assertTrue(root.findViewById(R.id.btn_publish_fragment).isClickable());
		} finally {
			System.setProperty("http.proxyPort", port);
			gateway.stop(0);
		}
	}

	@Test
	public void aPaidTicketComesBackAsItWasWhenTheTabIsOpenedAgain() throws Exception {
		TestSupport.login(TestSupport.newUser("回来"));
		openPublishTab();
		fillForm("离开又回来的活动", false);
		chooseTicket("早鸟票", "50");
		// A paid ticket shows as its name, " :", then its price.
		assertEquals("早鸟票 :50", ((TextView) root.findViewById(R.id.tname_publish)).getText().toString());
		main.findViewById(R.id.find).performClick();
		main.findViewById(R.id.publish).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Switching to the find tab and back rebuilds the publish view, so root is looked up again
		// and the ticket text must have survived.
		root = main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main).getView();
		assertEquals("早鸟票 :50", ((TextView) root.findViewById(R.id.tname_publish)).getText().toString());
		JSONArray tickets = detail(publishAndOpenDetail()).getJSONArray("tick_info");
		// Exactly one ticket is sent, so coming back to the tab does not duplicate it.
		assertEquals(1, tickets.length());
		assertEquals("早鸟票 :50", tickets.getJSONObject(0).getString("name"));
	}

	@Test
	public void invitedFriendsGetTheActivityInvitation() throws Exception {
		String[] host = TestSupport.newUser("东道主");
		String[] friend = TestSupport.newUser("小王");
		String[] other = TestSupport.newUser("小李");
		for (String[] f : new String[][] {friend, other}) {
			// The host adds each user and that user then confirms the relation with the host's
			// uid, making both the host's friends.
			TestSupport.call("_c=UserApi&_a=addUserRelation&token=" + TestSupport.token(host) + "&uid=" + f[0]);
			TestSupport.call("_c=UserApi&_a=checkUserRelation&token=" + TestSupport.token(f) + "&from_uid=" + host[0] + "&type=1");
		}
		TestSupport.login(host);
		openPublishTab();
		fillForm("周末爬山", true);

		click(R.id.invitefriend_publish);
		InviteFriendActivity invite = opened(InviteFriendActivity.class);
		invite.findViewById(R.id.ok_invite_friend).performClick(); // before the friends have come
		assertEquals("好友列表还没有加载出来", ShadowToast.getTextOfLatestToast());
		assertFalse(invite.isFinishing());
		ListView list = (ListView) invite.findViewById(R.id.listview_invitefriend);
		// Friends load asynchronously; the wait ends when both rows are there.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// The list order is not fixed, so 小王's row is found by uid.
		int row = invite.friends.get(0).getUid().equals(friend[0]) ? 0 : 1;
		list.performItemClick(null, row, row);
		invite.findViewById(R.id.ok_invite_friend).performClick();
		returnFrom(invite);
		// Only the chosen friend's name shows on the form.
		assertEquals("小王", ((TextView) root.findViewById(R.id.friendlist_publish)).getText().toString());

		String id = publishAndOpenDetail();
		// The invitation parameter starts with the new id and title; the friend not chosen gets no
		// invitePlan message.
		assertTrue(inbox(friend).contains("\"parameter\":\"" + id + ":周末爬山:"));
		assertFalse(inbox(other).contains("invitePlan"));
	}

	private static String inbox(String[] user) throws Exception {
		return TestSupport.call("_c=Msg&_a=getMsgList&to_uid=" + user[0]).getJSONArray("list").toString();
	}

	@Test
	public void formRulesShowTheirMessageAndSendNothing() throws Exception {
		// nanoTime makes the title unique, so the final query by it can only match attempts from
		// this test.
		String title = "规则" + System.nanoTime();
		TestSupport.login(TestSupport.newUser("规则"));
		openPublishTab();
		fillForm(title, false);
		type(R.id.title_publish_fragment, "");
		click(R.id.btn_publish_fragment);
		assertEquals("活动主题不能为空", ShadowToast.getTextOfLatestToast());

		type(R.id.title_publish_fragment, title);
		click(R.id.btn_publish_fragment);
		// fillForm without a ticket leaves the fee mode unset, which is the next rule hit.
		assertEquals("请选择收费方式", ShadowToast.getTextOfLatestToast());

		fillForm(title, true);
		// Four days ahead is after the end that fillForm typed three days ahead.
		type(R.id.startt_time, text(day(4, 10, 0)));
		click(R.id.btn_publish_fragment);
		assertEquals("活动开始时间不能大于活动结束时间", ShadowToast.getTextOfLatestToast());

		// Clearing config logs the user out: the reopened tab starts LoadActivity at once, and
		// submitting still shows the login message.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().clear().commit();
		openPublishTab();
		assertEquals(LoadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		fillForm(title, true);
		click(R.id.btn_publish_fragment);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		TestSupport.settle();
		// None of the refused attempts produced an activity on the server.
		assertEquals(0, TestSupport.call("_c=PlanActive&_a=planActiveList&tags=" + title).getJSONArray("info").length());
	}

	@Test
	public void showsTheServersMessageWhenPublishingFails() throws Exception {
		TestSupport.login(new String[] {"987654321", "13900000000", "pw", "已注销"}); // a login the server no longer knows
		openPublishTab();
		fillForm("发不出去的活动", true);
		click(R.id.btn_publish_fragment);
		// Waits on the prefix, then checks the whole text, since the server's reason follows 发布失败.
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发布失败"));
		assertEquals("发布失败token无效，请重新登录", ShadowToast.getTextOfLatestToast());
		// The button must be usable again after the failure.
		assertTrue(root.findViewById(R.id.btn_publish_fragment).isClickable());
	}

	/** Drags a picker by whole rows, down for earlier values, and lets go. */
	private static void spin(Activity screen, int id, int rows) {
		PickerView picker = (PickerView) screen.findViewById(id);
		// A row is a fifth of the picker height, e.g. 28 px for a height of 140, and the touch
		// starts at the vertical middle.
		float row = picker.getHeight() * 0.2f, y = picker.getHeight() / 2f;
		picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
		for (int i = 0; i <= Math.abs(rows); i++) {
			// The first |rows| moves go one row each in the sign's direction, then one more 1 px
			// move; for -15 that is fifteen upward rows, then 1 px down.
			y += i < Math.abs(rows) ? Math.signum(rows) * row : 1;
			picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
		}
		picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
	}

	@Test
	public void timeScreenAnswersOnlyDaysThatTheMonthHas() throws Exception {
		PickerView empty = new PickerView(RuntimeEnvironment.getApplication()); // drawn before it has data
		empty.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(140, View.MeasureSpec.EXACTLY));
		empty.layout(0, 0, 100, 140);
		// An empty picker is measured, laid out and drawn first, so drawing before any data is set
		// must not throw.
		empty.draw(new Canvas(Bitmap.createBitmap(100, 140, Bitmap.Config.ARGB_8888)));

		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<Timemakerforpublish> controller = Robolectric.buildActivity(Timemakerforpublish.class).setup();
		List<Thread> timers = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		// Only threads named "Timer-" that appeared during setup are counted.
		timers.removeIf(t -> !t.getName().startsWith("Timer-"));
		assertEquals(5, timers.size()); // one for each picker
		Timemakerforpublish screen = controller.get();
		spin(screen, R.id.month_pv_publish, 1); // 7 -> 6
		spin(screen, R.id.day_pv_publish, -15); // 16 -> 31
		// Picker changes reach month and day asynchronously.
		TestSupport.waitFor(() -> screen.month == 6 && screen.day == 31);
		screen.findViewById(R.id.commit_publish).performClick();
		// June has 30 days, so 31 is refused with a toast and the screen stays open.
		assertEquals("2015年6月没有31日", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		spin(screen, R.id.day_pv_publish, 1);
		TestSupport.waitFor(() -> screen.day == 30);
		screen.findViewById(R.id.commit_publish).performClick();
		assertTrue(screen.isFinishing());
		// Date and time come back in separate extras; the time pickers were not spun, so their
		// starting values are answered.
		assertEquals("2015-06-30", shadowOf(screen).getResultIntent().getStringExtra("tdata"));
		assertEquals("12:30", shadowOf(screen).getResultIntent().getStringExtra("ttime"));

		controller.pause().stop().destroy(); // the pickers' threads end with the screen
		for (Thread timer : timers) {
			// Each thread gets up to two seconds to end after destroy.
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}

	@Test
	public void ticketScreenAnswersItsTicketMapOnceNameAndSaleTimesAreRight() {
		TicketchooseActivity screen = Robolectric.buildActivity(TicketchooseActivity.class,
				new Intent().putExtra("peoplenum", "50").putExtra("startt", "2030-05-01").putExtra("endt", "2030-05-02"))
				.setup().get();
		screen.findViewById(R.id.set_ticketchoose1).performClick();
		// The set button reveals the ticket's detail block.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ticketinfo1).getVisibility());
		((TextView) screen.findViewById(R.id.ticketmode1)).setText("早鸟票");
		((TextView) screen.findViewById(R.id.ticketmoney1)).setText("5");
		// A price of 5 keeps the typed mode, while a price of 0 replaces it with 免费.
		assertEquals("早鸟票", ((TextView) screen.findViewById(R.id.ticketmode1)).getText().toString());
		((TextView) screen.findViewById(R.id.ticketmoney1)).setText("0");
		assertEquals("免费", ((TextView) screen.findViewById(R.id.ticketmode1)).getText().toString());
		((TextView) screen.findViewById(R.id.ticket_info1)).setText("凭票入场");
		screen.findViewById(R.id.ticketchoose_switch1).performClick(); // 需要审核
		WiperSwitch option = (WiperSwitch) screen.findViewById(R.id.switch1);
		// The flag is cleared first, so only setChecked can mark the switch for redraw.
		shadowOf(option).clearWasInvalidated();
		option.setChecked(true);
		assertTrue(shadowOf(option).wasInvalidated());

		screen.findViewById(R.id.set_finishticket1).performClick(); // the presets are dates without a time
		assertEquals("请填写报名时间", ShadowToast.getTextOfLatestToast());
		Calendar from = day(1, 10, 0), to = day(3, 9, 0);
		pickTime(screen.findViewById(R.id.begintime_activity_ticketchoose1), from);
		pickTime(screen.findViewById(R.id.endtime_activity_ticketchoose1), day(0, 9, 0));
		screen.findViewById(R.id.set_finishticket1).performClick();
		// An end before the start is refused and the screen stays open.
		assertEquals("报名截止时间不能早于报名开始时间", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		pickTime(screen.findViewById(R.id.endtime_activity_ticketchoose1), to);
		screen.findViewById(R.id.set_finishticket1).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		@SuppressWarnings("unchecked")
		List<HashMap<String, String>> tickets = (List<HashMap<String, String>>) shadowOf(screen).getResultIntent()
				.getSerializableExtra("lticket");
		assertEquals(1, tickets.size());
		HashMap<String, String> ticket = tickets.get(0);
		assertEquals("免费", ticket.get("name"));
		assertEquals("0", ticket.get("price"));
		assertEquals("50", ticket.get("num"));
		assertEquals("凭票入场", ticket.get("ticket_info"));
		assertEquals("1", ticket.get("is_audit"));
		assertEquals(text(from), ticket.get("order_sdate"));
		assertEquals(text(to), ticket.get("order_edate"));
	}
}
