/*
 * Tests MainActivity's find tab against a server whose data all tests share. Activities are
 * published with uniq() suffixes in their titles, and shownAll waits until FragmentAll shows the
 * expected newest one at the top, so activities from other tests don't disturb the checks. The
 * tests cover category pages, footer paging, pull to refresh, item and banner clicks, search,
 * picking a city through CityListActivity's result, network failure and the filter popup.
 */
package com.talberio.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.talberio.TestSupport;
import com.talberio.citylist.CityItem;
import com.talberio.talberio.ItemInfo;
import com.talberio.talberio.MainActivity;
import com.talberio.talberio.R;
import com.talberio.talberio.Xlist.XListView;
import com.talberio.talberio.Xlist.XListViewTest;
import com.talberio.tools.HttpUploader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

/** The find tab's lists: categories, paging, search, city, item and slide clicks. */
@RunWith(RobolectricTestRunner.class)
public class FindListTest {

	@Before
	public void touchMode() {
		// On a phone the lists are worked by finger: touch mode, no selected row for the list to scroll to
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	static String uniq() {
		// At most six base-36 chars, since 36^6 exceeds 2,000,000,000; for example 36 gives "10".
		return Long.toString(System.nanoTime() % 2000000000L, 36);
	}

	static Map<String, String> form(String[] user, String title, String city, String tags) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("token", TestSupport.token(user));
		p.put("title", title);
		p.put("city", city);
		p.put("tags", tags);
		// Every activity gets its own link, so the banner test can tell its link from others'.
		p.put("refer_url", "http://site.example/" + uniq());
		return p;
	}

	/** Publishes a public activity through the server API; answers its id. */
	static String publish(String[] user, String title, String city, String tags) throws Exception {
		StringBuilder q = new StringBuilder("_c=PlanActive&_a=addActive");
		for (Map.Entry<String, String> e : form(user, title, city, tags).entrySet()) {
			q.append('&').append(e.getKey()).append('=').append(e.getValue());
		}
		return TestSupport.call(q.toString()).getJSONObject("info").getString("id");
	}

	static String[] user() throws Exception {
		return TestSupport.newUser("发现" + uniq());
	}

	static FindFragment find(MainActivity main) {
		// FindFragment is the fragment placed in the linearlayout_main container.
		return (FindFragment) main.getSupportFragmentManager().findFragmentById(R.id.linearlayout_main);
	}

	static String title(PlanListAdapter adapter, int i) {
		// Answers null until the row has loaded, so wait conditions can compare without index
		// errors.
		return adapter.getCount() > i ? ((ItemInfo) adapter.getItem(i)).getName() : null;
	}

	static FragmentAll shownAll(MainActivity main, String firstTitle) {
		// Page 0 is FragmentAll; the newest activity comes first, so waiting for its title at
		// index 0 means this test's data has loaded.
		FragmentAll all = (FragmentAll) find(main).pageAdapter.getItem(0);
		TestSupport.waitFor(() -> all.adapter != null && firstTitle.equals(title(all.adapter, 0)));
		return all;
	}

	@Test
	public void findTabListsPublicActivitiesAndCategoryTabOnlyItsTag() throws Exception {
		String[] user = user();
		String u = uniq();
		publish(user, "品茶会" + u, "北京", "沙龙");
		publish(user, "编程课" + u, "北京", "课程");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		FragmentAll all = shownAll(main, "编程课" + u);
		assertEquals("品茶会" + u, title(all.adapter, 1));
		// List child 0 is not a data row: adapter item 0 is shown as child 1.
		View row = all.listView.getChildAt(1);
		assertEquals("编程课" + u, ((TextView) row.findViewById(R.id.textview_listview_fragment)).getText().toString());
		assertEquals("北京", ((TextView) row.findViewById(R.id.tvcity)).getText().toString());
		// An activity published without tickets is listed as free.
		assertEquals("免费", ((TextView) row.findViewById(R.id.find_price)).getText().toString());

		main.findViewById(R.id.salon).performClick();
		// The salon button turns the pager to page 1, the salon category.
		assertEquals(1, find(main).pager.getCurrentItem());
		FragmentSalon salon = (FragmentSalon) find(main).pageAdapter.getItem(1);
		TestSupport.waitFor(() -> salon.adapter != null && ("品茶会" + u).equals(title(salon.adapter, 0)));
		// The salon page must hold only its tag, so the course activity never shows there.
		for (ItemInfo item : salon.adapter.getList()) {
			assertFalse(item.getName().equals("编程课" + u));
		}

		// the tab's view built again on the same fragment keeps its nine pages
		FindFragment find = find(main);
		// Detaching and attaching rebuilds the tab's view on the same fragment, which must not add
		// pages to the pager.
		main.getSupportFragmentManager().beginTransaction().detach(find).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		main.getSupportFragmentManager().beginTransaction().attach(find).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		assertEquals(9, find.pager.getAdapter().getCount());
	}

	@Test
	public void footerLoadsNextPageAndPullRefreshesFirstPage() throws Exception {
		String[] user = user();
		String u = uniq();
		// Eleven activities are one more than the first page of ten holds.
		for (int i = 0; i < 11; i++) {
			publish(user, "分页" + u + "_" + i, "上海", "交流");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentAll all = shownAll(main, "分页" + u + "_10");
		assertEquals(10, all.adapter.getCount());

		XListView list = all.listView;
		// The last list position is the footer; clicking it loads the next page, so the oldest
		// activity lands at index 10.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		list.performItemClick(footer, list.getCount() - 1, 0);
		TestSupport.waitFor(() -> all.adapter.getCount() > 10);
		assertEquals("分页" + u + "_0", title(all.adapter, 10));

		publish(user, "新发布" + u, "上海", "交流");
		// A pull of 300 reloads the first page, which replaces the list: the count drops back to
		// 10 with the new activity on top.
		XListViewTest.pull(list, 300);
		TestSupport.waitFor(() -> ("新发布" + u).equals(title(all.adapter, 0)));
		assertEquals(10, all.adapter.getCount());
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void itemClickOpensInfoWithActivityId() throws Exception {
		String u = uniq();
		String id = publish(user(), "讲座" + u, "广州", "讲座");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentAll all = shownAll(main, "讲座" + u);

		// Position 1 is the first item, because of the row before it.
		all.listView.performItemClick(all.listView.getChildAt(1), 1, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra("listforhttp"));
	}

	@Test
	public void searchFindsActivityByAWordOfItsTitle() throws Exception {
		String u = uniq();
		publish(user(), "周末夜跑" + u + "团", "成都", "其它");
		SeekActivity seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
		((EditText) seek.findViewById(R.id.edittext_activity_seek_find_fragment)).setText(" 夜跑" + u + " ");
		seek.findViewById(R.id.button_activity_seek_find_fragment).performClick();
		TestSupport.waitFor(() -> seek.adapter.getCount() > 0);
		assertEquals(1, seek.adapter.getCount());
		assertEquals("周末夜跑" + u + "团", title(seek.adapter, 0));

		// a search that finds nothing leaves none of the last search's rows
		((EditText) seek.findViewById(R.id.edittext_activity_seek_find_fragment)).setText("无此活动" + u);
		seek.findViewById(R.id.button_activity_seek_find_fragment).performClick();
		// An empty result must clear the adapter, not keep the old rows.
		TestSupport.waitFor(() -> seek.adapter.getCount() == 0);
	}

	/** Clicks the city list's row at position; answers the result CityListActivity gives back. */
	static Intent pick(CityListActivity cities, int position) {
		ListView list = (ListView) cities.findViewById(R.id.listview);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// Picking a row finishes the city list with RESULT_OK and the city in "ccity".
		assertTrue(cities.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
		return shadowOf(cities).getResultIntent();
	}

	@Test
	public void pickedCityFiltersTheFindList() throws Exception {
		String[] user = user();
		String u = uniq();
		publish(user, "雪山行" + u, "拉萨", "其它");
		publish(user, "胡同游" + u, "北京", "其它");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shownAll(main, "胡同游" + u);

		main.findViewById(R.id.address).performClick();
		// The same request intent is used both to build the city list and to hand its result back.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, request).setup().get();
		int lasa = 0;
		// Finds the row of the wanted city by name; an absent name would run past the list and
		// throw.
		while (!((CityItem) cities.allCities.get(lasa)).getName().equals("拉萨")) {
			lasa++;
		}
		Intent result = pick(cities, lasa);
		assertEquals("拉萨", result.getStringExtra("ccity"));

		// Delivers the result as the system would; the city label updates and the list reloads
		// filtered.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
		assertEquals("拉萨", ((TextView) main.findViewById(R.id.add)).getText().toString());
		FragmentAll all = shownAll(main, "雪山行" + u);
		for (ItemInfo item : all.adapter.getList()) {
			// Every listed item's getDate() value equals the picked city.
			assertEquals("拉萨", item.getDate());
		}
	}

	@Test
	public void slideClickOpensItsLinkInWebView() throws Exception {
		String[] user = user();
		// A short file stands in as the cover that postFormWithCover uploads with the form.
		File png = File.createTempFile("cover", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0});
		}
		Map<String, String> p = form(user, "轮播" + uniq(), "杭州", "会议");
		String link = p.get("refer_url");
		String id = new JSONObject(HttpUploader.postFormWithCover(TestSupport.API + "_c=PlanActive&_a=addActive", p, png, "png"))
				.getJSONObject("info").getString("id");
		// Built the way the banner tags its pages, so the view with this tag below is this
		// activity's slide.
		String image = "http://www.tripnote.example/"
				+ TestSupport.call("_c=PlanActive&_a=detail&active_id=" + id).getJSONObject("info").getString("pic");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SlideShowView slide = (SlideShowView) main.findViewById(R.id.slideshowView);
		// The banner fills its pages and links after its own request, so both must exist before
		// the click.
		TestSupport.waitFor(() -> slide.viewPager != null && slide.linkUrls != null && slide.viewPager.getChildCount() > 0);

		View mine = slide.viewPager.findViewWithTag(image);
		mine.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(link, next.getStringExtra("htm"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
		assertEquals(link, shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl());

		// the banner's auto-scroll stops with its page
		main.getSupportFragmentManager().beginTransaction().remove(find(main)).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		assertTrue(slide.scheduler.isShutdown());
	}

	@Test
	public void cityWithoutActivitiesOffersAllAndSearchPicksFromResults() throws Exception {
		String u = uniq();
		publish(user(), "读书会" + u, "南京", "其它");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shownAll(main, "读书会" + u);
		main.findViewById(R.id.address).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// a row tapped while the search still runs is the row on screen
		CityListActivity early = Robolectric.buildActivity(CityListActivity.class, request).setup().get();
		((EditText) early.findViewById(R.id.input_search_query)).setText("zibo");
		// The real sleep does not run the main looper, so the search result is not applied yet and
		// row 1 is still a row of the full list.
		Thread.sleep(500);
		assertEquals(((CityItem) early.allCities.get(1)).getName(), pick(early, 1).getStringExtra("ccity"));

		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, request).setup().get();
		((EditText) cities.findViewById(R.id.input_search_query)).setText("zibo");
		// The typed search narrows the list to one row.
		TestSupport.waitFor(() -> ((ListView) cities.findViewById(R.id.listview)).getAdapter().getCount() == 1);
		Intent result = pick(cities, 0);
		assertEquals("淄博", result.getStringExtra("ccity"));

		shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
		// The picked city has no activities, so the app asks whether to show all of them.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前城市没有更多活动，是否显示全部数据", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shownAll(main, "读书会" + u);
		// Accepting the dialog shows every city's activities, and the label reads 全部.
		assertEquals("全部", ((TextView) main.findViewById(R.id.add)).getText().toString());
	}

	@Test
	public void networkFailureIsToldAndTheListCanBeRefreshedAfterIt() throws Exception {
		String u = uniq();
		publish(user(), "故障" + u, "武汉", "其它");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentAll all = shownAll(main, "故障" + u);
		// Goes offline by hand, as TestSupport.offline does; the finally block restores the port
		// so later requests reach the server.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket dead = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
		}
		try {
			XListViewTest.pull(all.listView, 300);
			TestSupport.waitFor(() -> "网络环境异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// After the network returns, a pull on the same list must load again and show the newest
		// activity.
		publish(user(), "恢复" + u, "武汉", "其它");
		XListViewTest.pull(all.listView, 300);
		shownAll(main, "恢复" + u);
	}

	@Test
	public void filterPopupTurnsToTheLastTappedTypeAndCancelAppliesNothing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FindFragment find = find(main);
		main.findViewById(R.id.faxian).performClick();
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		GridView types = (GridView) popup.getContentView().findViewById(R.id.gridviewtype_recommend_findfragment);
		// Ten filter types; taps on 3 and then 5 followed by confirm turn the pager to 5, so only
		// the last tap counts.
		assertEquals(10, types.getAdapter().getCount());
		types.performItemClick(null, 3, 0);
		types.performItemClick(null, 5, 0);
		popup.getContentView().findViewById(R.id.confirm_recommend_findfragment).performClick();
		assertFalse(popup.isShowing());
		assertEquals(5, find.pager.getCurrentItem());

		// left with back, the popup lists each option once on the next opening too
		main.findViewById(R.id.faxian).performClick();
		// Dismissing stands for leaving with back; reopening must not list the options twice.
		shadowOf(main.getApplication()).getLatestPopupWindow().dismiss();
		main.findViewById(R.id.faxian).performClick();
		popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		types = (GridView) popup.getContentView().findViewById(R.id.gridviewtype_recommend_findfragment);
		assertEquals("each option once again", 10, types.getAdapter().getCount());
		types.performItemClick(null, 1, 0);
		// Cancel applies nothing, so the pager stays on page 5.
		popup.getContentView().findViewById(R.id.cancle_recommend_findfragment).performClick();
		assertEquals(5, find.pager.getCurrentItem());
	}
}
