/*
 * Tests the payment screen reached after ordering a paid ticket. payScreen publishes a priced
 * activity, orders it through DetailOrderTest's helpers and builds PayDemoActivity from the intent
 * the order screen started. Each test then taps pay: with PayTask's default answer the screen
 * shows a failure and the order stays unpaid; with PayTask.setPaid(true) it starts PayOkActivity
 * carrying the same order.
 */
package com.alipay.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talberio.TestSupport;
import com.talberio.find.DetailOrderTest;
import com.talberio.find.PayOkActivity;
import com.talberio.talberio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying a signed-up paid ticket through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayDemoActivityTest {

	/** Signs a new user up for a paid ticket and opens the payment screen the app opens. */
	static PayDemoActivity payScreen(String[] user) throws Exception {
		// The user who publishes is also the one who orders, and the price "20" is what the
		// product_price row must show.
		String id = DetailOrderTest.publish(user, "付费沙龙", "姓名,电话,邮箱", "20");
		// For a non-zero price the submitted order starts the payment screen, whose intent is
		// returned here.
		Intent intent = DetailOrderTest.submit(DetailOrderTest.affirm(id));
		PayDemoActivity pay = Robolectric.buildActivity(PayDemoActivity.class, intent).setup().get();
		assertEquals("付费沙龙", ((TextView) pay.findViewById(R.id.product_subject)).getText().toString());
		assertEquals("20", ((TextView) pay.findViewById(R.id.product_price)).getText().toString());
		return pay;
	}

	@Test
	public void unpaidAnswerShowsFailureAndMarksNothingPaid() throws Exception {
		String[] user = TestSupport.login(TestSupport.newUser("unpaid"));
		PayDemoActivity pay = payScreen(user);
		pay.findViewById(R.id.pay).performClick();
		TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// Lets any late work run so the null check below proves no activity was started at all.
		TestSupport.settle();
		assertNull(shadowOf(pay).getNextStartedActivity());
		// A new user has only this order, so index 0 is it and "0" means it was not marked paid.
		assertEquals("0", DetailOrderTest.parts(user).getJSONObject(0).getString("is_pay"));
	}

	@Test
	public void paidAnswerReachesPayOk() throws Exception {
		PayDemoActivity pay = payScreen(TestSupport.login(TestSupport.newUser("paid")));
		// The paid flag is static and shared by all tests, which is why the finally block turns it
		// off again whatever happens.
		PayTask.setPaid(true);
		try {
			pay.findViewById(R.id.pay).performClick();
			// peek leaves the started intent in place, so getNextStartedActivity below still finds
			// it.
			TestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		} finally {
			PayTask.setPaid(false);
		}
		Intent ok = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayOkActivity.class.getName(), ok.getComponent().getClassName());
		// The order extra must pass from the payment screen to PayOkActivity unchanged.
		assertEquals(pay.intent.getStringExtra("order"), ok.getStringExtra("order"));
	}
}
