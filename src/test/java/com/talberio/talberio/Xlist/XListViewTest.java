/*
 * Puts an XListView in a bare Robolectric activity and drives it with synthetic touch events and
 * footer clicks. Its listener counts onRefresh calls in refreshes and onLoadMore calls in loads.
 * shown turns footer loading on, sets two rows and idles the main looper so layout has run before
 * any check. pull holds a drag, reads child 0 (the header) mid-gesture and then releases. JUnit
 * makes a new instance for each test, so both counters start at zero every time.
 */
package com.talberio.talberio.Xlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull-to-refresh header and the load-more footer of XListView. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	int refreshes, loads;

	private XListView shown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		list.setXListViewListener(new XListView.OnXListViewListener() {
			public void onRefresh() {
				refreshes++;
			}

			public void onLoadMore() {
				loads++;
			}
		});
		// The footer test relies on 1 letting a footer click start a load and on 2 making such a
		// click load nothing.
		list.setFooterReady(true);
		list.setPullLoadEnable(1);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
		activity.setContentView(list);
		// Idling runs the queued layout pass, so the header already has its resting height when
		// the first test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** Drags the list down by dy pixels and lets go; answers the header's height while held. */
	public static int pull(XListView list, int dy) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// The drag moves in two steps, the first halfway: with dy=90 the finger goes from y=10 to
		// 55 and then to 100.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + dy / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 10 + dy, 0));
		// Idling here lets the list apply the moves before the height is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The height is read before ACTION_UP, because the release either springs the header shut
		// or leaves it open at full height.
		int held = list.getChildAt(0).getHeight();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return held;
	}

	@Test
	public void headerIsClosedAtRestAndRefreshesOnlyWhenPulledPastItsHeight() {
		XListView list = shown();
		assertEquals("header closed at rest", 0, list.getChildAt(0).getHeight());
		// The full header is 60 dp in pixels. At density 1.0 that is 60, so the short pull is 30
		// and the long pull is 120.
		int full = (int) (60 * list.getResources().getDisplayMetrics().density);

		int held = pull(list, full / 2);
		// The header follows the finger one to one, so a drag of half the height shows exactly
		// half.
		assertEquals(full / 2, held);
		assertEquals("a short pull does not refresh", 0, refreshes);
		assertEquals("and springs back", 0, list.getChildAt(0).getHeight());

		// A pull of twice the height passes the threshold. On release the header settles at its
		// full height rather than at the drag distance.
		pull(list, full * 2);
		assertEquals(1, refreshes);
		assertEquals("stays open while refreshing", full, list.getChildAt(0).getHeight());
		list.stopRefresh();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getChildAt(0).getHeight());
	}

	@Test
	public void footerLoadsMoreOnceAtATimeAndNotWhenThereIsNoMore() {
		XListView list = shown();
		// Position getCount()-1 is taken as the footer. The view from getView only serves as the
		// clicked view passed to performItemClick.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		list.performItemClick(footer, list.getCount() - 1, 0);
		list.performItemClick(footer, list.getCount() - 1, 0);
		assertEquals("no second load while one runs", 1, loads);
		// stopLoadMore ends the running load, so the next footer click may start another.
		list.stopLoadMore();
		list.performItemClick(footer, list.getCount() - 1, 0);
		assertEquals(2, loads);
		list.stopLoadMore();
		list.setPullLoadEnable(2);
		list.performItemClick(footer, list.getCount() - 1, 0);
		assertEquals("no more data", 2, loads);
	}
}
