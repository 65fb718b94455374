/*
 * Tests friend search against a live server. Add_haoyou must find a user from a phone number typed
 * with country code and separators. TongXunLuHaoYou matches the phone's contacts, served by
 * RowsProvider, against registered users and marks those who are already friends. RowsProvider's
 * static columns and rows must be set before it is created, since every query reads them.
 */
package com.talberio.mycenter;

import static org.junit.Assert.assertEquals;

import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talberio.TestSupport;
import com.talberio.talberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 加好友：按手机号搜索用户，通讯录联系人与服务器上的用户匹配 */
@RunWith(RobolectricTestRunner.class)
public class FriendSearchTest {

	/** 139xxxxxxxx as a person types it: +86 139-xxxx-xxxx */
	private static String typed(String phone) {
		// Splits the 11 digits 3, 4 and 4 after the +86 prefix; both tests expect the app to match
		// the number despite this formatting.
		return "+86 " + phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
	}

	@Test
	public void searchByPhoneShowsUser() throws Exception {
		TestSupport.login(TestSupport.newUser("搜索者"));
		String[] wanted = TestSupport.newUser("被搜索的人");
		Add_haoyou add = Robolectric.buildActivity(Add_haoyou.class).setup().get();
		((EditText) add.findViewById(R.id.search_person)).setText(typed(wanted[1]));
		add.findViewById(R.id.sure_btn).performClick();
		ListView list = (ListView) add.findViewById(R.id.add_friend_list);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		TextView nick = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txl_item_nick);
		assertEquals("被搜索的人", nick.getText().toString());
	}

	@Test
	public void contactsMatchedAgainstServer() throws Exception {
		String[] me = TestSupport.login(TestSupport.newUser("通讯录主人"));
		String[] stranger = TestSupport.newUser("陌生用户");
		String[] friend = TestSupport.newUser("老朋友");
		// me asks and friend confirms, so the second contact's number belongs to a friend and the
		// first contact's to a user who is not one.
		TestSupport.call("_c=UserApi&_a=addUserRelation&token=" + TestSupport.token(me) + "&uid=" + friend[0]);
		TestSupport.call("_c=UserApi&_a=checkUserRelation&token=" + TestSupport.token(friend) + "&from_uid=" + me[0] + "&type=1");
		RowsProvider.columns = new String[] {Phone.DISPLAY_NAME, Phone.NUMBER};
		// The third contact's number belongs to no user made here, so only two rows are expected.
		RowsProvider.rows = new Object[][] {{"张三", typed(stranger[1])}, {"李四", friend[1]}, {"王五", "10000000001"}};
		// Registered under the contacts authority, so the app's contacts query reaches
		// RowsProvider.
		Robolectric.buildContentProvider(RowsProvider.class).create("com.android.contacts");

		TongXunLuHaoYou contacts = Robolectric.buildActivity(TongXunLuHaoYou.class).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.tongxunlu_list);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		ListAdapter rows = list.getAdapter();
		assertEquals(2, rows.getCount());
		// 联系人名字，已是好友的标为 "1"
		assertEquals("张三 0", row(rows, 0));
		assertEquals("李四 1", row(rows, 1));
		// 好友那一行（按钮置灰）复用给非好友时，按钮恢复为可添加
		View reused = rows.getView(0, rows.getView(1, null, list), list);
		Button add = (Button) reused.findViewById(R.id.txl_item_btn);
		assertEquals("添加", add.getText().toString());

		// 搜索框按名字的拼音过滤
		((EditText) contacts.findViewById(R.id.tongxunlu_search)).setText("lisi");
		// Typing lisi filters the same adapter at once, leaving the one contact whose name matches
		// in pinyin.
		assertEquals(1, rows.getCount());
		assertEquals("李四 1", row(rows, 0));
	}

	private static String row(ListAdapter rows, int i) {
		FriendInfo f = (FriendInfo) rows.getItem(i);
		return f.getPhoneName() + " " + f.getRelation();
	}
}
