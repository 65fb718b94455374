/*
 * Builds server state for the tests through the app's HTTP API via call. publish creates an
 * activity with one ticket whose audit flag and price are chosen. join fetches that activity's
 * first ticket id through detail and signs a user up for it. befriend sends a friend request and
 * then confirms it, while list and detail read results back. A user is a String array: index 0 is
 * the uid and index 1 the phone number, as join and befriend use them.
 */
package com.talberio.myactivity;

import static com.talberio.TestSupport.call;
import static com.talberio.TestSupport.token;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/** Server-side setup shared by this package's tests: activities, sign-ups, friends, favourites. */
final class Fixtures {
	private Fixtures() {
	}

	/**
	 * URL-encodes a form value as UTF-8 so Chinese titles, cities and tags survive the query
	 * string; every free-text field below goes through it.
	 */
	static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Publishes an activity with one ticket (audit "1" = sign-ups need the organiser's check); answers its id. */
	static String publish(String[] owner, String title, String audit) throws Exception {
		return publish(owner, title, audit, "0");
	}

	static String publish(String[] owner, String title, String audit, String price) throws Exception {
		// The ticket list travels as one JSON string in ticketArr; its sale window runs from the
		// past to the far future so sign-ups are open whenever the tests run, and num 10 matches
		// all_num.
		String ticket = "{\"ticketinfo\":[{\"name\":\"普通票\",\"num\":\"10\",\"price\":\"" + price + "\",\"ticket_info\":\"\","
				+ "\"is_audit\":\"" + audit + "\",\"order_sdate\":\"2020-01-01 00:00\",\"order_edate\":\"2037-01-01 00:00\","
				+ "\"order_date_type\":\"1\"}]}";
		return call("_c=PlanActive&_a=addActive&token=" + token(owner) + "&title=" + enc(title) + "&desc=" + enc("简介")
				+ "&city=" + enc("北京") + "&address=" + enc("海淀区") + "&all_num=10&start_date=" + enc("2036-06-01 10:00:00")
				+ "&end_date=" + enc("2037-06-01 10:00:00") + "&tags=" + enc("户外") + "&join_limit=&sort=&is_private=0"
				+ "&ticketArr=" + enc(ticket)).getJSONObject("info").getString("id");
	}

	/** Signs user up for the activity's first ticket under the given name. */
	static void join(String[] user, String activeId, String name) throws Exception {
		String ticketId = call("_c=PlanActive&_a=detail&active_id=" + activeId).getJSONObject("info")
				.getJSONArray("tick_info").getJSONObject(0).getString("id");
		// System.nanoTime gives each sign-up a fresh order_num, so a user joining twice in one
		// test sends two different order numbers.
		call("_c=PlanActive&_a=joinActive&token=" + token(user) + "&active_id=" + activeId + "&ticket_id=" + ticketId
				+ "&order_num=" + System.nanoTime() + "&name=" + enc(name) + "&email=a@b.c&phone_num=" + user[1]);
	}

	static void befriend(String[] a, String[] b) throws Exception {
		call("_c=UserApi&_a=addUserRelation&token=" + token(a) + "&uid=" + b[0]);
		// b confirms a's request with type 1, naming a as from_uid, so this call must follow the
		// add.
		call("_c=UserApi&_a=checkUserRelation&token=" + token(b) + "&from_uid=" + a[0] + "&type=1");
	}

	/** The "info" list a UserApi action answers for the user (unchecked, for waitFor conditions). */
	static JSONArray list(String action, String[] user, String more) {
		try {
			return call("_c=UserApi&_a=" + action + "&token=" + token(user) + more).getJSONArray("info");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject detail(String activeId) throws Exception {
		return call("_c=PlanActive&_a=detail&active_id=" + activeId).getJSONObject("info");
	}
}
