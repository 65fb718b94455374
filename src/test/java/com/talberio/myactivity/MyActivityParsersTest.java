/*
 * Feeds JsonApiParser hand-written JSON answers and checks how each parser treats bad or sparse
 * entries. Registrations and orders keep the entries before the first bad one, and activity items
 * give null on any bad entry. Order details fold an activity and its tickets into one map. q swaps
 * single quotes for double quotes so the JSON can be written inside Java strings.
 */
package com.talberio.myactivity;

import static com.talberio.tools.JsonApiParser.parseActivityItems;
import static com.talberio.tools.JsonApiParser.parseOrderDetails;
import static com.talberio.tools.JsonApiParser.parseOrders;
import static com.talberio.tools.JsonApiParser.parseRegistrations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talberio.tools.LongRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** The parsers behind the "my activities" screens, on the answers' edge cases. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityParsersTest {

	private static String q(String json) {
		return json.replace('\'', '"');
	}

	/**
	 * All six sort fields; the noSorts entry below has an empty sort_info_arr and is the bad entry
	 * in the registrations test.
	 */
	private static final String SORTS = "'sort_info_arr':{'公司':'甲','部门':'乙','学历':'本科','性别':'男','月收入':'1','年龄':'30'}";

	@Test
	public void registrationsKeepEntriesBeforeABadOneAndSplitTicketFromEntryAudit() {
		String good = "{'id':'7','active_id':'3','name':'王五','email':'e','phone_num':'p','ctime':'c','is_audit':'2',"
				+ "'ticket_info':{'name':'票','is_pay':'1','is_audit':'1'}," + SORTS + "}";
		String noSorts = "{'id':'8','active_id':'3','name':'x','email':'e','phone_num':'p','ctime':'c','is_audit':'0',"
				+ "'ticket_info':{'name':'票','is_pay':'0','is_audit':'0'},'sort_info_arr':{}}";
		// good, then noSorts, then good again: only one entry survives, so parsing stops at the
		// first bad entry rather than skipping it.
		List<Registration> list = parseRegistrations(q("{'code':0,'info':[" + good + "," + noSorts + "," + good + "]}"));
		assertEquals(1, list.size());
		Registration r = list.get(0);
		assertEquals("2", r.getStatus()); // the sign-up's own audit state
		assertEquals("1", r.getAudit()); // the ticket needs audit
		assertEquals("1", r.getPayType());
		// An error answer with code 1 and no info yields an empty list, not null.
		assertEquals(0, parseRegistrations(q("{'code':1,'message':'只有活动发起人可以操作'}")).size());
	}

	@Test
	public void ordersKeepEntriesBeforeABadOneAndNeverNull() {
		String order = "{'id':'5','active_id':'9','is_del':'0','is_pay':'0','is_audit':'2','order_num':'N1',"
				+ "'ticket_info':{'is_pay':'1','is_audit':'1'},'active_info':{'id':'9','title':'T','pic':'data/a.jpg',"
				+ "'city':'北京','address':'a','start_date':'2036-06-01 10:00:00','end_date':'e','all_num':'10',"
				+ "'enroll_num':'1','join_limit':'','desc':'d'}}";
		// The second order holds only an id and ends the list, leaving one entry.
		List<LongRecord> list = parseOrders(q("{'info':[" + order + ",{'id':'6'}]}"));
		assertEquals(1, list.size());
		LongRecord r = list.get(0);
		// getListForHttp answers the activity id 9, not the order id 5.
		assertEquals("9", r.getListForHttp());
		assertEquals("1", r.getAudit1()); // ticket
		assertEquals("2", r.getAudit2()); // order
		// The relative pic path is joined onto the parser's base address.
		assertEquals("http://www.eventhub.example/data/a.jpg", r.getImageUrl());
		// An empty answer still gives an empty list, never null.
		assertEquals(0, parseOrders("").size());
	}

	@Test
	public void activityItemsAreNullOnAnyBadEntry() {
		String item = "{'id':'4','title':'T','pic':'p.png','city':'c','address':'a','start_date':'s','end_date':'e',"
				+ "'all_num':'3','is_pay':'1'}";
		assertEquals("http://www.eventhub.example/p.png", parseActivityItems(q("{'info':[" + item + "]}")).get(0).getImageUrl());
		assertEquals(0, parseActivityItems(q("{'info':[]}")).size());
		// Unlike the list parsers above, one bad entry among good ones makes the whole result
		// null, while an empty info array gives an empty list.
		assertNull(parseActivityItems(q("{'info':[" + item + ",{'id':'5'}]}")));
	}

	@Test
	public void orderDetailsEdgeCases() {
		String active = "{'title':'T','desc':'d','pic':null,'address':'a','start_date':'s','end_date':'e','all_num':'5',"
				+ "'uid':'1','uname':'n','refer_url':'','sort':['公司','学历'],'tags':[],'is_private':'0','join_limit':''}";
		String ticket = "{'id':'%s','name':'%s','num':'1','price':'0','ticket_info':'','is_audit':'0','order_sdate':'s','order_edate':'e'}";
		String tickets = "[" + String.format(ticket, "1", "早鸟") + "," + String.format(ticket, "2", "普通") + "]";
		HashMap<String, String> map = parseOrderDetails(q("{'info':[{'active_info':[" + active + "],'ticket_info':" + tickets + "}]}")).get(0);
		// A JSON null pic comes back as the text null, not as a Java null.
		assertEquals("null", map.get("pic"));
		// The sort array is joined with a comma after every entry, the last included.
		assertEquals("公司,学历,", map.get("sort"));
		assertEquals("", map.get("tags"));
		assertEquals("2", map.get("pid")); // the last ticket wins
		assertEquals("普通", map.get("name"));
		// No tickets leaves pid unset, and an empty active_info makes the whole result null.
		assertNull(parseOrderDetails(q("{'info':[{'active_info':[" + active + "],'ticket_info':[]}]}")).get(0).get("pid"));
		assertNull(parseOrderDetails(q("{'info':[{'active_info':[],'ticket_info':[]}]}")));
	}
}
