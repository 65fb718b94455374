/*
 * Tests the edit form for a published activity. Fixtures.publish creates one on the server as a
 * logged-in user, and edit opens ChangeInfoOrganizationActivity with its id under "dev_id" and
 * waits until the server's data fills the form. A submission is checked through Fixtures.detail on
 * the server, refused input through toasts and an unchanged server title, and the cover picker
 * through the path showPickedImage stores.
 */
package com.talberio.myactivity;

import static com.talberio.TestSupport.login;
import static com.talberio.TestSupport.newUser;
import static com.talberio.TestSupport.settle;
import static com.talberio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import com.talberio.talberio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeInfoOrganizationActivityTest {

	/** Opens the edit form the way InfoIorganizationFragment does and waits for editActive's data. */
	private static ChangeInfoOrganizationActivity edit(String activeId) {
		Intent intent = new Intent().putExtra("dev_id", activeId);
		ChangeInfoOrganizationActivity activity = Robolectric.buildActivity(ChangeInfoOrganizationActivity.class, intent).setup().get();
		// Waits for both the title and the ticket list; the title check means callers must publish
		// with the title "茶话会".
		waitFor(() -> activity.titleEdit.getText().toString().equals("茶话会") && activity.ticketList != null);
		return activity;
	}

	@Test
	public void editSubmitsChangesToServer() throws Exception {
		String id = Fixtures.publish(login(newUser("组织者")), "茶话会", "0");
		ChangeInfoOrganizationActivity activity = edit(id);
		// The form shows the start without seconds, while the server answers it with seconds after
		// the save.
		assertEquals("2036-06-01 10:00", activity.startDateEdit.getText().toString());
		assertEquals("海淀区", activity.addressView.getText().toString());
		// The "&" must come back unchanged from the server, so the submission must not let it
		// split the request's parameters.
		activity.titleEdit.setText("新春茶话会&灯谜");
		activity.descEdit.setText("改过的简介");
		activity.findViewById(R.id.btn_changeinfo).performClick();
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject detail = Fixtures.detail(id);
		assertEquals("新春茶话会&灯谜", detail.getString("title"));
		assertEquals("改过的简介", detail.getString("desc"));
		assertEquals("2036-06-01 10:00:00", detail.getString("start_date"));
		// Tickets were not edited, so the first ticket's name must survive the resubmission.
		assertEquals("普通票", detail.getJSONArray("tick_info").getJSONObject(0).getString("name"));
	}

	/** The form refuses an empty title, an empty start and an end before the start; nothing reaches the server. */
	@Test
	public void formRefusesBadInput() throws Exception {
		String id = Fixtures.publish(login(newUser("组织者")), "茶话会", "0");
		ChangeInfoOrganizationActivity activity = edit(id);
		// Each refusal is checked on the click itself; mending one field before breaking the next
		// reaches each check in order.
		activity.titleEdit.setText("");
		activity.findViewById(R.id.btn_changeinfo).performClick();
		assertEquals("活动主题不能为空", ShadowToast.getTextOfLatestToast());
		activity.titleEdit.setText("改名");
		activity.startDateEdit.setText("");
		activity.findViewById(R.id.btn_changeinfo).performClick();
		assertEquals("开始时间不能为空", ShadowToast.getTextOfLatestToast());
		activity.startDateEdit.setText("2036-06-01 10:00");
		// An end a month before the start.
		activity.endDateEdit.setText("2036-05-01 10:00");
		activity.findViewById(R.id.btn_changeinfo).performClick();
		assertEquals("活动开始时间不能大于活动结束时间", ShadowToast.getTextOfLatestToast());
		// Lets queued work run, so the unchanged server title proves no refused form was sent.
		settle();
		assertEquals("茶话会", Fixtures.detail(id).getString("title"));
	}

	/** A picked cover is told by the text after its last dot, in any case, even in a folder with a dot. */
	@Test
	public void pickedCoverIsToldByItsLastDot() throws Exception {
		String id = Fixtures.publish(login(newUser("组织者")), "茶话会", "0");
		ChangeInfoOrganizationActivity activity = edit(id);
		// The folder name has a dot and the extension is upper case, so only the text after the
		// last dot can decide the type.
		File cover = new File(Files.createTempDirectory("my.photos").toFile(), "cover.PNG");
		try (FileOutputStream out = new FileOutputStream(cover)) {
			// A real 4×4 PNG, so the file is an actual image and not just a name.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.showPickedImage(cover.getPath());
		assertEquals(cover.getPath(), activity.imagePath);
	}
}
