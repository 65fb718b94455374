/*
 * Tests JsonApiParser.parseActivityCards on one served card and on empty, null, error and
 * malformed answers. Tests HttpUtil.get against the live API with a Chinese search word, sent both
 * raw and percent-encoded. Tests MyApplication's save and load of a list of maps. The HTTP test
 * needs the server at TestSupport.API to be reachable. It first creates an activity through
 * TestSupport.call, so the tag search has exactly one hit.
 */
package com.talberio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.talberio.TestSupport;
import com.talberio.talberio.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The tools the activity lists rest on: the card parser, GET with a Chinese query, lists kept in a file. */
@RunWith(RobolectricTestRunner.class)
public class ListParsingTest {

	@Test
	public void parseActivityCardsMapsServerCardsAndItsEdgeCases() {
		List<ItemInfo> cards = JsonApiParser.parseActivityCards("{\"code\":0,\"info\":[{\"id\":\"7\",\"title\":\"沙龙\","
				+ "\"pic\":\"data/upload/a.jpg\",\"city\":\"北京\",\"address\":\"人民路\",\"all_num\":\"30\",\"is_pay\":\"1\","
				+ "\"start_date\":\"2030-05-01 10:00:00\"}]}");
		ItemInfo card = cards.get(0);
		// The parser puts server keys into ItemInfo fields with other names: title goes to name,
		// id to phone, pic to address, city to date, address to time, all_num to content, is_pay
		// to image and start_date to remark.
		assertEquals("沙龙", card.getName());
		assertEquals("7", card.getPhone());
		// The relative pic path data/upload/a.jpg comes back with the server's base URL in front
		// of it.
		assertEquals("http://www.eventhub.example/data/upload/a.jpg", card.getAddress());
		assertEquals("北京", card.getDate());
		assertEquals("人民路", card.getTime());
		assertEquals("30", card.getContent());
		assertEquals("1", card.getImage());
		assertEquals("2030-05-01 10:00:00", card.getRemark());

		// An empty info array, a null answer and an empty answer all give an empty list. An error
		// code, a card missing a key and text that is not JSON all give null, so callers must tell
		// the two outcomes apart.
		assertEquals("past the end", 0, JsonApiParser.parseActivityCards("{\"code\":0,\"info\":[]}").size());
		assertEquals("no answer", 0, JsonApiParser.parseActivityCards(null).size());
		assertEquals(0, JsonApiParser.parseActivityCards("").size());
		assertNull("an error envelope", JsonApiParser.parseActivityCards("{\"code\":1,\"message\":\"出错\"}"));
		assertNull("a card missing a key", JsonApiParser.parseActivityCards("{\"info\":[{\"id\":\"7\"}]}"));
		assertNull("not JSON", JsonApiParser.parseActivityCards("<html>"));
	}

	@Test
	public void httpUtilReachesServerWithRawOrEncodedChineseQuery() throws Exception {
		// A base-36 nanoTime suffix makes the title unique on the shared server. The value is kept
		// below 2,000,000,000, so it is at most six digits, since 36^6 is about 2.18 billion. The
		// space checks that a raw space reaches the server as well.
		String word = "书法" + Long.toString(System.nanoTime() % 2000000000L, 36) + " 雅集";
		String[] user = TestSupport.newUser("工具");
		TestSupport.call("_c=PlanActive&_a=addActive&token=" + TestSupport.token(user) + "&title=" + word
				+ "&city=苏州&all_num=9&is_private=0");
		String list = TestSupport.API + "_c=PlanActive&_a=planActiveList&pagesize=5&currentpage=1&tags=";

		// HttpUtil.get must encode the raw word itself but leave the already encoded word
		// unchanged, so the server sees the same tag either way.
		assertEquals("raw Chinese and space", 1, JsonApiParser.parseActivityCards(HttpUtil.get(list + word)).size());
		List<ItemInfo> encoded = JsonApiParser.parseActivityCards(HttpUtil.get(list + Uri.encode(word)));
		assertEquals("percent-encoded text is not encoded twice", 1, encoded.size());
		assertEquals(word, encoded.get(0).getName());
		// An unknown _a action gets a status other than 200, and for that get returns null instead
		// of the body.
		assertNull("not 200", HttpUtil.get(TestSupport.API + "_c=PlanActive&_a=nosuch"));
	}

	@Test
	@Config(application = MyApplication.class)
	public void applicationInstanceSavesAndLoadsAList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		list.add(new HashMap<String, String>());
		list.get(0).put("title", "沙龙");
		assertTrue(MyApplication.getInstance().saveObjectList(list, "lists"));
		// assertEquals compares by content, so this passes as long as the loaded list holds an
		// equal map, even if it is a different object.
		assertEquals(list, MyApplication.getInstance().loadObject("lists"));
	}
}
